/*
 * One object handles track actions and collects binding teardowns.
 */
package app.binding.adapters

import app.tracklist.TrackListAdapter
import disposable.DisposableHost

interface TracksCallback: TrackListAdapter.TrackActionListener, DisposableHost
