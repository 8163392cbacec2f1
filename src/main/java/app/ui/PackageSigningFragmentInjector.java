/*
 * Declares one method, inject, which receives a PackageSigningFragment.
 */
package app.ui;

import pl.fenvidor.sign.pdfsigner.application.ui.PackageSigningFragment;

public interface PackageSigningFragmentInjector
{
    void inject(PackageSigningFragment fragment);

}
