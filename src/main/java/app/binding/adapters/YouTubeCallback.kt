package app.binding.adapters

import disposable.DisposableHost

/** Callback for the YouTube pager. */
interface YouTubeCallback : DisposableHost
