/*
 * Combines the YouTube item listener with a disposable host for cleanup.
 */
package app.binding.adapters

import app.youtube.list.YouTubeListAdapter
import disposable.DisposableHost

interface TileCallback : YouTubeListAdapter.YouTubeItemListener, DisposableHost
