/*
 * Handles the result of the identity server initialization started by
 * InitializeAuthorizationCoroutine, and releases the model's initLock on every path. With no
 * exception, it builds the authorization request into clientConfig and, when a request is built,
 * prepares a custom tab in the organization's colour. With an exception, it clears both
 * configurations, sets loadingLiveData to true and calls onInitFailedCallback; a forced run first
 * resets offline.
 */
package pl.fenvidor.sign.pdfsigner.application.viewmodel

import android.app.Application
import android.util.Log
import android.util.TypedValue
import androidx.lifecycle.viewModelScope
import callbacks.CustomTabsIntentHandler
import pl.fenvidor.sign.pdfsigner.R

private const val TAG = "OrganizationViewModel"

class InitCompletedCallback(
    private val model: OrganizationViewModel,
    private val forced: Boolean
) : (Exception?) -> Unit {

    override fun invoke(ex: Exception?) {

        if (ex == null) {

            model.clientConfig = model.authorizationHelper.buildAuthRequest()
            val request = model.clientConfig

            if (request != null) {
                val settings = model.sessionManager.settings
                val typedValue = TypedValue()

                val array = model.getApplication<Application>().obtainStyledAttributes(typedValue.data, intArrayOf(R.attr.colorPrimary))

                val themeColorPrimary: Int = array.getColor(0, 0)
                // A colorPrimary int in the settings' extras overrides the theme colour, which
                // reads as 0 when the attribute is not found.
                val primaryColor = settings.extras.intValues["colorPrimary"] ?: themeColorPrimary
                array.recycle()

                model.authorizationHelper.prepareCustomTabsIntent(
                    model.getApplication<Application>(),
                    model.viewModelScope,
                    request,
                    primaryColor,
                    CustomTabsIntentHandler(model, forced)
                )
            }

        } else {

            if (forced) {

                model.offline = false

                model.updateSettingsState()
                model.updateAllowed()
            }

            model.loadingLiveData.value = true
            // No identity server configuration of an earlier load is left for the next sign-in.
            model.clientConfig = null
            model.tenantConfig = null

            model.onInitFailedCallback?.invoke()
        }

        // This runs even when no request was built; the lock was taken in initializeAuthorization,
        // and unlocking a Mutex that is not locked throws.
        model.initLock.unlock()
        Log.d(TAG, "Authorization initialization is unlocked")
    }
}
