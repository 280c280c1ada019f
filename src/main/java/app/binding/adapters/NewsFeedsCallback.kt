package app.binding.adapters

import disposable.DisposableHost

/**
 * Handed to the news page's feed tabs binding, which gives back what it set up (the pager's
 * adapter) so that the page can dispose of it.
 */
interface NewsFeedsCallback : DisposableHost
