/*
 * A property delegate that stores a nullable string in the fragment's arguments Bundle, keyed by
 * the property name. Reading before any write, or when the fragment has no arguments, gives null.
 */
package app.web

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A fragment's string argument kept in its arguments bundle under the property's name, so a value
 * set by a factory before the fragment is attached is still there after it is recreated.
 */
class IntentAttributeString : ReadWriteProperty<Fragment, String?> {

    override fun getValue(thisRef: Fragment, property: KProperty<*>): String? =
        thisRef.arguments?.getString(property.name)

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: String?) {
        // Creates and attaches an arguments bundle on the first write, since a fragment may start
        // with none. Later writes reuse that bundle.
        val args = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
        args.putString(property.name, value)
    }
}
