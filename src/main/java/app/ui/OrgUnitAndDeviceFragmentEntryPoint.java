/*
 * Declares the entry point that OrgUnitAndDeviceFragmentBase casts its component to in order to
 * inject OrgUnitAndDeviceFragment.
 */
package app.ui;

import pl.fenvidor.sign.pdfsigner.application.ui.OrgUnitAndDeviceFragment;

public interface OrgUnitAndDeviceFragmentEntryPoint {

    void inject(OrgUnitAndDeviceFragment orgUnitAndDeviceFragment);
}
