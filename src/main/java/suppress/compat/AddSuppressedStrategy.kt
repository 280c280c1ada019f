/*
 * Attaches a suppressed exception to its cause with Throwable.addSuppressed when the reflected
 * Android SDK level is 19 or higher, and otherwise defers to the base strategy.
 */
package suppress.compat

import suppress.base.BaseSuppressStrategy

internal open class AddSuppressedStrategy : BaseSuppressStrategy() {

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    private object SdkVersionHolder {
        val sdkInt = try {
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        } catch (t: Throwable) {
            null
        }?.takeIf { it > 0 }
    }

    /**
     * An SDK level that is unknown or not positive counts as new enough.
     */
    private fun isSdkAtLeast(version: Int) = SdkVersionHolder.sdkInt?.let { it >= version } ?: true

}
