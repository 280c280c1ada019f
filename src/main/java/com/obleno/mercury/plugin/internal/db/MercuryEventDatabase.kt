/*
 * Room database for Mercury events, kept as one cached process-wide instance in the companion.
 * getDatabase builds the instance lazily with double-checked locking on the companion.
 * closeDatabase closes it and clears the cache under the same lock, so the next getDatabase call
 * builds a new one.
 */
package com.obleno.mercury.plugin.internal.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.mercury.db.EventDao

internal abstract class MercuryEventDatabase : RoomDatabase() {
    abstract fun eventDao(): EventDao

    companion object {
        @Volatile
        private var instance: MercuryEventDatabase? = null

        fun peekDatabase(): MercuryEventDatabase? = instance

        fun setDatabase(database: MercuryEventDatabase?) {
            instance = database
        }

        fun getDatabase(context: Context): MercuryEventDatabase {
            val currentDatabase = peekDatabase()

            // The first read skips the lock when an instance already exists. The second read
            // inside the lock stops two threads that both saw null from building two databases.
            return currentDatabase ?: synchronized(this) {
                peekDatabase() ?: let {
                    // Using the application context keeps the cached instance from holding on to
                    // the caller's context.
                    Room.databaseBuilder(
                        context.applicationContext,
                        MercuryEventDatabase::class.java,
                        "mercury-analytics.db",
                    )
                        .enableMultiInstanceInvalidation()
                        .build()
                        .also { database ->
                            setDatabase(database)
                        }
                }
            }
        }

        /**
         * Closes the current database, if any, and clears the cached instance
         * under the same lock used for its creation
         */
        fun closeDatabase() {
            // Closing and clearing together under the lock keeps getDatabase from handing out an
            // instance that has just been closed.
            synchronized(this) {
                peekDatabase()?.close()
                setDatabase(null)
            }
        }
    }
}
