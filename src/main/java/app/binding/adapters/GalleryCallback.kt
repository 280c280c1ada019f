package app.binding.adapters

import app.diff.OnDemandListAdapter
import us.Disposable

/**
 * On-demand list callback that also collects disposables.
 */
interface GalleryCallback : OnDemandListAdapter.Callback, Disposable
