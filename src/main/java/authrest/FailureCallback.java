/*
 * Adapts a Kotlin one-argument function into a OneArgFunction: invoke casts its argument to
 * RestFailure, forwards it to onFailure and returns Unit.
 */
package authrest;


import kotlin.jvm.internal.Intrinsics;
import app.function.OneArgFunction;

import lambdas.LambdaBase;

import app.network.RestFailure;

import unit.Unit;

public final class FailureCallback extends LambdaBase implements OneArgFunction
{
    public final kotlin.jvm.functions.Function1 onFailure;

    @Override
    public Object invoke(Object obj) {
        RestFailure it = (RestFailure) obj;

        // A null failure throws here, before onFailure is reached.
        Intrinsics.checkNotNullParameter(it, "failure");
        this.onFailure.invoke(it);
        return Unit.INSTANCE;
    }

    public FailureCallback(final kotlin.jvm.functions.Function1 onFailure) {
        super(1);
        this.onFailure = onFailure;
    }
}
