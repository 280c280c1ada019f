package app.binding.adapters

import app.disposable.Disposable
import app.menu.OnMenuItemClickListener

/**
 * Lets one host handle menu item clicks and also be disposed.
 */
interface CallbackHost : OnMenuItemClickListener, Disposable
