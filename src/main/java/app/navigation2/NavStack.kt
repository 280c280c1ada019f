/*
 * Keeps tab indices in visit order, with the current tab last. The list is restored from and saved
 * back to the holder's bundle under "navState", and it starts as [0] when nothing was saved.
 */
package app.navigation2

import app.state.SavedStateBundleHolder

class NavStack(private val container: SavedStateBundleHolder) {

    private val stack = (container.savedState
        .getIntArray("navState") ?: intArrayOf(0)).toMutableList()

    val currentIndex get() = stack.last()

    fun stackArray() = stack.toIntArray()

    private fun saveState() {
        container.savedState.putIntArray("navState", this.stackArray())
    }

    /**
     * Returns false and changes nothing when one entry remains; for example, removing 2 from [0,
     * 2] leaves [0] and returns true.
     */
    fun removeIndex(value: Int) = (stack.size > 1).also { pass ->
        if (pass) {
            stack.remove(value)
            saveState()
        }
    }

    fun reset() {
        stack.clear()
        stack.add(0)
        saveState()
    }

    fun moveToTop(index: Int) {
        stack.remove(index)
        stack.add(index)
        saveState()
    }
}
