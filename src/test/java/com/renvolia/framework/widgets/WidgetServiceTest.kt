/*
 * Binds WidgetService and checks that the binder is the WidgetUpdater object and that the
 * service's foreground notification and channel are both named after the app.
 */
package com.renvolia.framework.widgets

import android.app.NotificationManager
import android.content.Intent
import app.resources3.WidgetUpdater
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Binding the widget service hands back the widget updater, which keeps the service in the foreground on its own quiet channel. */
@RunWith(RobolectricTestRunner::class)
class WidgetServiceTest {

    @Test
    fun bindingPutsTheServiceInTheForeground() {
        val app = RuntimeEnvironment.getApplication()
        // WidgetUpdater gets the application before the service is created.
        WidgetUpdater.init(app)
        val service = Robolectric.buildService(WidgetService::class.java).create().get()

        // The binder is the WidgetUpdater object itself, compared by identity.
        assertSame(WidgetUpdater, service.onBind(Intent(app, WidgetService::class.java)))

        // The app's name is the notification's title and also the channel id.
        val appName = app.getString(com.renvolia.u105.R.string.app_name)
        val shown = shadowOf(service).lastForegroundNotification
        assertEquals(appName, shown.extras.getString("android.title"))
        // The channel is looked up by the app's name as its id.
        val channel = app.getSystemService(NotificationManager::class.java).getNotificationChannel(appName)
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, channel.importance)
        // The channel must not show a badge.
        assertFalse(channel.canShowBadge())
    }
}
