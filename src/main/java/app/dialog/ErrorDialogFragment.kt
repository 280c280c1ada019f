package app.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.logging.StringRes

class ErrorDialogFragment(reason: String? = null) : DialogFragment() {

    init {
        // Back press and outside taps cannot dismiss it; the exit button is the only way out.
        isCancelable = false
        // Kept in the arguments: when the framework recreates the dialog (rotation, process
        // restore) through the no-argument constructor, it sets the saved arguments over these.
        arguments = Bundle().apply { putString("reason", reason) }
    }

    private fun onExitClicked(@Suppress("UNUSED_PARAMETER") dialog: DialogInterface,
                              @Suppress("UNUSED_PARAMETER") which: Int) {
        // Closes the activity and every activity below it in the same task.
        activity?.finishAffinity()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // If no context can be found, the title and button text fall back to empty strings.
        return AlertDialog.Builder(context)
                .setTitle(context?.getString(StringRes.dialogTitle) ?: "")
                .setMessage(arguments?.getString("reason") ?: "")
                .setCancelable(false)
                .setNeutralButton(context?.getString(StringRes.dialogButton) ?: "", ::onExitClicked)
                .create()
    }
}
