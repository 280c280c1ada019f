/*
 * Combines menu item click handling with hosting disposables in one interface.
 */
package app.binding.adapters

import disposable.DisposableHost
import app.menu.OnMenuItemClickListener

interface CallbackHost : OnMenuItemClickListener, DisposableHost
