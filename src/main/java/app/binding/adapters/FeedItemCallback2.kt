/*
 * Joins TrackListAdapter.Callback with DisposableHost so one object serves both roles.
 */
package app.binding.adapters

import app.tracklist2.TrackListAdapter
import disposable.DisposableHost

interface FeedItemCallback2: TrackListAdapter.Callback, DisposableHost
