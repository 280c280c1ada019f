/*
 * Room database base class whose single member supplies the AnalyticsDao.
 */
package com.obleno.core.db.internal

import coredb.AnalyticsDao
import androidx.room.RoomDatabase

internal abstract class OblenoCoreDatabase : RoomDatabase() {
    abstract fun analyticsDao(): AnalyticsDao
}
