/*
 * Binds a listener to an AIMExpandablePlayBar, drives its state through bindState and toggle, and
 * records what the listener hears and the disposers it is handed.
 */
package com.renvolia.framework.mvvvm.view

import aim.ui.ext.PlayBarListener
import aim.ui.ext.PlayBarState
import aim.ui.ext.bindPlayBarListener
import aim.ui.ext.bindState
import disposable.Disposable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The play bar tells its bound listeners of each state change once, until the binding is disposed. */
@RunWith(RobolectricTestRunner::class)
class AIMExpandablePlayBarTest {

    @Test
    fun boundListenerHearsEachChangeOnceUntilDisposed() {
        val bar = AIMExpandablePlayBar(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())
        val heard = mutableListOf<PlayBarState>()
        val disposers = mutableListOf<Disposable>()
        bar.bindPlayBarListener(object : PlayBarListener {
            override fun onStateChanged(state: PlayBarState) { heard += state }
            override fun addDisposable(disposer: Disposable) { disposers += disposer }
        })

        // The first EXPANDED is a change, so it is reported.
        bar.bindState(PlayBarState.EXPANDED)
        // The same state again is not a change, so nothing is reported.
        bar.bindState(PlayBarState.EXPANDED)
        // toggle from EXPANDED gives COLLAPSED.
        bar.toggle()
        // A null state is read as UNKNOWN, which is both reported and kept as the bar's state.
        bar.bindState(null)
        assertEquals(listOf(PlayBarState.EXPANDED, PlayBarState.COLLAPSED, PlayBarState.UNKNOWN), heard)
        assertEquals(PlayBarState.UNKNOWN, bar.state)

        // Disposing ends the listener binding; the later EXPANDED is a real change, yet heard
        // stays at 3.
        disposers.single().dispose()
        bar.bindState(PlayBarState.EXPANDED)
        assertEquals(3, heard.size)
    }
}
