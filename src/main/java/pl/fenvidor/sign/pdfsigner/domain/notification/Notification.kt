/*
 * Pairs a notification string with the method used to send it, and email is the only method
 * defined.
 */
package pl.fenvidor.sign.pdfsigner.domain.notification

import androidx.annotation.Keep

@Keep
data class Notification(
    val notificationMethod: NotificationMethod,
    val notification: String,
) {

    @Keep
    enum class NotificationMethod {
        EMAIL,
    }
}
