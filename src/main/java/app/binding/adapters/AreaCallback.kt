/*
 * One object both receives area selections and collects binding teardowns.
 */
package app.binding.adapters

import app.area.AreaListAdapter
import disposable.DisposableHost

interface AreaCallback: AreaListAdapter.AreaSelectionListener, DisposableHost
