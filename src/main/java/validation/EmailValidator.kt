package validation

/**
 * Validator of the e-mail address typed into the notification editor. The editor checks the
 * address itself (EmailNotificationDialogFragment.isEmailValid); it only keeps an instance.
 */
class EmailValidator
