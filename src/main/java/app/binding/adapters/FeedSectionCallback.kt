package app.binding.adapters

import disposable.Disposable

/**
 * Marker type so feed section bindings can register disposables.
 */
interface FeedSectionCallback : Disposable
