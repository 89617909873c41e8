/*
 * Checks that the client region store keeps its name map and its R-tree in step when regions are
 * added, updated, removed or cleared.
 */
package su.selleria.regiondisplayer.data

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import su.selleria.bApi.utils.rTree.AABB
import su.selleria.bApi.utils.rTree.IntPos

class ClientRegionStorageTest {
    private val storage = ClientRegionStorage()

    private fun box(x: Int) = AABB(IntPos(x, 0, 0), IntPos(x + 5, 5, 5))

    /**
     * Names of the regions whose boxes contain the point (x, 1, 1), looked up through the tree
     * rather than the name map.
     */
    private fun namesAt(x: Int): List<String> {
        val found = ArrayList<String>()
        storage.tree.intersects(AABB(IntPos(x, 1, 1), IntPos(x, 1, 1))) { found.add(it.name) }
        return found
    }

    @Test
    fun addReplacesTheRegionOfTheSameName() {
        storage.addRegion(ClientRegion("a", box(0), 1))
        storage.addRegion(ClientRegion("a", box(100), 2))

        // The first box must leave the tree, not just the map.
        assertEquals(listOf<String>(), namesAt(1))
        assertEquals(listOf("a"), namesAt(101))
        assertEquals(1, storage.tree.entryCount)
    }

    @Test
    fun updateCopiesOnlyFlagsAndPriorityAndIgnoresUnknownNames() {
        storage.addRegion(ClientRegion("a", box(0), 1))
        // The box of the update is ignored, and canDestroy with canUse gives flag bits 3.
        storage.updateRegion(ClientRegion("a", AABB.ORIGIN, 7, canDestroy = true, canUse = true))
        // An update for a name not stored must not add it.
        storage.updateRegion(ClientRegion("b", box(100), 3))

        val a = storage.byName.getValue("a")
        assertEquals(box(0), a.bb)
        assertEquals(7, a.priority)
        assertEquals(3, a.flagBits)
        assertEquals(setOf("a"), storage.byName.keys)
        assertEquals(listOf("a"), namesAt(1))
    }

    @Test
    fun removeTakesOneRegionAndClearTakesAll() {
        storage.addRegion(ClientRegion("a", box(0), 1))
        storage.addRegion(ClientRegion("b", box(100), 1))

        storage.removeRegion("a")
        assertEquals(listOf<String>(), namesAt(1))
        assertEquals(listOf("b"), namesAt(101))

        storage.removeAllRegions()
        assertEquals(0, storage.tree.entryCount)
        assertTrue(storage.byName.isEmpty())
    }
}
