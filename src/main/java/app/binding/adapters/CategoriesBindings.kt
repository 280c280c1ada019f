/*
 * Attaches a category row adapter, built from the topic list or an empty list, to the recycler
 * view. It also registers cleanup that clears the adapter when the listener's host disposes.
 */
@file:JvmName("CategoriesBindings")

package app.binding.adapters

import androidx.lifecycle.LifecycleOwner
import app.notification.categories.CategoryRowAdapter
import com.renvolia.templateapp.model.notification.NotificationRepo
import com.renvolia.templateapp.view.view.CategoriesRecyclerView
import disposable.Disposable2

fun CategoriesRecyclerView.setCategories(
    list: List<NotificationRepo.NotificationTopic>?,
    lifecycleOwner: LifecycleOwner?,
    topicListener: CategoriesCallback?
) {
    // Without a lifecycle owner nothing is bound and no cleanup is registered, even when a
    // listener is given.
    lifecycleOwner?.apply {
        val adapter = CategoryRowAdapter(this@setCategories.context, lifecycleOwner, list ?: listOf(), topicListener)
        this@setCategories.setAdapter(adapter)

        topicListener?.apply {
            addDisposable(object : Disposable2 {
                override fun dispose() {
                    this@setCategories.clearAdapter()
                }
            })
        }
    }
}
