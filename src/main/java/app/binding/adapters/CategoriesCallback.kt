/*
 * Combines the category topic listener with a disposable host for cleanup.
 */
package app.binding.adapters

import app.notification.categories.CategoryRowAdapter
import disposable.DisposableHost

interface CategoriesCallback : CategoryRowAdapter.CategoryTopicListener, DisposableHost
