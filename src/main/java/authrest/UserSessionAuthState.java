/*
 * Supplies RestService with two values from a SessionManager: getAccessToken returns the session's
 * baseUrl while holding the session's lock, and getOrganization reads the organization without
 * locking.
 */
package authrest;


import kotlin.jvm.internal.Intrinsics;
import app.session.SessionManager;

public final class UserSessionAuthState implements AccessTokenSource {
  public final SessionManager session;

  @Override
  public String getAccessToken() {
    synchronized (this.session) {
      return this.session.baseUrl;
    }
  }

  @Override
  public String getOrganization() {
    return this.session.getOrganization();
  }

  public UserSessionAuthState(final SessionManager userSession) {
    Intrinsics.checkNotNullParameter(userSession, "userSession");
    this.session = userSession;
  }
}
