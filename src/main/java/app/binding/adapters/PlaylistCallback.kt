/*
 * Combines the station feature listener with a disposable host for cleanup.
 */
package app.binding.adapters

import app.feature2.StationFeatureListener
import disposable.DisposableHost

interface PlaylistCallback : StationFeatureListener, DisposableHost
