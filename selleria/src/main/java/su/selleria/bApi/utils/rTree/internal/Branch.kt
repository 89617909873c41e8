/*
 * Inner R-tree node that keeps up to mMax child nodes at the front of a fixed array, with a bound
 * covering them all. While it has fewer than mMin children, an insert goes into a child that
 * already contains the box, or else into a new leaf. After that, an insert goes to the child whose
 * volume grows least. Removal drops emptied children and rebuilds the bound, and queries descend
 * only into children whose bound intersects the search box.
 */
package su.selleria.bApi.utils.rTree.internal

import su.selleria.bApi.utils.rTree.AABB
import su.selleria.bApi.utils.rTree.Node

class Branch<T>(
    override val mMin: Int,
    override val mMax: Int
) : Node<T> {

    /**
     * Slots 0 until size hold children; slots from size on are null.
     */
    private val children: Array<Node<T>?> = arrayOfNulls(mMax)

    /**
     * Starts as ORIGIN so the first extend adopts the first child's bound unchanged.
     */
    override var bound: AABB = AABB.ORIGIN

    override var size: Int = 0

    override val totalSize: Int
        get() {
            var t = 0
            for (i in 0 until size) {
                t += children[i]!!.totalSize
            }
            return t
        }

    override val isLeaf: Boolean = false

    /**
     * Returns the slot index of the new child; throws once all mMax slots are used.
     */
    public fun addChild(n: Node<T>): Int {
        if (size < mMax) {
            children[size++] = n
            bound = bound.extend(n.bound)
            return size - 1
        }
        else throw RuntimeException("Too many children")
    }

    override fun add(t: T, bb: AABB): Node<T> {
        // Below mMin, an entry that no child fully contains gets a new leaf instead of enlarging
        // an existing child.
        if (size < mMin) {
            for (i in 0 until size) {
                if (children[i]!!.bound.contains(bb)) {
                    children[i] = children[i]!!.add(t, bb)
                    bound = bound.extend(children[i]!!.bound)
                    return this
                }
            }
            val nextLeaf = Leaf<T>(mMin, mMax)
            nextLeaf.add(t, bb)
            val nextChild = addChild(nextLeaf)
            bound = bound.extend(children[nextChild]!!.bound)
            return this
        }
        else {
            val bestLeaf = chooseLeaf(t, bb)
            children[bestLeaf] = children[bestLeaf]!!.add(t, bb)
            bound = bound.extend(children[bestLeaf]!!.bound)
            return this
        }
    }

    /**
     * Every child whose bound touches bb is searched, because the child holding the entry is not
     * recorded.
     */
    override fun remove(t: T, bb: AABB): Node<T> {
        var i = 0
        while (i < size) {

            if (children[i]!!.bound.intersects(bb)) {

                children[i] = children[i]!!.remove(t, bb)
                if (children[i]!!.size == 0) {

                    // Later children shift left to close the gap, and i is stepped back so the
                    // child moved into slot i is checked next.
                    System.arraycopy(children, i + 1, children, i, size - i - 1)
                    size--
                    children[size] = null
                    if (size > 0) i--
                }
            }
            i++
        }
        when (size) {
            // An empty branch is returned with its old bound; a parent Branch sees size 0 and
            // drops it.
            0 -> return this
            // A lone child replaces this branch, removing a level.
            1 -> return children[0]!!
            else -> {
                // The bound is rebuilt from scratch because extend can only grow a box, while
                // removal may shrink it.
                bound = children[0]!!.bound

                for (i in 1 until size) {
                    bound = bound.extend(children[i]!!.bound)
                }

                return this
            }
        }
    }

    override fun intersects(rect: AABB, consumer: (T) -> Unit) {
        (0 until size)
            .filter { rect.intersects(children[it]!!.bound) }
            .forEach { children[it]!!.intersects(rect, consumer) }
    }

    override fun <R> intersects(rect: AABB, consumer: (R?, T) -> R?, initial: R?): R? {
        var result = initial
        (0 until size)
            .filter { rect.intersects(children[it]!!.bound) }
            .forEach { result = children[it]!!.intersects(rect, consumer, result) }
        return result
    }

    override fun intersects(rect: AABB, t: Array<T>, n: Int): Int {
        var acc = n
        for (i in 0 until size) {
            // Descent stops once the array is full; the result counts only the entries written by
            // this call, acc minus n.
            if (acc >= t.size) break

            if (rect.intersects(children[i]!!.bound)) acc += children[i]!!.intersects(rect, t, acc)
        }
        return acc - n
    }

    fun size(): Int {
        return size
    }

    /**
     * Cost is the merged volume minus the child's and the entry's separate volumes: a child of
     * volume 8 and an entry of volume 1 merging to 12 cost 3. Ties go to the smaller merged
     * perimeter, then to the lower index.
     */
    private fun chooseLeaf(t: T, tRect: AABB): Int {
        return if (size > 0) {
            var bestNode = 0
            var childMbr: AABB = children[0]!!.bound.extend(tRect)
            var leastEnlargement = childMbr.volume() - (children[0]!!.bound.volume() + tRect.volume())
            var leastPerimeter = childMbr.perimeter()

            for (i in 1 until size) {
                childMbr = children[i]!!.bound.extend(tRect)
                val tempEnlargement = childMbr.volume() - (children[i]!!.bound.volume() + tRect.volume())
                if (tempEnlargement < leastEnlargement) {
                    leastEnlargement = tempEnlargement
                    leastPerimeter = childMbr.perimeter()
                    bestNode = i
                }
                else if (tempEnlargement == leastEnlargement) {
                    val childPeri = childMbr.perimeter()
                    if (childPeri < leastPerimeter) {
                        leastEnlargement = tempEnlargement
                        leastPerimeter = childPeri
                        bestNode = i
                    }
                }
            }
            bestNode
        }
        else {
            val n = Leaf<T>(mMin, mMax)
            n.add(t, tRect)
            children[size++] = n
            bound = bound.extend(n.bound)
            return size - 1
        }
    }

    override fun forEach(consumer: (T) -> Unit) {
        for (i in 0 until size) {
            children[i]!!.forEach(consumer)
        }
    }

    override fun toString(): String {
        val sb = StringBuilder(128)
        sb.append("branch[").append('\n')
        sb.append("bound=").append(bound).append('\n')
        sb.append("childs=")
        // Every array slot is printed, so unused slots appear as null.
        children.forEachIndexed { index, t ->
            sb.append(t)
            if (index != children.size - 1) sb.append(',')
        }
        sb.append('\n')
        sb.append(']')
        return sb.toString()
    }
}
