/*
 * Routes start and cancel intents to the DownloadManager2 singleton. onBind attaches the singleton
 * to this service, stores it and returns it as the binder. Both onBind and onStartCommand pass
 * their intent to handleIntent, which acts only after a bind has set downloadManager; intents that
 * arrive earlier are ignored.
 */
package com.renvolia.framework.download

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.download3.DownloadManager2
import app.log.LogUtils

class DownloadService : Service() {

    // region Variables

    companion object

    private var downloadManager: DownloadManager2? = null

    // endregion

    // region Functions

    override fun onBind(intent: Intent?): IBinder = DownloadManager2.apply {
        LogUtils.logVerbose(this@DownloadService, "onServiceBound()")
        attachService(this@DownloadService)
        downloadManager = this
        handleIntent(intent)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogUtils.logVerbose(this@DownloadService, "onStartCommand()")
        super.onStartCommand(intent, flags, startId)
        handleIntent(intent)
        // START_NOT_STICKY means the system does not recreate the service after killing it unless
        // new start intents are pending.
        return START_NOT_STICKY
    }

    private fun handleIntent(intent: Intent?) {
        if (intent == null) {
            return
        }

        val action = intent.action
        LogUtils.logVerbose(this@DownloadService, "action: $action")

        if (action != null) {
            when {
                action == "${DownloadService::class.java.name}.action.START_DOWNLOAD" ->  {
                    downloadManager?.resumePendingDownload()
                }
                action.contains("${DownloadService::class.java.name}.action.CANCEL_DOWNLOAD") -> {
                    // This is null only when the intent carries no extras, and then nothing is
                    // cancelled.
                    val requestId = intent.extras?.getInt("request_id")
                    if (requestId != null) {
                        downloadManager?.cancelDownloadById(requestId)
                    }
                }
            }
        }
    }

    // endregion

}
