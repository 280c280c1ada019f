/*
 * Keeps push state in one process-wide object backed by a private SharedPreferences file: the
 * topic list built per area, the set of kept topics with an on flag per topic, the push switch and
 * the pending notification. Every preference read falls back to its default, and every write is
 * dropped while StationManager has no context. Topic calls reach FirebaseMessaging only when a
 * Firebase app exists, and subscribing also needs push to be on. setPushEnabled replays the kept
 * set, so a topic is kept only when it is subscribed with save.
 */
package com.renvolia.templateapp.model.notification

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.databinding.ObservableField
import androidx.work.Data
import app.core.internal.StationManager
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.renvolia.templateapp.core.news.NewsFeedRepo
import com.renvolia.templateapp.core.startup.Startup

/**
 * Push notifications: the FCM topics the user can follow (the area's and those of the features),
 * the user's push setting, and the notification that opened the app and is still to be shown.
 */
object NotificationRepo {

    private const val PREFS_NAME = "notification_repo"
    private const val KEY_PUSH_ENABLED = "push_enabled"
    private const val KEY_SAVED_TOPICS = "saved_topics"
    private const val KEY_TOPIC_SCREEN_SHOWN = "topic_screen_shown"
    /**
     * Prefix of one boolean per topic id; clearSavedTopics finds these keys by this prefix, so no
     * other key may start with it.
     */
    private const val KEY_TOPIC_PREFIX = "topic_enabled_"

    /** A topic the user can follow; enabled is bound to its switch on the categories screen. */
    class NotificationTopic(val id: String, val name: String?, enabled: Boolean) {
        /**
         * ObservableField, so the switch binding and the listener that reads it share one value;
         * it starts from the value initTopics passes in.
         */
        val enabled = ObservableField(enabled)
    }

    /**
     * What a push asks the app to open: an article of an RSS feed (url is the feed, articleId the
     * item) or a web page (url). The feed and feature are those the RSS feed was started under; the
     * feature opens its article on the news screen's detail pager, which takes the feature from
     * here and clears the notification.
     */
    class PendingNotificationData(val id: String, val type: String?, val url: String?, val articleId: String?) {
        /**
         * Looked up anew on every read, so it is null whenever NewsFeedRepo has no search feed
         * under this id.
         */
        val feed: Startup.Station.Feed?
            get() = NewsFeedRepo.getSearchFeed(id)
        val feature: Startup.Station.Feature?
            get() = feed?.let {
                Startup.Station.Feature().apply {
                    id = this@PendingNotificationData.id
                    type = Startup.FeatureType.RSS
                    title = "RSSNotificationFeature"
                    useNativeView = true
                    feeds = listOf(it)
                }
            }
    }

    interface SubscriptionCallback {
        fun onResult(success: Boolean)
    }

    /**
     * Read on every access rather than cached, so it follows StationManager's context and is null
     * before one exists.
     */
    private val settings: SharedPreferences?
        get() = StationManager.context?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    // the pending notification

    private var pendingNotification: PendingNotificationData? = null

    fun setPendingNotification(data: PendingNotificationData) {
        pendingNotification = data
    }

    fun getPendingNotification(): PendingNotificationData? = pendingNotification

    fun clearPendingNotification() {
        pendingNotification = null
    }

    /** Clears the pending notification once it has been shown, unless another has replaced it. */
    fun clearNotificationIfMatches(data: PendingNotificationData) {
        // The check compares ids only, so a newer push that carries the same id is cleared as
        // well.
        if (pendingNotification?.id == data.id) pendingNotification = null
    }

    /**
     * Reads a push's data: its type, the feed or page url (feedUrl or url) and the item id; a push
     * without a type or url opens nothing. Without an id of its own the url and item stand for it.
     */
    private fun parsePending(get: (String) -> String?): PendingNotificationData? {
        val type = get("type") ?: return null
        val url = get("feedUrl") ?: get("url") ?: return null
        val articleId = get("itemId")
        // Example: type "rss", url "f", itemId "42" and no id give the id "f#42"; with no itemId
        // the id is just "f".
        val id = get("id") ?: listOfNotNull(url, articleId).joinToString("#")
        return PendingNotificationData(id, type, url, articleId)
    }

    fun parsePendingFromBundle(bundle: Bundle): PendingNotificationData? = parsePending { bundle.getString(it) }

    fun parsePendingFromMap(map: Map<String, String>): PendingNotificationData? = parsePending { map[it] }

    fun parsePendingFromWorkData(data: Data): PendingNotificationData? = parsePending { data.getString(it) }

    // topics

    private var topics: List<NotificationTopic>? = null

    fun getFeedTopics(): List<NotificationTopic>? = topics

