package share

import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_SEND_MULTIPLE
import android.content.Intent.EXTRA_EMAIL
import android.content.Intent.EXTRA_STREAM
import android.content.Intent.EXTRA_SUBJECT
import android.content.Intent.EXTRA_TEXT
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
import android.content.Intent.parseUri
import android.net.Uri
import app.log.logDebug
import app.log.logError
import app.logging.StringRes

/**
 * Built either from explicit email parts or from a single intent uri; send prefers the parts when
 * they exist.
 */
class EmailSender {

    private var content: EmailContent? = null
    private var attachmentUri: Uri? = null

    constructor(
        recipients: Array<String>,
        subject: String? = null,
        message: String? = null,
        files: ArrayList<Uri>? = null,
        title: String? = null
    ) {
        content = EmailContent(recipients, subject, message, files, title)
    }

    constructor(uri: Uri) {
        attachmentUri = uri
    }

    /**
     * Returns true only when an activity was started; every failure is logged and reported as
     * false.
     */
    fun send(context: Context): Boolean {
        var result = false

        content?.let { content ->

            // the mail target, typed as an email list so that email apps handle it
            val target = Intent(ACTION_SEND_MULTIPLE)
            // Not a real mime type; it is only used to match apps that handle email lists.
            target.type = "vnd.android.cursor.dir/email"

            // Recipients go in as an array, as the email extra expects, even for a single address.
            target.putExtra(EXTRA_EMAIL, content.recipients)

            // Attachments are optional; without them no uri read grant is added.
            content.files?.let { files ->

                // using the big parcelable version, we add the files list
                target.putParcelableArrayListExtra(EXTRA_STREAM, files)

                // the magic -- this allow the other email app to resolve the given file uri's, as they are actually not valid to them.
                target.addFlags(FLAG_GRANT_READ_URI_PERMISSION)
            }

            content.subject?.let { subject ->
                target.putExtra(EXTRA_SUBJECT, subject)
            }

            content.message?.let { message ->
                target.putExtra(EXTRA_TEXT, message)
            }

            // the chooser is for the user to choose if he has 2+ email apps
            val title: String = content.title ?: context.getString(StringRes.send_email)

            // The chooser is launched in a new task because the context may not be an activity.
            val intent = Intent.createChooser(target, title)

            intent.addFlags(FLAG_ACTIVITY_NEW_TASK)

            try {

                context.startActivity(intent)
                result = true

            } catch(e: Exception) {

                content.logError(e, "Error sending email")
                result = false
            }

        } ?: run {

            attachmentUri?.let { url ->

                result = try {

                    // The uri string is parsed as a full intent description, not as a mail
                    // address.
                    val intent = parseUri(url.toString(), 0)
                    context.startActivity(intent)
                    true

                } catch (e: Exception) {

                    url.logError(e, "Error sending email")
                    false
                }
            } ?: run {

                // Neither form was supplied, so nothing can be sent.
                logDebug("Error sending email")
                result = false
            }
        }

        return result
    }

    internal class EmailContent(
        val recipients: Array<String>,
        val subject: String?,
        val message: String?,
        val files: ArrayList<Uri>?,
        val title: String?
    )
}
