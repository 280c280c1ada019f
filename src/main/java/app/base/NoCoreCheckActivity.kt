/*
 * Base for screens that skip the core check and so never trigger the restart.
 */
package app.base

import android.os.Bundle

abstract class NoCoreCheckActivity : CoreActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun isCoreMissing(): Boolean {
        return false
    }
}