    /**
     * Builds the topics of the features that have one, their ids filled in for the area
     * (#AREANAME#, #AREAVALUE#, #AREAVALUE2#); each keeps the user's choice, on by default.
     */
    fun initTopics(area: Startup.Area?, features: List<Startup.Station.Feature>) {
        // A feature without a topic id is left out, and with no area each placeholder becomes
        // empty. Features whose filled-in ids match collapse to the first one, which keeps its
        // title.
        topics = features.mapNotNull { feature ->
            feature.firebaseTopicId?.let { topicId ->
                val id = topicId.replace("#AREANAME#", area?.name ?: "")
                    .replace("#AREAVALUE#", area?.value ?: "")
                    .replace("#AREAVALUE2#", area?.value2 ?: "")
                // The stored flag for the topic defaults to true, and the value is also true when
                // there are no preferences.
                NotificationTopic(id, feature.title, settings?.getBoolean(KEY_TOPIC_PREFIX + id, true) ?: true)
            }
        }.distinctBy { it.id }
    }

    /**
     * The getter copies the stored set, and each change writes a whole new set, because the set
     * that SharedPreferences returns must not be modified.
     */
    private var savedTopics: Set<String>
        get() = settings?.getStringSet(KEY_SAVED_TOPICS, null)?.toSet() ?: emptySet()
        set(value) {
            settings?.edit()?.putStringSet(KEY_SAVED_TOPICS, value)?.apply()
        }

    /** Follows the topic; with save, it is kept to follow again when push is switched back on. */
    fun subscribeToTopic(topic: String, save: Boolean, callback: SubscriptionCallback? = null) {
        // Saving happens before the availability checks, so the choice is kept even when FCM is
        // missing or push is off, and setPushEnabled(true) follows the topic later.
        if (save) {
            savedTopics = savedTopics + topic
            settings?.edit()?.putBoolean(KEY_TOPIC_PREFIX + topic, true)?.apply()
        }
        if (!isFcmServiceAvailable() || !isPushEnabled()) {
            callback?.onResult(false)
            return
        }
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
            .addOnCompleteListener { callback?.onResult(it.isSuccessful) }
    }

    /** Stops following the topic; with save, it is no longer kept either. */
    fun unsubscribeFromTopic(topic: String, save: Boolean) {
        if (save) {
            savedTopics = savedTopics - topic
            settings?.edit()?.putBoolean(KEY_TOPIC_PREFIX + topic, false)?.apply()
        }
        // Unlike subscribe, leaving does not check the push switch, which lets
        // setPushEnabled(false) leave topics after the switch has already been written.
        if (isFcmServiceAvailable()) FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
    }

    /** Stops following every kept topic, keeping the list for later. */
    fun unsubscribeAllTopics() = savedTopics.forEach { unsubscribeFromTopic(it, false) }

    fun clearSavedTopics() {
        // One editor removes the kept set and every per-topic flag, found by prefix among all
        // keys. The topics list is nulled, so initTopics must run again before getFeedTopics
        // returns anything. Only stored state and the in-memory list change here, not FCM
        // subscriptions.
        settings?.edit()?.apply {
            remove(KEY_SAVED_TOPICS)
            settings?.all?.keys?.filter { it.startsWith(KEY_TOPIC_PREFIX) }?.forEach { remove(it) }
        }?.apply()
        topics = null
    }

    // the user's push setting

    fun isPushEnabled(): Boolean = settings?.getBoolean(KEY_PUSH_ENABLED, true) ?: true

    /** Switching push off leaves every topic; switching it on follows the kept topics again. */
    fun setPushEnabled(enabled: Boolean) {
        settings?.edit()?.putBoolean(KEY_PUSH_ENABLED, enabled)?.apply()
        // The flag is written first because subscribeToTopic checks isPushEnabled and would refuse
        // every topic while it still read false.
        if (enabled) savedTopics.forEach { subscribeToTopic(it, false) } else unsubscribeAllTopics()
    }

    /** True once the categories screen has been shown. */
    val topicScreenShown: Boolean
        get() = settings?.getBoolean(KEY_TOPIC_SCREEN_SHOWN, false) ?: false

    fun markTopicScreenShown() {
        settings?.edit()?.putBoolean(KEY_TOPIC_SCREEN_SHOWN, true)?.apply()
    }

    // FCM

    /** FCM works only once Firebase has been set up for the app. */
    fun isFcmServiceAvailable(): Boolean = StationManager.context?.let { FirebaseApp.getApps(it).isNotEmpty() } ?: false

    fun fetchFcmToken(callback: (String?, Exception?) -> Unit) {
        // A missing Firebase setup is reported to the callback synchronously instead of being
        // thrown.
        if (!isFcmServiceAvailable()) return callback(null, IllegalStateException("Firebase is not set up"))
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            if (it.isSuccessful) callback(it.result, null) else callback(null, it.exception)
        }
    }
}
