/*
 * Wraps either a phone number or a URI and turns it into an activity launch for dialing or
 * texting. When a URI was given, its string form is parsed as a full intent and launched as it is.
 * Otherwise an intent is built from the number. Each method returns true once startActivity
 * returns, and false after logging any exception, including a parse failure.
 */
package share

import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_DIAL
import android.content.Intent.ACTION_SENDTO
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.Intent.parseUri
import android.net.Uri
import app.log.logError

/**
 * Request an action that the system is able to handle.
 * This could be just dialing or an extensive uri parsing.
 */
class DialerIntent {

    /**
     * Only one of number and uri is set, chosen by the constructor used.
     */
    private var number: String? = null
    private var uri: Uri? = null

    constructor(number: String) {
        this.number = number
    }

    constructor(uri: Uri) {
        this.uri = uri
    }

    fun dial(context: Context): Boolean {

        return try {

            // parseUri either returns an intent or throws, so v is null only when no URI was
            // given.
            val v = uri?.let { u -> parseUri(u.toString(), 0) } ?: run { null }

            val intent = v ?: Intent(ACTION_DIAL).apply {
                flags = FLAG_ACTIVITY_NEW_TASK
                data = uri ?: Uri.parse("tel:$number")
            }

            context.startActivity(intent)

            true

        } catch (e: Exception) {

            logError(e, "Error invoking dialer")
            false
        }
    }

    fun sendSms(context: Context, message: String?): Boolean {

        return try {

            // As in dial, a given URI is launched as parsed, so message is not attached in that
            // case.
            val v = uri?.let { u -> parseUri(u.toString(), 0) } ?: run { null }

            val intent = v ?: Intent(ACTION_SENDTO, Uri.parse("smsto:$number")).apply {
                flags = FLAG_ACTIVITY_NEW_TASK
                message?.let { body -> putExtra("sms_body", body) }
            }

            context.startActivity(intent)

            true

        } catch (e: Exception) {

            logError(e, "Error invoking messaging app")
            false
        }
    }
}
