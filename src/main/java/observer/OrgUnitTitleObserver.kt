package observer

import androidx.lifecycle.Observer
import pl.fenvidor.sign.pdfsigner.application.ui.ProfileFragment

/**
 * Shows the title of the session's unit (ProfileViewModel.orgUnitTitle) on the profile.
 */
class OrgUnitTitleObserver(private val fragment: ProfileFragment) : Observer<String> {
    override fun onChanged(value: String) {
        fragment.binding?.orgUnitTextView?.text = value
    }
}
