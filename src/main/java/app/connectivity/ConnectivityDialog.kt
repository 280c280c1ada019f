package app.connectivity

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.logging.StringRes

/**
 * Shown while the app needs a connection and has none: "Try again" hands back to the caller
 * (which checks the connection again), the exit button closes the app.
 */
class ConnectivityDialog(private val callback: Callback? = null) : DialogFragment() {

    interface Callback {
        fun onConnectionResolved()
    }

    init {
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
                .setTitle(StringRes.connectivity_dialog_title)
                .setMessage(StringRes.connectivity_dialog_message)
                .setCancelable(false)
                .setPositiveButton(StringRes.connectivity_dialog_retry) { _, _ -> callback?.onConnectionResolved() }
                .setNeutralButton(StringRes.dialogButton) { _, _ -> activity?.finishAffinity() }
                .create()
    }
}
