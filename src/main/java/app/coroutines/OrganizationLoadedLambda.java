package app.coroutines;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;

import core.Unit;
import app.function.OneArgFunction;
import internal.BaseLambda;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.OrganizationViewModel;

public final class OrganizationLoadedLambda extends BaseLambda implements OneArgFunction {
    public final boolean launchIntent;
    public final OrganizationViewModel this$0;

    public OrganizationLoadedLambda(OrganizationViewModel organizationViewModel, boolean launchIntent) {
        super(1);
        this.this$0 = organizationViewModel;
        this.launchIntent = launchIntent;
    }

    @Override // app.function.OneArgFunction
    public final Object invoke(Object obj) {
        q.c_2 it = (q.c_2) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        // The client is stored before buildIntent is called.
        this.this$0.setTenantConfig(it);
        // The intent is sent only when launchIntent is set, onIntentReady is set and buildIntent
        // returns non-null. clientReady still turns TRUE in every case.
        if (this.launchIntent) {
            kotlin.jvm.functions.Function1<Intent, kotlin.Unit> oneArgFunction = this.this$0.getIntentCallback();
            if (oneArgFunction != null) {
                Intent intent = this.this$0.createAuthIntent();
                if (intent != null) {
                    oneArgFunction.invoke(intent);
                }
            }
        }
        this.this$0.getSigningLiveData().setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
