package com.prilelin.cldp

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** A container made through the typed API loads a page through the CLDP engine and tells its observer. */
class ContainerPageLoadTest {
    @Test
    fun pageLoadFromNetworkTellsTheObserverItBeganAndEnded() {
        val engine = Cldp()
        engine.addContainer("main", "default")
        assertNull(engine.getContainer("other"))
        val container = engine.getContainer("main")!!
        val heard = mutableListOf<String>()
        container.registerPageObserver(object : PageObserver {
            override fun pageBeginLoadingFromNetwork(pageId: String) { heard += "begin $pageId" }
            override fun pageEndLoadingFromNetwork(pageId: String, success: Boolean) { heard += "end $pageId $success" }
            override fun pageUpdated(pageId: String, reloaded: Boolean, changes: List<CellChange>?) { heard += "updated $pageId" }
        })
        container.reloadPageFromNetwork("cldp://home")
        assertEquals(listOf("begin cldp://home", "end cldp://home false"), heard)

        container.store().insertValueFromExternal("current_user", ExternalValue(text = "ann", bytes = listOf(1u, 255u), integer = 7))
        assertEquals("ann", container.store().getValueForExternal("current_user")?.text)
        container.close()
        engine.close()
    }
}
