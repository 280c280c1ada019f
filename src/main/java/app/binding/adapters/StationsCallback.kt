/*
 * Joins StationGridAdapter.StationClickListener and DisposableHost for the stations grid binding.
 */
package app.binding.adapters

import app.stations.grid.StationGridAdapter
import disposable.DisposableHost

interface StationsCallback : StationGridAdapter.StationClickListener, DisposableHost
