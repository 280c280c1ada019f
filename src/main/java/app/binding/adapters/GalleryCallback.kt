/*
 * Combines the on-demand list callback with a disposable host for cleanup.
 */
package app.binding.adapters

import app.diff.OnDemandListAdapter
import disposable.DisposableHost

interface GalleryCallback : OnDemandListAdapter.Callback, DisposableHost
