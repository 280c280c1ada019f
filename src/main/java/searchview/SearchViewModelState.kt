/*
 * Holds the search bar's settings as plain properties with private setters, written through two
 * entry points: setup sets accent, history and hint, and configure sets accent, collapsed state
 * and hint. Whichever runs last decides the accent and hint, and each leaves alone what only the
 * other sets. textColor formats the int as eight hex digits, so opaque red 0xFFFF0000 becomes
 * "#FFFF0000".
 */
package searchview

import app.livedata.BaseViewModel

/**
 * State of a page's search bar (news and on-demand pages): its accent colour, its hint, and whether
 * it starts collapsed to its icon. The page's view model configures it once; the page binding
 * reads it.
 */
class SearchViewModelState : BaseViewModel() {

    /** Colour of the bar's icon and text as a colour int; null keeps the view's own. */
    var accentColor: Int? = null
        private set

    /** The accent colour as a hex string (#AARRGGBB) for the bindings that take text colours. */
    val textColor: String?
        get() = accentColor?.let { String.format("#%08X", it) }

    var queryHint: String? = null
        private set

    /** The last query typed; null shows an empty bar. */
    var query: String? = null

    var isIconified: Boolean = true
        private set

    val isIconifiedByDefault: Boolean
        get() = isIconified

    /** Drawable id of the bar's search icon; null keeps the view's own. */
    var iconRes: Int? = null

    /** Whether earlier queries are offered; the news page turns it off. */
    var historyEnabled: Boolean = false
        private set

    fun setup(accentColor: Int?, historyEnabled: Boolean, hint: String?) {
        this.accentColor = accentColor
        this.historyEnabled = historyEnabled
        this.queryHint = hint
    }

    fun configure(accentColor: Int?, expanded: Boolean, hint: String?) {
        this.accentColor = accentColor
        // expanded true gives isIconified false; without a configure call the bar stays iconified.
        this.isIconified = !expanded
        this.queryHint = hint
    }
}
