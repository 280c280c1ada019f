/*
 * The getters are computed and hold no state, so a copy with a new rationale also changes message.
 */
package permissions.request

/**
 * Texts of the dialog shown after a permission is denied: the rationale as its message, the retry
 * question on the button that asks again, the confirmation on the button that accepts the denial.
 */
data class PermissionTexts(
    val rationale: String,
    val confirmation: String,
    val retryQuestion: String
) {
    val message: String get() = rationale
    val positiveButton: String get() = retryQuestion
    val negativeButton: String get() = confirmation
}
