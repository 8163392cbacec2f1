/*
 * Declares a single callback, onOrganizationSelected, that receives an OrganizationFragment
 * instance.
 */
package app.ui;

import pl.fenvidor.sign.pdfsigner.application.ui.OrganizationFragment;

public interface OrganizationSelectListener {
    void onOrganizationSelected(OrganizationFragment organization);
}
