/*
 * Holds the root node and forwards queries and edits to it. add and remove store whatever node
 * comes back, since a node may return a different one; for example, Branch.remove returns its lone
 * remaining child.
 */
package su.selleria.bApi.utils.rTree

import su.selleria.bApi.utils.rTree.internal.Leaf

class RTree<T>(
    mMin: Int,
    mMax: Int
) {

    var root: Node<T> = Leaf(mMin, mMax)

    /**
     * Recomputed on every read by summing sizes down the whole tree.
     */
    val entryCount: Int
        get() = root.totalSize

    fun intersects(rect: AABB, t: Array<T>): Int {
        return root.intersects(rect, t, 0)
    }

    fun intersects(rect: AABB, consumer: (T) -> Unit) {
        root.intersects(rect, consumer)
    }

    fun <R> intersects(rect: AABB, consumer: (R?, T) -> R?, initial: R? = null): R? {
        return root.intersects(rect, consumer, initial)
    }

    fun add(t: T, bb: AABB) {
        root = root.add(t, bb)
    }

    fun remove(t: T, bb: AABB) {
        root = root.remove(t, bb)
    }

    fun forEach(consumer: (T) -> Unit) {
        root.forEach(consumer)
    }

    override fun toString(): String {
        return "Root[$root]"
    }

    /**
     * The new empty leaf keeps the old root's mMin and mMax.
     */
    fun clear() {
        root = Leaf(root.mMin, root.mMax)
    }
}
