/*
 * Places or prepares a phone call from CallParams and reports its progress to a weakly held
 * listener. With directCall set and CALL_PHONE granted it dials at once; without that permission,
 * or when directCall is false, it opens the dialer instead. When READ_PHONE_STATE is granted, the
 * class also acts as its own PhoneStateListener, and then STARTED, STOPPED and actionDone come
 * from onCallStateChanged rather than from start. The callActive and callEnded flags limit those
 * callbacks to one STARTED and one STOPPED per call.
 */
package lanmemex

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.util.Patterns
import app.events2.InteractiveTrackingKey
import com.ad.core.AdSDK
import com.ad.core.utils.common.PermissionUtils
import com.obleno.interactivead.internal.action.Action
import com.obleno.interactivead.internal.model.ActionTypeData
import com.obleno.interactivead.internal.model.CallParams
import java.lang.ref.WeakReference

internal class CallAction(
    override val actionTypeData: ActionTypeData
) : PhoneStateListener(), Action {
    var listener: WeakReference<Action.ActionListener>? = null
        private set
    /**
     * Set only when call-state listening is registered, so it is also the handle used to
     * unregister.
     */
    private var telephonyManager: TelephonyManager? = null;
    private var callActive: Boolean = false
    private var callEnded: Boolean = false

    override fun setListener(listener: WeakReference<Action.ActionListener>?) {
        this.listener = listener
    }

    /**
     * Sends ERROR and then actionDone, which ends the action.
     */
    private fun notifyError() {
        listener?.get()?.actionTrackEvent(this, InteractiveTrackingKey.ERROR)
        listener?.get()?.actionDone(this)
    }

    override fun start() {
        val params = (actionTypeData.params as? CallParams)

        // The whole number must match Patterns.PHONE; otherwise no intent is launched.
        if (params != null && Patterns.PHONE.matcher(params.number).matches()) {
            if (params.directCall) {
                AdSDK.applicationContext?.let { context ->

                    var stateListening = false

                    val callPermission =
                        PermissionUtils.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                    val readPhoneStatePermission = PermissionUtils.checkSelfPermission(
                        context,
                        Manifest.permission.READ_PHONE_STATE
                    )

                    // Registering before dialing lets the OFFHOOK transition of the placed call be
                    // observed.
                    if (readPhoneStatePermission == PackageManager.PERMISSION_GRANTED) {
                        stateListening = true
                        telephonyManager = context.getSystemService(
                            Context.TELEPHONY_SERVICE
                        ) as TelephonyManager
                        telephonyManager?.listen(this, PhoneStateListener.LISTEN_CALL_STATE)
                    }

                    if (callPermission == PackageManager.PERMISSION_GRANTED) {
                        if (!dialWithPermission(params.number)) {
                            notifyError()
                        }

                        // Without state listening there is no later OFFHOOK callback, so STARTED
                        // is sent right after the call is launched.
                        if (!stateListening) {
                            listener?.get()?.actionTrackEvent(this, InteractiveTrackingKey.STARTED)
                        }
                    } else {
                        // Without CALL_PHONE the user must confirm in the dialer; dialNumber sends
                        // DIALED or ERROR and then actionDone.
                        listener?.get()?.actionTrackEvent(this, InteractiveTrackingKey.FALLBACK)
                        dialNumber(params.number)
                    }

                    if (!stateListening && callPermission == PackageManager.PERMISSION_GRANTED) {
                        listener?.get()?.actionDone(this)
                    }

                } ?: run {
                    // With no application context nothing is launched and only actionDone is sent.
                    listener?.get()?.actionDone(this)
                }
            } else {
                dialNumber(params.number)
            }
        } else {
            notifyError()
        }
    }

    override fun onCallStateChanged(state: Int, phoneNumber: String?) {
        when (state) {
            // The first OFFHOOK marks the call as active; repeated OFFHOOK reports are ignored.
            TelephonyManager.CALL_STATE_OFFHOOK -> {
                if (!callActive) {
                    callActive = true
                    listener?.get()?.actionTrackEvent(this, InteractiveTrackingKey.STARTED)
                }
            }
            TelephonyManager.CALL_STATE_IDLE -> {
                // IDLE counts only after OFFHOOK, so an IDLE report before the call connects does
                // nothing; the first qualifying one stops listening and ends the action.
                if (callActive && !callEnded) {
                    callEnded = true
                    telephonyManager?.listen(this, PhoneStateListener.LISTEN_NONE)
                    listener?.get()?.actionTrackEvent(this, InteractiveTrackingKey.STOPPED)
                    listener?.get()?.actionDone(this)
                }
            }
        }
    }

    /**
     * Returns false when the ACTION_CALL launch throws; a SecurityException is not logged, and
     * other exceptions are printed.
     */
    private fun dialWithPermission(number: String): Boolean {
        try {
            val intent = Intent(Intent.ACTION_CALL).apply {
                data = Uri.parse("tel:${number}")
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            AdSDK.applicationContext?.startActivity(intent)
            return true
        } catch (e: SecurityException) {
            return false;
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * ACTION_DIAL only fills in the dialer, which needs no CALL_PHONE permission; the finally
     * block always ends the action.
     */
    private fun dialNumber(number: String) {
        try {
            val intent = Intent(Intent.ACTION_DIAL).apply {
                data = Uri.parse("tel:${number}")
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            AdSDK.applicationContext?.startActivity(intent)
            listener?.get()?.actionTrackEvent(this, InteractiveTrackingKey.DIALED)
        } catch (e: Exception) {
            e.printStackTrace()
            listener?.get()?.actionTrackEvent(this, InteractiveTrackingKey.ERROR)
        } finally {
            listener?.get()?.actionDone(this)
        }
    }
}
