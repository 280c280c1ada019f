/*
 * Disposable host with which the YouTube pager binding registers its cleanup.
 */
package app.binding.adapters

import disposable.DisposableHost

interface YouTubeTabCallback : DisposableHost
