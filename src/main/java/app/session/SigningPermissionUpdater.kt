package app.session

class SigningPermissionUpdater(
    private val session: SessionManager,
    private val request: OrgUnitSession,
    private val allowNotBiometricSigning: Boolean
) {
    suspend operator fun invoke() {
        // The user row is matched by both the request's organization and login.
        session.usersDao.changeAllowNotBiometricSigning(request.organization, request.login, allowNotBiometricSigning)
    }
}
