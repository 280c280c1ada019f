/*
 * Joins the Leanback search bar listener events and disposal into one callback type.
 */
package tvui

import androidx.leanback.widget.SearchBar
import us.Disposable

interface SearchBarCallbacks : SearchBar.SearchBarListener, Disposable
