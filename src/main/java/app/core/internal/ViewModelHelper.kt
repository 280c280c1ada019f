package app.core.internal

import aim.ui.ext.BaseRecyclerView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.lifecycle2.AppLifecycleManager
import app.livedata.BaseViewModel
import kotlin.reflect.KClass

/**
 * Scoped to the adapter's store, but the factory and extras come from the current activity. The
 * cast throws if that activity is not an AppCompatActivity.
 */
internal inline fun <reified VM : BaseViewModel> createAdapterViewModel(
        adapter: BaseRecyclerView.BaseAdapter<*>, viewModelClass: KClass<VM>): VM {
    val context = AppLifecycleManager.getBaseActivity() as AppCompatActivity
    context.savedStateRegistry.j(viewModelClass.java.canonicalName ?: "")
    val factory = context.defaultViewModelProviderFactory
    var store = adapter.createViewModelStore()
    val extras = context.defaultViewModelCreationExtras
    return ViewModelProvider(store, factory, extras).get(viewModelClass.java)
}
