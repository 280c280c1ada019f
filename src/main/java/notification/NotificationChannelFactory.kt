/*
 * Only constructs the channel. Registering it with NotificationManager and checking the API level
 * are left to the caller.
 */
package notification

import android.app.NotificationChannel
import android.os.Build
import androidx.annotation.RequiresApi

/** Builds the channels that the app's foreground notifications post on (API 26 and later). */
object NotificationChannelFactory {
    @RequiresApi(Build.VERSION_CODES.O)
    fun create(id: String, name: String, importance: Int) = NotificationChannel(id, name, importance)
}
