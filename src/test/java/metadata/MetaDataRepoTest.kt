/*
 * Checks MetaDataRepo in two ways. resolveMetaDataState maps five booleans to a MetaDataState, and
 * the first rule that matches decides the state. attach and detach must register and then remove a
 * SelectionListener on a PlayerController. The player is a java.lang.reflect.Proxy that records
 * only calls whose single argument is a SelectionListener, so any other calls that attach makes
 * are ignored.
 */
package metadata

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import playback3.PlayerController
import playback3.SelectionListener
import java.lang.reflect.Proxy

/** The hero's metadata state: the first matching rule wins, and the repo hears the player's selections while attached. */
@RunWith(RobolectricTestRunner::class)
class MetaDataRepoTest {

    @Test
    fun statesResolveInRuleOrder() {
        // A live track with a show wins over a selected podcast.
        assertEquals(MetaDataState.STATE_ONE, MetaDataRepo.resolveMetaDataState(true, true, true, false, true))
        assertEquals(MetaDataState.STATE_TWO, MetaDataRepo.resolveMetaDataState(true, false, true, false, false))
        // Nothing playing is checked before the podcast rules.
        assertEquals(MetaDataState.STATE_FOUR, MetaDataRepo.resolveMetaDataState(false, false, false, true, true))
        assertEquals(MetaDataState.STATE_FIVE, MetaDataRepo.resolveMetaDataState(false, true, false, false, true))
        assertEquals(MetaDataState.STATE_SIX, MetaDataRepo.resolveMetaDataState(false, false, false, false, true))
    }

    @Test
    fun attachRegistersForSelectionsAndDetachRemovesTheListener() {
        val calls = mutableListOf<String>()
        // Every proxied call returns null. That works for Unit methods, but a method with a
        // primitive return type would throw NullPointerException if attach called it.
        val player = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PlayerController::class.java)) { _, method, args ->
            if (args?.singleOrNull() is SelectionListener) calls += method.name
            null
        } as PlayerController

        MetaDataRepo.attach(player)
        MetaDataRepo.detach()

        // These are the method names the repo uses to add and remove the SelectionListener, in
        // call order. Exactly one of each is expected.
        assertEquals(listOf("setProgressListener", "removeProgressListener"), calls)
    }
}
