/*
 * Declares the Room database over the event and session tables at schema version 1; Room's
 * generated implementation returns the store from radEventDao.
 */
package com.obleno.core.podcast.internal.rad.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.evrenor.RadSessionEventStore

/**
 * Room database of the RAD sessions and events that wait for upload.
 */
@Database(entities = [EventModel::class, SessionModel::class], version = 1, exportSchema = false)
abstract class RadEventDatabase : RoomDatabase() {
    abstract fun radEventDao(): RadSessionEventStore
}
