package authrest;

import common.ContextModule;

import app.function.OneArgFunction;

import lambdas.LambdaBase;

import app.network.RestFailure;

import unit.Unit;

/**
 * Adapts onFailure to the failure slot of the REST function. A null failure is rejected before it
 * is forwarded.
 */
public final class FailureCallback extends LambdaBase implements OneArgFunction
{
    public final OneArgFunction<RestFailure, Unit> onFailure;

    @Override
    public Object invoke(Object obj) {
        RestFailure it = (RestFailure) obj;

        ContextModule.checkNotNullParameter(it, "failure");
        this.onFailure.invoke(it);
        return Unit.INSTANCE;
    }

    public FailureCallback(final OneArgFunction<? super RestFailure, Unit> onFailure) {
        super(1);
        this.onFailure = (OneArgFunction<RestFailure, Unit>) onFailure;
    }
}
