package app.binding.adapters

import us.Disposable

/**
 * YouTube tab host that can collect disposables.
 */
interface YouTubeTabCallback : Disposable
