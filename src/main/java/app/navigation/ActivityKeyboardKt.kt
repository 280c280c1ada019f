package app.navigation

import android.app.Activity
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Extension for `Activity` to hide the soft keyboard.
 */
fun Activity.hideKeyboard() {
    // The hide request needs a window token; with no focused view, a new unattached View is used
    // in its place.
    val inputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, 0)
}

/**
 * Extension for `Activity` to hide the IME through the window's insets controller.
 */
fun Activity.hideImeWithInsets() {
    // Uses the insets controller instead of the input method manager, falling back to a new View
    // when nothing has focus.
    WindowCompat.getInsetsController(
        window,
        currentFocus ?: View(this)
    ).hide(WindowInsetsCompat.Type.ime())
}
