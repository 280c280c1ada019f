/*
 * Combines the news item listener with a disposable host for cleanup.
 */
package app.binding.adapters

import app.newslist.NewsAdapter
import disposable.DisposableHost

interface FeedItemCallback : NewsAdapter.NewsItemListener, DisposableHost
