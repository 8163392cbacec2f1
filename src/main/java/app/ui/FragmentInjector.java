/*
 * Declares one method, inject, which receives a StaticDocumentsFragment.
 */
package app.ui;

public interface FragmentInjector
{
    void inject(StaticDocumentsFragment fragment);

}
