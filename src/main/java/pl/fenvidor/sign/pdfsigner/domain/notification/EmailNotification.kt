/*
 * Holds one email recipient's address and its To, Cc or Bcc role, plus an optional package
 * password and phone number.
 */
package pl.fenvidor.sign.pdfsigner.domain.notification

import androidx.annotation.Keep
import pl.fenvidor.sign.pdfsigner.R

@Keep
data class EmailNotification(
    val wayOfSending: WayOfSending,
    val address: String,
    val packagePassword: String? = null,
    val phoneNumber: String? = null,
) {
    /**
     * stringId is the string resource for each role's label.
     */
    @Keep
    enum class WayOfSending(val stringId: Int) {
        TO(R.string.email_to),
        CC(R.string.email_cc),
        BCC(R.string.email_bcc);
    }
}
