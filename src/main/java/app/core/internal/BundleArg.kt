/*
 * Example: a property stationId that uses this delegate is written and read under the key
 * "stationId" in the fragment's arguments.
 */
package app.core.internal

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A fragment argument kept in the fragment's arguments bundle under the property's name, so it
 * survives the fragment being recreated; a key never set reads back as null.
 */
fun <T> Fragment.bundleArg(): ReadWriteProperty<Fragment, T?> =
    object : ReadWriteProperty<Fragment, T?> {
        // The cast is unchecked, so a stored value of another type fails only where the caller
        // uses it.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        override fun getValue(thisRef: Fragment, property: KProperty<*>): T? =
            thisRef.arguments?.get(property.name) as T?

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T?) {
            // A fragment without arguments gets a new bundle first, so a value can be set before
            // any arguments exist.
            val args = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
            // putAll adds only this key and leaves the other arguments as they are.
            args.putAll(bundleOf(property.name to value))
        }
    }
