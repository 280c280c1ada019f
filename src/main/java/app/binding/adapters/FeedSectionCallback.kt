package app.binding.adapters

import disposables.Disposable

/**
 * Marker type so feed section bindings can register disposables.
 */
interface FeedSectionCallback : Disposable
