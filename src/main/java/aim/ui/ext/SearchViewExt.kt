/*
 * Search view helpers that style the AppCompat children found by their standard ids. The accent
 * colour goes to the query text and to every icon child that has a drawable, while setIconRes
 * replaces only the search icons. A child id the layout lacks is skipped.
 */
package aim.ui.ext

import android.widget.ImageView
import com.renvolia.framework.mvvvm.view.AIMSearchView

/**
 * Colours the search view's query text and its search and close icons with [color].
 */
fun AIMSearchView.applyAccentColor(color: Int) {
    setTextStyle(findViewById(androidx.appcompat.R.id.search_src_text), color, null)
    // The close button is included too. Icons without a drawable are filtered out, so an empty
    // icon view is never tinted.
    listOf(androidx.appcompat.R.id.search_button, androidx.appcompat.R.id.search_close_btn, androidx.appcompat.R.id.search_mag_icon)
        .mapNotNull { findViewById<ImageView>(it) }
        .filter { it.drawable != null }
        .forEach { tintDrawable(it, color) }
}

/** The listener the view hands its query events to while it is attached. */
fun AIMSearchView.setListener(listener: SearchListener?) {
    this.listener = listener
}

/** Sets the bar's search icon to the drawable [iconRes]; null keeps the view's own. */
fun AIMSearchView.setIconRes(iconRes: Int?) {
    iconRes ?: return
    // Both the collapsed search button and the magnifier inside the field get the icon; the close
    // button keeps its own.
    listOf(androidx.appcompat.R.id.search_button, androidx.appcompat.R.id.search_mag_icon)
        .mapNotNull { findViewById<ImageView>(it) }
        .forEach { it.setImageResource(iconRes) }
}
