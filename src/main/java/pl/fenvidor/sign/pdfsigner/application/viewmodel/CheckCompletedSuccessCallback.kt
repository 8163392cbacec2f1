/*
 * Passes a completed check on to the model's callback, if one is set.
 */
package pl.fenvidor.sign.pdfsigner.application.viewmodel

class CheckCompletedSuccessCallback(private val model: OrganizationViewModel) {

    fun invoke() {
        model.callback?.invoke()
    }

}
