/*
 * Member-injection hook that HiltProfileFragment calls on its component for ProfileFragment.
 */
package app.ui;

import pl.fenvidor.sign.pdfsigner.application.ui.ProfileFragment;

public interface ProfileFragmentInjector {

  public abstract void inject(ProfileFragment fragment);
}
