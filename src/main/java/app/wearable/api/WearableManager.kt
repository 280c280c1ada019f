/*
 * Open holder of wearable providers, an init handler and an optional image request factory.
 */
package app.wearable.api

import app.imageloader.ImageRequestFactory

open class WearableManager(
    private var wearableProviders: List<WearableProvider<*>>,
    private val appInitHandler: AppInitHandler,
    private var imageRequestFactory: ImageRequestFactory?
) {



}
