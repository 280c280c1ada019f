/*
 * Opens a WhatsApp chat for a phone number by launching a view intent on the service's send
 * address, with the number as its phone parameter. It returns false after logging if the launch
 * throws.
 */
package share

import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_VIEW
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.net.Uri
import app.log.logError

class WhatsAppSender(private val number: String) {

    companion object {

        private const val CONTENT_URI = "https://api.whatsapp.com/send"
        private const val CONTENT_TEL = "#TEL#"
    }



    fun openChat(context: Context): Boolean {

        val intent = Intent(ACTION_VIEW).apply {

            flags = FLAG_ACTIVITY_NEW_TASK
            // The placeholder in the query is swapped for the number exactly as given, with no
            // further formatting.
            data = Uri.parse("$CONTENT_URI?phone=$CONTENT_TEL".replace(CONTENT_TEL, number))
        }

        return try {

            context.startActivity(intent)
            true

        } catch (e: Exception) {

            logError(e, "Error invoking WhatsApp")
            false
        }
    }
}
