/*
 * Keeps per-URL HTTP Last-Modified and ETag values in two SharedPreferences held in the companion
 * object, so every Feed instance shares them once init has run. The fetch itself is handed to
 * FeedHelper together with this handler, the config, handlerResult and onRequest. startFeedAsync
 * launches that work in the caller's scope and returns the broadcast channel at once, while
 * startFeedSync waits and returns handlerResult. stopFeed cancels the helper, task and job.
 */
package com.renvolia.framework.feed

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import app.feed2.BaseFeedHandler
import app.feed2.FeedConfig
import app.feed2.HandlerResult
import app.log.logInfo as LOG_INFO
import app.log.logWarning as LOG_WARN
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BroadcastChannel

abstract class Feed<DataType>(
    feedConfig: FeedConfig,
    private val onRequest: () -> Unit = {}
) : BaseFeedHandler<DataType>(feedConfig) {

    companion object {

        private var modifiedDates: SharedPreferences? = null
        private var eTags: SharedPreferences? = null

        /**
         * Must run before fetching: until the stores are set, the lookups below return null and
         * the setters write nothing.
         */
        fun init(context: Context) {
            Log.d("Framework", "Feed : init")
            setModifiedDates(context.getSharedPreferences("ModifiedDates", Context.MODE_PRIVATE))
            setETags(context.getSharedPreferences("eTags", Context.MODE_PRIVATE))
        }

        fun setModifiedDates(md: SharedPreferences?) {
            modifiedDates = md
        }

        fun setETags(et: SharedPreferences?) {
            eTags = et
        }

    }

    override val feedName: String
        get() = feedConfig.provider.getFeedName()

    override var feedConfig = feedConfig

    override val handlerResult = HandlerResult<DataType>()

    private val helper = FeedHelper<DataType>()

    override fun getModifiedDateFor(md5Url: String?): String? =
        modifiedDates?.getString(md5Url, null)

    override fun setLastModifiedFor(md5Url: String?, httpLastModified: String?) {
        modifiedDates?.let {
            with(it.edit()) {
                putString(md5Url, httpLastModified)
                // commit writes synchronously, so the calling thread blocks until the value is
                // stored.
                commit()
            }
        }
    }

    override fun getEtagFor(md5Url: String?): String? =
        eTags?.getString(md5Url, null)

    override fun setEtagFor(md5Url: String?, eTag: String?) {
        eTags?.let {
            with(it.edit()) {
                putString(md5Url, eTag)
                commit()
            }
        }
    }

    var task: Deferred<Unit>? = null

    private var job: Job? = null

    // task is cleared by stopFeed, so this reads false again after stopping.
    fun isRunning() = task != null

    // Capacity 1; a subscription opened later does not receive values sent before it.
    var resultChannel = BroadcastChannel<HandlerResult<DataType>>(1)

    override fun openSubscription() = resultChannel.openSubscription()

    override suspend fun startFeedAsync(parentScope: CoroutineScope): BroadcastChannel<HandlerResult<DataType>> {
        // A call while a task exists returns the same channel and starts no second fetch.
        if (isRunning()) return resultChannel
        // Captured so the coroutine keeps using this channel even if resultChannel is reassigned.
        val chan = resultChannel
        job = parentScope.launch {
            task =
                helper.startFeedAsync(
                    this,
                    chan,
                    feedConfig.provider,
                    this@Feed,
                    feedConfig,
                    handlerResult,
                    onRequest
                )
            // Awaiting keeps job active until the task ends, so cancelling job also ends the wait.
            task?.await()
        }
        return chan
    }

    @Suppress("unused")
    open suspend fun startFeedSync(parentScope: CoroutineScope): HandlerResult<DataType> {
        task = helper.startFeedAsync(
            parentScope,
            resultChannel,
            feedConfig.provider,
            this,
            feedConfig,
            handlerResult,
            onRequest
        )
        task?.await()
        return handlerResult
    }

    @Suppress("MemberVisibilityCanBePrivate")
    open fun stopFeed() {
        stopFeed(null)
    }

    // References are nulled only after cancelling, so isRunning reports false once everything is
    // stopped.
    private fun stopFeed(error: Throwable?) {
        if (error == null) LOG_INFO("stopFeed") else LOG_WARN(error, "stopFeed")
        handlerResult.data = null
        helper.cancel()
        task?.cancel()
        job?.cancel()
        job = null
        task = null
    }

}
