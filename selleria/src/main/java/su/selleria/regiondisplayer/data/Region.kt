package su.selleria.regiondisplayer.data

import su.selleria.bApi.utils.rTree.AABB

/**
 * priority can change in place, but name and bb cannot.
 */
open class Region(val name: String, val bb: AABB, var priority: Long) {
    companion object {
        // Keeps the previous region only if its priority is strictly higher; ties go to curr
        fun <T : Region> makeHighestPriorityRegionRetriever(): (last: T?, curr: T) -> T {
            return { last, curr ->
                if (last == null) {
                    curr
                } else {
                    if (last.priority > curr.priority) {
                        last
                    } else {
                        curr
                    }
                }
            }
        }
    }
}
