package callbacks

import app.coroutines.OrganizationLoadedLambda
import pl.fenvidor.sign.pdfsigner.application.viewmodel.OrganizationViewModel

/**
 * Receives the custom tab prepared for the organization's sign-in (on the main thread) and hands
 * it to OrganizationLoadedLambda; forced tells whether the sign-in was asked for before it was ready.
 */
class CustomTabsIntentHandler(
    private val model: OrganizationViewModel,
    private val forced: Boolean
) : app.function.l_2<q.c_2, a5.l_2> {

    override fun q(p1: q.c_2): a5.l_2 {
        OrganizationLoadedLambda(model, forced).invoke(p1)
        return a5.l_2.a
    }
}
