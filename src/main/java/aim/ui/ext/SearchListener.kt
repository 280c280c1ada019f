/*
 * Callback pair for a search view's query events: submit and each text change.
 */
package aim.ui.ext

/**
 * What a search view reports: each returns true when the query was handled.
 */
interface SearchListener {
    fun onQueryTextSubmit(query: String?): Boolean
    fun onQueryTextChange(newText: String?): Boolean
}
