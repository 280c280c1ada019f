/*
 * Hosts a child fragment stack inside a FragmentContainerView, and keeps a tab index and that
 * view's id in its arguments Bundle. create writes both values before the fragment is used.
 * onCreateView gives the view the stored id, and childStack wraps the child fragment manager with
 * that same id. Because both values live in the arguments, they come back when the system
 * recreates the fragment.
 */
package app.navigation2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class NavContainerFragment : Fragment() {

    internal var index by IndexArgDelegate()
    private var containerId by ContainerIdArgDelegate()

    val childStack by lazy {
        ChildFragmentStack(childFragmentManager, containerId)
    }

    /**
     * True when the child stack's topFragment returns null.
     */
    val isTopLevel get() = childStack.topFragment() == null

    companion object Factory{
        fun create(index: Int) = NavContainerFragment().apply {
            this.index = index
            // A fresh view id is made once, and later reads come from the arguments, so the view
            // and the child stack agree after recreation.
            this.containerId = View.generateViewId()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentContainerView(inflater.context).apply { id = containerId }
    }

    /**
     * Each property is stored in the arguments Bundle under its own name, and an empty Bundle is
     * created first if none exists.
     */
    internal class IndexArgDelegate : ReadWriteProperty<Fragment, Int> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): Int {
            if (thisRef.arguments == null) {
                thisRef.arguments = Bundle()
            }

            // create must have set the value first, since a missing entry is null and the cast to
            // Int throws.
            return thisRef.requireArguments().get(property.name) as Int
        }

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: Int) {
            if (thisRef.arguments == null) {
                thisRef.arguments = Bundle()
            }

            with(thisRef.requireArguments()) {
                // Copies a one-entry bundle into the arguments, replacing any earlier value under
                // the same key.
                putAll(bundleOf(property.name to value))
            }
        }
    }

    private class ContainerIdArgDelegate : ReadWriteProperty<Fragment, Int> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): Int {
            if (thisRef.arguments == null) {
                thisRef.arguments = Bundle()
            }

            return thisRef.requireArguments().get(property.name) as Int
        }

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: Int) {
            if (thisRef.arguments == null) {
                thisRef.arguments = Bundle()
            }

            thisRef.requireArguments().apply {
                putAll(bundleOf(property.name to value))
            }
        }
    }
}
