/*
 * Sets the tab indicator colour from a colour string; null leaves it unchanged.
 */
@file:JvmName("ImageBindingAdapters")

package aim.ui.ext

import app.extensions.parseColorCached as colorInt
import com.renvolia.framework.mvvvm.view.AIMTabLayout

fun AIMTabLayout.bindIndicatorColor(s: String?) {
    s?.apply { setSelectedTabIndicatorColor(colorInt(this)) }
}
