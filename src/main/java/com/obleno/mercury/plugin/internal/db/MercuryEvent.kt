package com.obleno.mercury.plugin.internal.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One stored Mercury event: its id, its payload's message type, the encoded payload and the
 * encoded client fields sent with it.
 */
@Entity(tableName = "mercury_event")
class MercuryEvent(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val uuid: String,
    val type: String,
    val event: ByteArray,
    @ColumnInfo(name = "client_fields")
    val clientFields: ByteArray,
)
