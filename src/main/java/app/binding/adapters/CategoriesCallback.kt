package app.binding.adapters

import app.notification.categories.CategoryRowAdapter
import us.Disposable

/**
 * Category topic listener that also collects disposables.
 */
interface CategoriesCallback : CategoryRowAdapter.CategoryTopicListener, Disposable
