package com.obleno.datacollector.internal.model

/** Free and total bytes of the internal storage and of the first secondary volume. */
data class StorageInfoModel(
    val internalAvailableBytes: Long,
    val internalTotalBytes: Long,
    val externallyAvailableBytes: Long?,
    val externallyTotalBytes: Long?
)
