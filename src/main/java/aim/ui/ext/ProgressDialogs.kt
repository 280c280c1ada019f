/*
 * Builds the dialog but does not show it; the caller shows and dismisses it.
 */
package aim.ui.ext

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context

/** A spinning progress dialog with a message, for short waits the user cannot cancel. */
object ProgressDialogs {

    /**
     * ProgressDialog is deprecated on the platform; the suppression silences that warning for this
     * one use.
     */
    @Suppress("DEPRECATION")
    fun create(context: Context, message: String): Dialog = ProgressDialog(context).apply {
        setMessage(message)
        isIndeterminate = true
        setCancelable(false)
    }
}
