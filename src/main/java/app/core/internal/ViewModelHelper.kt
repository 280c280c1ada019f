package app.core.internal

import aim.ui.ext.BaseRecyclerView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.lifecycle2.AppLifecycleManager
import app.livedata.BaseViewModel
import java.lang.ref.WeakReference
import kotlin.reflect.KClass
import view.corners.getActivity

object ViewModelHelper {
/**
 * Scoped to the adapter's store, but the factory and extras come from the activity that shows the
 * adapter's list, or the current base activity while it is in none. The cast throws if that
 * activity is not an AppCompatActivity.
 */
inline fun <reified VM : BaseViewModel> getViewModel(
        adapter: BaseRecyclerView.BaseAdapter<*>, viewModelClass: KClass<VM>): VM {
    val context = (adapter.attachedRecyclerView?.getActivity() ?: AppLifecycleManager.getBaseActivity()) as AppCompatActivity
    context.savedStateRegistry.unregisterSavedStateProvider(viewModelClass.java.canonicalName ?: "")
    val factory = context.defaultViewModelProviderFactory
    var store = adapter.createViewModelStore()
    val extras = context.defaultViewModelCreationExtras
    return ViewModelProvider(store, factory, extras).get(viewModelClass.java).apply { factoryActivity = WeakReference(context) }
}

inline fun <reified VM : BaseViewModel> get(adapter: BaseRecyclerView.BaseAdapter<*>, viewModelClass: KClass<VM>): VM =
        getViewModel(adapter, viewModelClass)

inline fun <reified VM : BaseViewModel> createViewModel(adapter: BaseRecyclerView.BaseAdapter<*>, viewModelClass: KClass<VM>): VM =
        getViewModel(adapter, viewModelClass)
}
