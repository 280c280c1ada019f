/*
 * Property delegate that gives a Fragment a data binding for the view the fragment already
 * created. It binds on first read and caches the result. The observer sits on the view lifecycle,
 * so the cache is reset on a later main-looper turn after each view is destroyed. A read after
 * that reset binds the current view again.
 */
package app.binding.text

import android.os.Handler
import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentBindingDelegate<T : ViewDataBinding> : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null

    private val observer = FragmentClearObserver()

    override fun getValue(
        thisRef: Fragment,
        property: KProperty<*>
    ): T {

        binding?.let {
            return it
        }

        // Throws if read before onCreateView has returned a view, or after that view is gone.
        val view = thisRef.requireView()

        // Obtener viewLifecycleOwner y encadenar el observer
        val lifecycleOwner = thisRef.viewLifecycleOwner
        // The view lifecycle is used rather than the fragment's, so the reset follows each view,
        // not the fragment.
        lifecycleOwner.lifecycle.addObserver(observer)

        val binding = DataBindingUtil.bind<T>(view)

        // Asignación explícita del Lifecycle Owner
        binding?.lifecycleOwner = thisRef.viewLifecycleOwner

        this.binding = binding

        return binding!!
    }

    private inner class FragmentClearObserver : DefaultLifecycleObserver {

        private val handler = Handler(Looper.getMainLooper())

        private fun clearBinding(delegate: FragmentBindingDelegate<T>) {
            delegate.binding = null
        }

        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            val delegate = this@FragmentBindingDelegate
            handler.post { clearBinding(delegate) }
        }
    }
}
