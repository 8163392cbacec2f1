/*
 * Single-method contract that BaseInjectedFragment casts the result of f() to before injecting.
 */
package pl.fenvidor.sign.pdfsigner.application.ui;

public interface FragmentInjector {
    void inject(OrganizationFragment.OrganizationInputDialog dialog);
}
