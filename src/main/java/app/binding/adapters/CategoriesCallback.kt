package app.binding.adapters

import app.notification.categories.CategoryRowAdapter
import disposable.DisposableHost as Disposable

/**
 * Category topic listener that also collects disposables.
 */
interface CategoriesCallback : CategoryRowAdapter.CategoryTopicListener, Disposable
