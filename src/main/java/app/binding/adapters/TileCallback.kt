package app.binding.adapters

import app.youtube.list.YouTubeListAdapter
import disposable.DisposableHost as Disposable

/**
 * YouTube item listener that also collects disposables.
 */
interface TileCallback : YouTubeListAdapter.YouTubeItemListener, Disposable
