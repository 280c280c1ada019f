/*
 * Property delegate that gives an AppCompatActivity its data binding. The first read inflates the
 * layout as the activity's content view, caches the binding and starts watching the activity's
 * lifecycle. Later reads return the cached value. On destroy, the observer unregisters itself and
 * posts the cache reset to the main looper.
 */
package app.binding.text

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ActivityBindingDelegate<T : ViewDataBinding>(
    @LayoutRes private val layoutRes: Int
) : ReadOnlyProperty<AppCompatActivity, T> {

    private var binding: T? = null

    private val observer = ActivityClearObserver()

    private fun inflateLayout(activity: Activity): T {
        return DataBindingUtil.setContentView(activity, layoutRes)
    }

    override fun getValue(
        thisRef: AppCompatActivity,
        property: KProperty<*>
    ): T {

        binding?.let {
            return it
        }

        // Encadenar observer
        thisRef.lifecycle.addObserver(observer)

        val binding = inflateLayout(thisRef)

        // Lets LiveData used in the layout's expressions follow the activity's lifecycle.
        binding.lifecycleOwner = thisRef

        this.binding = binding

        return binding
    }

    private inner class ActivityClearObserver : DefaultLifecycleObserver {

        private val handler = Handler(Looper.getMainLooper())

        private fun clearBinding(delegate: ActivityBindingDelegate<T>) {
            delegate.binding = null
        }

        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            val delegate = this@ActivityBindingDelegate
            // Posted rather than run here, so code still running in this destroy pass gets the
            // cached binding instead of a fresh inflation.
            handler.post { clearBinding(delegate) }
        }
    }

}
