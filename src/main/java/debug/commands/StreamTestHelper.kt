/*
 * Plays each configured media service on one player in turn and records whether it was still
 * playing a fixed delay after it started, or why it failed. startNewTest attaches a
 * PlayerEventListener and starts the first service, and each PLAYING or TERMINAL_ERROR event
 * records a result and starts the next service. Once every service has run, handleTestComplete
 * detaches the listener, stops the player, writes overview and detailed CSV tables to the cache
 * directory, optionally emails them, and passes the results to every ResultListener. Player calls
 * are made on the main dispatcher and file writing on the IO dispatcher.
 */
package debug.commands

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import app.log.LogUtils
import app.context2.ContextHolder
import logging.AppLogger
import playback3.AdaptiveSource
import playback3.AudioEvent
import playback3.AudioEvent.EventType
import playback3.AudioEvent.PlaybackState
import playback3.MediaService
import playback3.PlayerController
import playback3.SourceType
import share.EmailSender
import java.io.BufferedWriter
import java.io.IOException
import java.io.OutputStreamWriter
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StreamTestHelper(val player: PlayerController) {

    /**
     * Receives the whole result map once a test has run through every service.
     */
    interface ResultListener {
        fun onResults(results: HashMap<MediaService, OperationResult>)
    }

    /**
     * A LinkedHashMap keeps entries in the order services finished, and so sets the row order of
     * both reports; a service finishing twice overwrites its entry but keeps its first position.
     */
    private val results: HashMap<MediaService, OperationResult> = LinkedHashMap()
    /**
     * A copy-on-write list, so listeners can be added or removed while results are being
     * delivered.
     */
    val listeners = CopyOnWriteArrayList<ResultListener>()

    inner class PlayerEventListener(val testConfig: TestConfig, val player: PlayerController) :
        playback3.PlayerEventListener {
        // Holds the index of the service now playing; it is bumped before the next service is
        // started. With three services it goes 0, 1, 2, 3, and 3 makes startServiceAt return
        // false, which ends the test.
        var retryCount = 0
        // Index of the service whose delayed playing check is already scheduled, or -1.
        private var checkingIndex = -1

        override fun playerEventReceived(evt: AudioEvent) {
            LogUtils.logVerbose(this@StreamTestHelper, "playerEventReceived :- $evt")
            when (evt.event) {
                EventType.PLAYBACK -> {
                    // The checkingIndex guard stops repeated PLAYING events for the same service
                    // from scheduling a second delayed check.
                    if (evt.playbackState == PlaybackState.PLAYING && checkingIndex != retryCount) {
                        val startedIndex = retryCount
                        checkingIndex = startedIndex
                        CoroutineScope(Dispatchers.IO).launch {
                            LogUtils.logInfo(this@StreamTestHelper, "Streaming has started for service, " +
                                    "test in ${testConfig.checkDelayMs} ms to see if stream is still playing...")

                            delay(testConfig.checkDelayMs)
                            CoroutineScope(Dispatchers.Main).launch {
                                // Drops the check if the test has moved on during the delay, for
                                // example because a TERMINAL_ERROR for this service already
                                // advanced retryCount.
                                if (retryCount != startedIndex) return@launch
                                retryCount++
                                onServiceFinished(
                                    index = retryCount,
                                    testConfig = testConfig,
                                    success = player.playbackState == PlaybackState.PLAYING,
                                    errorMessage = null
                                ) {
                                    handleTestComplete(testConfig, this@PlayerEventListener, results)
                                }
                            }
                        }
                    }
                }

                EventType.TERMINAL_ERROR -> {
                    // A terminal error advances at once and records a failure with the event's
                    // error_message, if the event carries one.
                    retryCount++
                    onServiceFinished(
                        index = retryCount,
                        testConfig = testConfig,
                        success = false,
                        errorMessage = evt.data?.getString("error_message")
                    ) {
                        handleTestComplete(testConfig, this@PlayerEventListener, results)
                    }
                }

                else -> {}
            }
        }
    }

    private fun handleTestComplete(testConfig: TestConfig, listener: playback3.PlayerEventListener,
                                   results: HashMap<MediaService, OperationResult>) {
        LogUtils.logInfo(this, "Testing has completed for ${testConfig.name}")
        // The listener is removed before stop, so events caused by stopping cannot reach it and
        // record another result.
        player.removePlayerEventListener(listener)
        player.stop()

        // The CSV files are written off the main thread, and sending and notifying then return to
        // the main dispatcher.
        CoroutineScope(Dispatchers.IO).launch {
            val reportUris = buildReportUris(results, "${testConfig.name}_report")
            CoroutineScope(Dispatchers.Main).launch {
                if (testConfig.reportEnabled) {
                    sendReport(reportUris)
                }
                for (listener in listeners) {
                    listener.onResults(results)
                }
            }
        }
    }

    /**
     * index is the next service to start, not the one that finished.
     */
    internal fun onServiceFinished(index: Int, testConfig: TestConfig,
                                   success: Boolean, errorMessage: String? = null, 
                                   onFinished: () -> Unit) {
        LogUtils.logInfo(this, "Service finished streaming, success : $success")
        // The result is keyed by the player's current service. If there is none, nothing is
        // recorded, but the test still moves to index.
        player.currentService?.let { results[it] = OperationResult(success, errorMessage) }
        runNextOrFinish(index, testConfig, onFinished)
    }

    /**
     * Returns false, without playing anything, once idx is past the end of the list.
     */
    private fun startServiceAt(idx: Int, liveServices: List<MediaService>): Boolean {
        if (idx >= liveServices.size) {
            return false
        }

        val service = liveServices[idx]
        service.play(player)
        return true
    }

    private fun runNextOrFinish(index: Int, testConfig: TestConfig, 
                                onFinished: () -> Unit) {
        // An empty service list makes the first call finish the test at once.
        if (!startServiceAt(index, testConfig.services)) {
            onFinished()
        }
    }

    private fun sendReport(reportUris: List<Uri>) {
        LogUtils.logInfo(this, "Sending report...")
        val context = ContextHolder.context
        if (context != null) {
            val contentUris = ArrayList<Uri>()
            reportUris.forEach {
                // The cached files have file URIs and are turned into content URIs under the
                // package's ".debug.InitProvider" authority so the email app can read them. toFile
                // throws for a URI that is not a file URI.
                val reportUri = FileProvider.getUriForFile(
                    context, context.packageName + ".debug.InitProvider", it.toFile()
                )
                contentUris.add(reportUri)
            }
            val recipients = ContextHolder.getSettings().recipients
            val subject = "Stream Test Report ${context.packageName}"
            val uris = ArrayList<Uri>()
            uris.addAll(contentUris)
            // The cached log files are attached after the report tables. If no context is held, no
            // email is sent.
            uris.addAll(AppLogger.getCacheLogUris())

            val emailer = EmailSender(recipients, subject, "", uris)
            emailer.send(context)
        }
    }

    private fun buildReportUris(results: HashMap<MediaService, OperationResult>, 
                                testName: String): List<Uri> {
        val context = ContextHolder.context ?: return emptyList()
        
        val uris = ArrayList<Uri>()
        val overview = "${testName}_overview"
        val columns = listOf("Service Name", "Success")
        val rows = ArrayList<List<String>>()

        // One row per recorded service holds its title, the success flag and the error message,
        // with null values written as empty cells.
        for ((service, result) in results) {
            val cells = ArrayList<String>()
            cells.add(service.title ?: "")
            cells.add("${result.success}")
            cells.add(result.errorMessage ?: "")
            rows.add(cells)
        }

        writeTableToCsv(context, overview, columns, rows)?.let {
            uris.add(it)
        }

        val detailed = "${testName}_detailed"
        val detailedCol = listOf("Service Name", "HQ/LQ", "URL", "Mime-Type", "Error", "Error Message")
        val detailedRows = ArrayList<List<String>>()

        for ((service, _) in results) {
            val serviceTitle = service.title ?: ""
            val ipSources = service.sources[SourceType.IP] ?: emptyList()
            // Each IP source gives three rows: a header row with only the title, then an HQ row
            // and an LQ row with URL, MIME type, a failure flag and the error message. A service
            // with two IP sources therefore adds six rows. Sources that are not AdaptiveSource
            // leave those cells blank.
            for (source in ipSources) {
                detailedRows.add(listOf(serviceTitle, "", "", "", "", ""))

                detailedRows.add(listOf(
                    "",
                    "HQ",
                    if (source is AdaptiveSource) source.hqRequest?.mediaUrl ?: "" else "",
                    if (source is AdaptiveSource) source.hqRequest?.mimeType ?: "" else "",
                    if (source is AdaptiveSource) { if (source.hqRequest?.hasFailed() == true) "true" else "" } else "",
                    if (source is AdaptiveSource) source.hqRequest?.errorMessage ?: "" else ""
                ))

                detailedRows.add(listOf(
                    "",
                    "LQ",
                    if (source is AdaptiveSource) source.request?.mediaUrl ?: "" else "",
                    if (source is AdaptiveSource) source.request?.mimeType ?: "" else "",
                    if (source is AdaptiveSource) { if (source.request?.hasFailed() == true) "true" else "" } else "",
                    if (source is AdaptiveSource) source.request?.errorMessage ?: "" else ""
                ))
            }
        }

        // A table whose write fails is left out, so the list can hold zero, one or two URIs.
        writeTableToCsv(context, detailed, detailedCol, detailedRows)?.let {
            uris.add(it)
        }
        return uris
    }

    /**
     * Writes name.csv into the cache directory and returns its file URI, or null when there is no
     * cache directory or any exception occurs (the exception is logged).
     */
    private fun writeTableToCsv(context: Context, name: String, 
                                columns: List<String>, rows: List<List<String>>): Uri? {
        LogUtils.logInfo(this, "writeTableToCSV $name ...")
        try {
            val cacheUri = context.cacheDir?.let { Uri.fromFile(it) } ?: return null
            val uri = Uri.withAppendedPath(cacheUri, "$name.csv")
            val file = uri.toFile()
            // An existing report with the same name is deleted first, so each run starts from an
            // empty file.
            if (file.exists()) {
                file.delete()
            }
            val outputStream = context.contentResolver.openOutputStream(uri)
                ?: throw IOException("Output stream can't be null")
            val writer = BufferedWriter(OutputStreamWriter(outputStream))

            // Cells are joined with ", " and are not quoted or escaped.
            writer.write(columns.joinToString(", "))
            writer.write("\n")

            for (row in rows) {
                writer.write(row.joinToString(", "))
                writer.write("\n")
            }

            writer.close()
            outputStream.flush()
            outputStream.close()
            return uri
        } catch (e: Exception) {
            LogUtils.logError(this, e)
        }
        return null
    }

    fun startNewTest(testConfig: TestConfig) {
        val listener = PlayerEventListener(testConfig, player)
        // On the main dispatcher, the player is stopped before the new listener is attached, and
        // the listener is attached before the first service plays, so that service's events reach
        // it.
        CoroutineScope(Dispatchers.Main).launch {
            player.stop()
            player.addPlayerEventListener(listener)
            runNextOrFinish(0, testConfig) {
                handleTestComplete(testConfig, listener, results)
            }
        }
    }
}
