package app.bluetooth

import kotlin.jvm.internal.Ref

/**
 * What a dynamic upload (DynamicUploader) reports to: the collector's base URL, ending in "/",
 * that the upload posts under, and the completion that gets whether it was sent.
 */
class AdvertisingSettingsCallback(
    val urlRef: Ref.ObjectRef<String>,
    val completion: (Boolean) -> Unit
)
