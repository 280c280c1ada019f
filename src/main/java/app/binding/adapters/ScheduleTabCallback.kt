/*
 * Disposable host with which the schedule pager binding registers its cleanup.
 */
package app.binding.adapters

import disposable.DisposableHost

interface ScheduleTabCallback : DisposableHost
