/*
 * Keeps a nullable String in the owning fragment's arguments Bundle under the delegated property's
 * name, creating that Bundle on first read or write, so a property named featureId lives under the
 * key "featureId".
 */
package youtube.detail

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Description: Hold the featureId argument
 */
class FeatureIdArgDelegate(private val fragment: Fragment) :
ReadWriteProperty<Any?, String?> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): String? {
        if (fragment.arguments == null) fragment.arguments = Bundle()
        val b = fragment.requireArguments()
        // A key that was never written reads back as null.
        return b[property.name] as String?
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: String?) {
        if (fragment.arguments == null) fragment.arguments = Bundle()
        val b = fragment.requireArguments()
        b.putAll(bundleOf(property.name to value))
    }
}
