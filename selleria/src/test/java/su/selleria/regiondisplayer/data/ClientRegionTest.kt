/*
 * Checks how the highest-priority picker folds regions and how flagBits packs the two booleans.
 */
package su.selleria.regiondisplayer.data

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import su.selleria.bApi.utils.rTree.AABB

class ClientRegionTest {
    @Test
    fun highestPriorityWinsAndATieGoesToTheLaterRegion() {
        // The picker takes the best region so far, or null at the start, and the next region, and
        // returns the one to keep.
        val pick = ClientRegion.highestPriorityRetriever
        val low = ClientRegion("low", AABB.ORIGIN, 1)
        val high = ClientRegion("high", AABB.ORIGIN, 5)
        val tie = ClientRegion("tie", AABB.ORIGIN, 5)

        assertSame(high, pick(pick(null, high), low))
        assertSame(high, pick(low, high))
        assertSame(tie, pick(high, tie))
    }

    @Test
    fun flagBitsPackCanDestroyAndCanUse() {
        val region = ClientRegion("r", AABB.ORIGIN, 0, canDestroy = true)
        assertEquals(1, region.flagBits)

        region.flagBits = 2
        assertFalse(region.canDestroy)
        assertTrue(region.canUse)
        assertEquals(2, region.flagBits)

        // 4 sets neither bit 0 nor bit 1, so reading the bits back gives 0.
        region.flagBits = 4
        assertEquals(0, region.flagBits)
    }
}
