/*
 * A non-cancelable dialog that sends the user to the system's exact-alarm settings screen.
 * onCreateDialog builds a light alert whose texts come from the constructor arguments, falling
 * back to string resources and then to an empty string. The positive button opens the settings and
 * closes the dialog; the negative button only closes it.
 */
package app.alarm2

import com.renvolia.u105.R.string as AppStrings
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * Asks the user for permission to use exact alarms.
 *
 * Optionally pass the title, the message and the buttons text; otherwise they are taken from
 * string resources
 */
class ExactAlarmPermissionDialog(private val title: String? = null,
                                 private val message: String? = null,
                                 private val settingsBtnText: String? = null,
                                 private val cancelBtnText: String? = null
) : DialogFragment() {

    init {
        // Back presses and touches outside the dialog do not close it; only the two buttons do.
        isCancelable = false
    }

    private fun openExactAlarmSettings(dialog: DialogInterface, which: Int) {
        startActivity(Intent().apply {
            // ACTION_REQUEST_SCHEDULE_EXACT_ALARM exists from API 31.
            action = android.provider.Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
        })
        dismiss()
    }

    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the fragment's context, so the fragment must be attached when the dialog is
        // created.
        return AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert).apply {
            setTitle(title ?: this@ExactAlarmPermissionDialog.context?.getString(AppStrings.title) ?: "")
            setMessage(message ?: this@ExactAlarmPermissionDialog.context?.getString(AppStrings.message) ?: "")
            setPositiveButton(settingsBtnText ?: this@ExactAlarmPermissionDialog.context?.getString(AppStrings.settingsBtnText)
            ?: "", ::openExactAlarmSettings)
            setNegativeButton(cancelBtnText ?: this@ExactAlarmPermissionDialog.context?.getString(android.R.string.cancel) ?: "",
                    ::dismissDialog)
        }.create()
    }

    override fun onResume() {
        super.onResume()
    }

}
