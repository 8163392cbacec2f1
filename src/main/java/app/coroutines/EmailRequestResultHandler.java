/*
 * Bound reference to OrganizationViewModel.onEmailRequestResult. A non-empty email is stored and
 * the completion check continues. A null or empty string instead notifies a loading failure and
 * resets the sign-in flow.
 */
package app.coroutines;

import core.Unit;
import app.function.NoArgFunction;
import app.function.OneArgFunction;
import internal.BoundMethodReference;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.OrganizationViewModel;

public final class EmailRequestResultHandler extends BoundMethodReference implements OneArgFunction {

    public EmailRequestResultHandler(OrganizationViewModel organizationViewModel) {
        super(1, organizationViewModel, OrganizationViewModel.class, "onEmailRequestResult", "onEmailRequestResult(Ljava/lang/String;)V", 0);
    }

    @Override // app.function.OneArgFunction
    public final Object invoke(Object obj) {
        String str = (String) obj;
        OrganizationViewModel organizationViewModel = (OrganizationViewModel) this.receiver;
        boolean hasEmail = true;
        // Null and the empty string are treated alike, while a blank but non-empty string such as
        // a single space still counts as an email.
        if (str == null || str.length() == 0) {
            hasEmail = false;
        }
        if (hasEmail) {
            organizationViewModel.email = str;
            organizationViewModel.checkCompleted();
        } else {
            kotlin.jvm.functions.Function0<kotlin.Unit> noArgFunction = organizationViewModel.organizationLoadingFailureNotifier;
            if (noArgFunction != null) {
                noArgFunction.invoke();
            }
            // emailRequested is reset before clearSignInState and refreshState run, so both see it
            // as false.
            organizationViewModel.emailRequested = false;
            organizationViewModel.clearSignInState();
            organizationViewModel.refreshState();
        }
        return Unit.INSTANCE;
    }
}
