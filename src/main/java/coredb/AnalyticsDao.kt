package coredb

import androidx.room.Dao

/** The SDK core's stored analytics (OblenoCoreDatabase); nothing in the tree reads or writes it. */
@Dao
interface AnalyticsDao
