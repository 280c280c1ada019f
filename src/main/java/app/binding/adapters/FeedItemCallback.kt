package app.binding.adapters

import app.newslist.NewsAdapter
import us.Disposable

/**
 * News item listener that also collects disposables.
 */
interface FeedItemCallback : NewsAdapter.NewsItemListener, Disposable
