package app.binding.adapters

import app.feature2.StationFeatureListener
import us.Disposable

/**
 * Station feature listener that also collects disposables.
 */
interface PlaylistCallback : StationFeatureListener, Disposable
