package app.binding.adapters

import disposable.DisposableHost

/** Callback for the schedule detail pager. */
interface ScheduleDetailCallback : DisposableHost
