/*
 * Runs on any editor action of the organization input dialog. It saves the entered text through
 * the parent OrganizationFragment, calls E0(false, false) on the dialog, and reports the action as
 * handled.
 */
package app.ui

import android.view.KeyEvent
import android.widget.TextView
import pl.fenvidor.sign.pdfsigner.application.ui.OrganizationFragment

class OrganizationEditorActionListener(
    private val owner: OrganizationFragment.OrganizationInputDialog
) : TextView.OnEditorActionListener {

    override fun onEditorAction(textView: TextView, i: Int, keyEvent: KeyEvent?): Boolean {
        val fragment = owner.parentFragment as OrganizationFragment
        fragment.saveOrganization(owner.organizationEditText.text.toString())
        owner.E0(false, false)

        return true
    }
}
