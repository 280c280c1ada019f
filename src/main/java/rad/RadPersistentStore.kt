/*
 * Keeps events and sessions in a Room database held in one shared field, so the remaining methods
 * do nothing, or return empty or null results, until initialize or cleanup has opened it. Events
 * are stored with their parameter maps serialized to JSON strings. They are later claimed in
 * per-URL batches by stamping a lock time, and deleted by id once handled. One retention window in
 * seconds governs expiry for both events and sessions, applied at startup and before each
 * collection. Inserts and startup maintenance run on launched IO coroutines, while collection,
 * lookups and deletes run on the caller's thread.
 */
package rad

import android.content.Context
import com.obleno.core.podcast.internal.rad.db.EventModel
import com.obleno.core.podcast.internal.rad.db.RadEventDatabase
import com.obleno.core.podcast.internal.rad.db.SessionModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.room.Room
import androidx.room.RoomDatabase
import kotlinx.coroutines.Dispatchers

object RadPersistentStore {

    /**
     * Shared by every caller; it is null until opened, and cleanup resets it to null when it
     * closes an open database.
     */
    var database: RadEventDatabase? = null
    /**
     * Defaults to 3600 * 24 * 14 = 1,209,600 seconds, fourteen days; initialize overwrites it.
     */
    var retentionSeconds: Long = 3600 * 24 * 14

    /**
     * Clears lock timestamps only, so events claimed before a restart become collectable again.
     */
    private fun unlockEvents() {
        database?.radEventDao()?.unlockEvents()
    }

    private fun pruneOldEvents() {
        database?.let {
            // Seconds since the epoch, the same unit as retentionSeconds passed to the DAO.
            val current = System.currentTimeMillis() / 1000
            it.radEventDao().deleteSessionsOlderThan(retentionSeconds,current)
            it.radEventDao().deleteEventsOlderThan(retentionSeconds,current)
        }
    }

    // Clears and releases an open database; opens a new one when none is open.
    fun cleanup(appContext:Context){
        val scope = CoroutineScope(Dispatchers.IO)
        // Runs asynchronously, so the database may still be open, or not yet built, when cleanup
        // returns.
        scope.launch{
            database?.let {
                it.radEventDao().deleteAllEvents()
                it.radEventDao().deleteAllSessions()
                it.close()
                // Nulling the field lets a later initialize build a fresh instance instead of
                // reusing the closed one.
                database=null
            } ?: run {
                // Built with the same settings and file name as in initialize, so both paths open
                // the same store.
                database =  Room.databaseBuilder(appContext, RadEventDatabase::class.java, "obleno-rad-database.db")
                    .enableMultiInstanceInvalidation()
                    .fallbackToDestructiveMigration()
                    .setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
                    .build()
            }
        }

    }

   fun  initialize(context: Context?, dbRetentionSeconds: Long){
       // The window is updated even when a database is already open, so later prunes use the new
       // value.
       retentionSeconds = dbRetentionSeconds

       // Builds only when no database exists and a context is given; a null context leaves the
       // store closed.
       database ?:
       context?.let {
           database = Room.databaseBuilder(it, RadEventDatabase::class.java, "obleno-rad-database.db")
                   .enableMultiInstanceInvalidation()
                   .fallbackToDestructiveMigration()
                   .setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
                   .build()

           val scope = CoroutineScope(Dispatchers.IO)
           scope.launch{
               // Unlocking before pruning makes events claimed before a restart collectable again,
               // then drops any that are past retention.
               unlockEvents()
               pruneOldEvents()
           }

       }

       return
   }

    fun storeEvent(trackingUrl:String, sessionId:String, event: RadEvent) : Boolean{
        var returnVal = false

        database?.let {
            val scope = CoroutineScope(Dispatchers.IO)
            // A missing trigger time is stored as 0.
            val triggerTimestampLong = event.triggerTimeStamp?.time ?: 0L
            scope?.launch {
                // Both the params and top params adapters allow any value type.
                val paramsAdapter: JsonAdapter<Map<String, Any>> = Moshi.Builder().build().adapter(Types.newParameterizedType(
                    Map::class.java, String::class.java, Any::class.java
                ))
                val topParamsAdapter: JsonAdapter<Map<String, Any>> = Moshi.Builder().build().adapter(Types.newParameterizedType(
                    Map::class.java, String::class.java, Any::class.java
                ))

                var paramsAsJsonString = paramsAdapter.toJson(event.params)
                var topParamsAsJsonString = topParamsAdapter.toJson(event.topParams)

                it.radEventDao().insertEvent(EventModel(
                                        0,
                                        sessionId,
                                        trackingUrl,
                                        event.szEventTime,
                                        triggerTimestampLong,
                                        topParamsAsJsonString,
                                        paramsAsJsonString,
                                        0L
                                    ))

            }
            // True only means an insert was launched, since it is set before the coroutine runs;
            // false means no database was open.
            returnVal = true
        }

        return returnVal
    }

    /**
     * Does all DAO work on the calling thread; the scheduler calls it from an IO coroutine.
     */
    fun collectPendingEvents(batchSize: Int)  : Map<String, List<EventModel>>{
        val results = mutableMapOf<String, List<EventModel>>()
        val current = System.currentTimeMillis() / 1000
        database?.let {
            // Expired rows are removed first, so they are never returned in a batch.
            it.radEventDao().deleteSessionsOlderThan(retentionSeconds,current)
            it.radEventDao().deleteEventsOlderThan(retentionSeconds,current)
            // batchSize is passed to each URL's own query, so one call can return several batches,
            // one per tracking URL.
            it.radEventDao().getTrackingUrls()?.forEach { trackingUrl->
              it.radEventDao().getUnlockedEvents(trackingUrl, batchSize)?.let{ unlockedEvents ->
                  val updateTime = System.currentTimeMillis() / 1000
                  // Stamping and saving each event's lock time keeps later collections from
                  // returning it again until unlockEvents clears the stamps.
                  unlockedEvents.forEach { event ->
                      event.setLockTimestamp(updateTime)
                      it.radEventDao().updateEvent(event)
                  }
                  // A URL whose query returns null gets no entry, and the map is empty when no
                  // database is open.
                  results[trackingUrl] = unlockedEvents
              }
            }
        }
        return results
    }

    /**
     * Removes all listed ids in one DAO call; it does nothing without a database.
     */
    fun deleteEventsByIds(eventList:List<Int>){
        database?.let {
            it.radEventDao().deleteEvents(eventList)
        }
    }

    /**
     * Returns null both when nothing is stored under the key and when no database is open.
     */
    fun findSession(podcastUrl : String) : SessionModel?{
        var returnVal:SessionModel? = null
        database?.let {
            returnVal = it.radEventDao().getSession(podcastUrl)
        }
        return returnVal
    }


    // Reports success even when no database is open.
    fun updateSession(session:SessionModel) : Boolean{
        database?.let {
            it.radEventDao().updateSession(session)
        }

        return true
    }


    // Reports success even when no database is open.
    fun insertSession(session:SessionModel) : Boolean{
        database?.let {
            it.radEventDao().insertSession(session)
        }

        return true
    }
}
