/*
 * Shows a non-cancelable alert whose positive button opens the system location settings and whose
 * negative button asks the listener to exit. Each time the fragment resumes, for instance after
 * returning from settings, it checks the GPS provider and, once it is enabled, dismisses itself
 * and calls onGpsEnabled.
 */
package location

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import app.logging.StringRes
import androidx.fragment.app.DialogFragment

/**
 * Shows dialog that routes user to location settings.
 */
class LocationSettingsDialog(private val callback: LocationDialogListener? = null) : DialogFragment() {

  /**
   * Callback interface for the dialog's actions.
   */
  interface LocationDialogListener {
    fun onGpsEnabled()
    fun onExitRequested()
  }

  /**
   * Filled only in onCreateDialog; reading them earlier throws.
   */
  lateinit var title: String
  lateinit var message: String
  lateinit var settingsBtnText: String
  lateinit var exitBtnText: String

  init {
    // Blocks back-press and outside-touch dismissal at the fragment level.
    setCancelable(false)
  }

  private fun dismissAndNotify() {
    // Dismissing after state is saved would commit a fragment transaction illegally, so the
    // dismissal is skipped then, yet the listener is still notified.
    if (activity != null && !isStateSaved) {
      dismiss()
    }
    callback?.onGpsEnabled()
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

    title = context?.getString(StringRes.location_dialog_title) ?: ""
    message = context?.getString(StringRes.location_dialog_message) ?: ""
    settingsBtnText = context?.getString(StringRes.location_dialog_settings) ?: ""
    exitBtnText = context?.getString(StringRes.location_dialog_exit) ?: ""

    return AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
      .setTitle(title)
      .setMessage(message)
      .setCancelable(false)
      .setPositiveButton(settingsBtnText){ _, _ -> startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }
      .setNegativeButton(exitBtnText) { _, _ ->
            callback?.onExitRequested()
      }
      .create()
  }

  override fun onDismiss(dialog: DialogInterface) {
  }

  override fun onResume() {
    super.onResume()
    // A missing activity or location service leaves the dialog open.
    val locationManager: LocationManager? = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
    if (locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true) {
      dismissAndNotify()
    }
  }
}
