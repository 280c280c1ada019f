package app.binding.adapters

import app.feature2.StationFeatureListener
import disposable.DisposableHost as Disposable

/**
 * Station feature listener that also collects disposables.
 */
interface PlaylistCallback : StationFeatureListener, Disposable
