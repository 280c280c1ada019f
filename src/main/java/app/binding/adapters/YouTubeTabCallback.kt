package app.binding.adapters

import disposable.DisposableHost as Disposable

/**
 * YouTube tab host that can collect disposables.
 */
interface YouTubeTabCallback : Disposable
