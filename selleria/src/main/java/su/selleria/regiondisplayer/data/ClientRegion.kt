/*
 * Holds a client-side region with its break and use permissions, which can also be read or written
 * as one packed integer.
 */
package su.selleria.regiondisplayer.data

import su.selleria.bApi.utils.rTree.AABB

class ClientRegion(name: String, bb: AABB, priority: Long, var canDestroy: Boolean = false, var canUse: Boolean = false) : Region(name, bb, priority) {
    companion object {
        val highestPriorityRetriever: (ClientRegion?, ClientRegion) -> ClientRegion = makeHighestPriorityRegionRetriever()
    }

    /**
     * Bit 1 is canDestroy and bit 2 is canUse, so 3 sets both and higher bits are dropped.
     */
    var flagBits: Int
        get() = (if (canDestroy) 1 else 0) or (if (canUse) 2 else 0)
        set(value) {
            canDestroy = (value and 1) != 0;
            canUse = (value and 2) != 0;
        }
}
