package app.session

class SigningPermissionUpdater(
    private val session: UserSession,
    private val request: OrgUnitSession,
    private val allowNotBiometricSigning: Boolean
) {
    suspend operator fun invoke() {
        // The user row is matched by both the request's name and login.
        session.usersDao.changeAllowNotBiometricSigning(request.name, request.login, allowNotBiometricSigning)
    }
}
