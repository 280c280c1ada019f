/*
 * Keeps a single shared WidgetState, a Config subclass, which is created with the companion and
 * returned by getInstance.
 */
package app.resources3

import config2.Config

class WidgetState : Config() {

    companion object {
        private val instance = WidgetState()
        fun getInstance(): WidgetState {
            return instance
        }
    }

}
