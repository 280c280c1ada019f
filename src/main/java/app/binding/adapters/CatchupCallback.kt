/*
 * One object handles catchup adapter callbacks and collects binding teardowns.
 */
package app.binding.adapters

import app.schedule.ScheduleCatchupAdapter
import disposable.DisposableHost

interface CatchupCallback: ScheduleCatchupAdapter.Callback, DisposableHost
