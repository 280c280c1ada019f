package app.binding.adapters

import disposable.DisposableHost as Disposable

/**
 * Marker type so feed section bindings can register disposables.
 */
interface FeedSectionCallback : Disposable
