/*
 * Phaser that terminates at a phase advance whenever the supplied check returns true.
 */
package com.ad.core.adFetcher

import java.util.concurrent.Phaser

class AdvanceGate (val advanceCheck: () -> Boolean) : Phaser() {
    override fun onAdvance(phase: Int, registeredParties: Int): Boolean {
        return advanceCheck()
    }
}
