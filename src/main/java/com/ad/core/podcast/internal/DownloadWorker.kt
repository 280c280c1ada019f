/*
 * Downloads the URL given in the input data to a local file path, as a WorkManager coroutine
 * worker whose network and file I/O runs on the IO dispatcher. Progress is published through
 * setProgress as Data holding bytes written, the reported content length and a status string. The
 * status is "success" at the start and about every 100 KiB, "cancel" when the worker is stopped,
 * and "finish" at the end. A missing input, a non-200 response or any exception ends in
 * Result.failure.
 */
package com.ad.core.podcast.internal

import adlog.Logger
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.obleno.common.log.LogType
import java.io.BufferedInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DownloadWorker(appContext: Context, workerParameters: WorkerParameters) :
        CoroutineWorker(appContext, workerParameters) {
    override suspend fun doWork(): Result {
        val from = inputData.getString(FROM) ?: return Result.failure()
        val to = inputData.getString(TO_FILE) ?: return Result.failure()
        return withContext(Dispatchers.IO) {
            var connection: HttpURLConnection
            try {
                connection = URL(from).openConnection() as HttpURLConnection
                connection.connect()
                // contentLength is -1 when the server sends no length, and that -1 is then passed
                // on as fileLength in every progress report.
                val fileLength = connection.contentLength.toLong()
                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    return@withContext Result.failure()
                }

                fun data(total: Any, status: String): Data =
                        Data.Builder()
                                .put("total", total)
                                .put("fileLength", fileLength)
                                .put("status", status)
                                .build()

                BufferedInputStream(connection.inputStream).use { inputStream ->
                    FileOutputStream(to, false).use { fileOutput ->
                        setProgress(data(0, "success"))

                        val bufferSize = 4096
                        val buffer = ByteArray(bufferSize)
                        var total = 0L
                        var progress = 0L
                        // progress is reported roughly every 100 KiB
                        val threshold = 100L * 1024L
                        while (true) {
                            val n = inputStream.read(buffer, 0, buffer.size)
                            if (n == -1) break
                            fileOutput.write(buffer, 0, n)
                            total += n.toLong()
                            progress += n.toLong()
                            // The stop check comes after the write, so the chunk just read stays
                            // in the file; the loop then exits and the code still reaches the
                            // "finish" report and Result.success.
                            if (isStopped) {
                                setProgress(data(total, "cancel"))
                                break
                            }
                            if (progress >= threshold) {
                                setProgress(data(total, "success"))
                                // Subtracting the threshold instead of resetting to zero keeps the
                                // overshoot; for example, after 104448 bytes the counter restarts
                                // at 2048.
                                progress -= 100L * 1024L
                            }
                        }
                        fileOutput.flush()
                    }
                }
                // Sends fileLength as the total, not the counted bytes.
                setProgress(data(fileLength, "finish"))
                connection.disconnect()
                Result.success()
            } catch (e: IOException) {
                Logger.instance.log(
                        LogType.e,
                        FILE_NAME,
                        "i/o exception downloading podcast $e"
                )
                Result.failure()
            } catch (e: Exception) {
                Logger.instance.log(LogType.e, FILE_NAME, "exception downloading podcast $e")
                Result.failure()
            }
        }
    }

    companion object {
        const val FROM = "from"
        const val TO_FILE = "to"
        private const val FILE_NAME = "DownloadWorker"
    }
}
