/*
 * Joins OtherAppListener and DisposableHost so one object handles app events and disposal.
 */
package app.binding.adapters

import app.ui.otherapps.OtherAppAdapter.OtherAppListener
import disposable.DisposableHost

interface OtherAppsCallback : OtherAppListener, DisposableHost
