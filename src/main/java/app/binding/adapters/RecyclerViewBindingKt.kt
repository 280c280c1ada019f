package app.binding.adapters

import androidx.recyclerview.widget.RecyclerView

/**
 * Attaches one [ScrollListener] to a [RecyclerView] through both of its listener hooks.
 */
fun RecyclerView.addListeners() {
    // The same listener instance is handed to both hooks, so one object sees both kinds of
    // callback.
    ScrollListener().let { listener ->
        addOnItemTouchListener(listener)
        addOnScrollListener(listener)
    }
}
