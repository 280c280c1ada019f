package app.binding.adapters

import us.Disposable

/**
 * Schedule tab host that can collect disposables.
 */
interface ScheduleTabCallback : Disposable
