/*
 * Stores up to mMax entries of a spatial index leaf, each with its box, and answers box-overlap
 * queries by scanning them. The private arrays r and entry are parallel: slot i of each describes
 * one entry, and only the first size slots are filled. add appends an entry and widens bound while
 * there is room. When the leaf is full, add calls split, which returns a new Branch holding two
 * Leaf halves; the caller must use the returned node in place of this one.
 */
package su.selleria.bApi.utils.rTree.internal

import su.selleria.bApi.utils.rTree.AABB
import su.selleria.bApi.utils.rTree.Node

class Leaf<T>(override val mMin: Int, override val mMax: Int): Node<T> {
    /**
     * Holds the box for the entry in the same slot of entry; slots at index size and above are
     * null.
     */
    private val r: Array<AABB?> = arrayOfNulls(mMax)
    private val entry: Array<T?> = arrayOfNulls<Any?>(mMax) as Array<T?>

    /**
     * Only ever widened by add; remove rebuilds it from the boxes that remain.
     */
    override var bound: AABB = AABB.ORIGIN
    override val isLeaf: Boolean = true
    override var size: Int = 0

    override val totalSize: Int
        get() = size

    override fun add(t: T, bb: AABB): Node<T> {
        if (size < mMax) {
            bound = bound.extend(bb)
            r[size] = bb
            entry[size++] = t
            return this
        }
        // The full leaf is left as it was; the returned Branch owns copies of its entries plus the
        // new one.
        return split(t, bb)
    }

    override fun remove(t: T, bb: AABB): Node<T> {
        var removed = 0
        // size shrinks during the loop, so the bound is re-read on every step
        var i = 0
        while (i < size) {
            // Entries are matched by identity (===), so an equal but distinct object is not
            // removed.
            if (entry[i] === t) {
                size--
                removed++
                entry[i] = entry[size]
                r[i] = r[size]
                entry[size] = null
                r[size] = null
            }
            i++
        }
        if (removed > 0) {
            for (k in 0 until size) {
                // The first remaining box becomes the starting bound, so space freed by removed
                // boxes is dropped from it.
                bound = if (k == 0) r[k]!! else bound.extend(r[k]!!)
            }
        }
        return this
    }

    /**
     * Writes matches into t from index n on and stops once t is full; returns how many were
     * written. Example: n=2, t.size=4 and three matching boxes gives t[2], t[3] and a result of 2.
     */
    override fun intersects(rect: AABB, t: Array<T>, n: Int): Int {
        var j = n
        var i = 0
        while (i < size && j < t.size) {
            val aabb = r[i]!!
            if (rect.intersects(aabb)) {
                t[j++] = entry[i]!!
            }
            i++
        }
        return j - n
    }

    override fun intersects(rect: AABB, consumer: (T) -> Unit) {
        (0 until size)
            .filter { rect.intersects(r[it]!!) }
            .forEach { consumer(entry[it]!!) }
    }

    fun size(): Int = size

    fun totalSize(): Int = size

    /**
     * Folds the matches: each matching entry is passed with the running result, starting from
     * initial. A consumer returning (acc ?: 0) + 1 with initial 0 counts the matches.
     */
    override fun <R> intersects(rect: AABB, consumer: (R?, T) -> R?, initial: R?): R? {
        var result = initial
        (0 until size)
            .filter { rect.intersects(r[it]!!) }
            .forEach { result = consumer(result, entry[it]!!) }
        return result
    }

    private fun split(t: T, bb: AABB): Node<T> {
        assert(size == mMax)
        val pNode = Branch<T>(mMin, mMax)
        val l1Node = Leaf<T>(mMin, mMax)
        val l2Node = Leaf<T>(mMin, mMax)
        val nD = 3
        // Picks the axis among the three along which bound is widest; on a tie the lower axis
        // index is kept.
        var axis = 0
        var rangeD = bound.getRange(0)
        for (d in 1 until nD) {
            val dr = bound.getRange(d)
            if(dr > rangeD){
                axis = d
                rangeD = dr
            }
        }
        // Sorted by box centre on that axis; the lower half by centre goes to l1Node and the rest
        // to l2Node. With size 4, sorted positions 0 and 1 go to l1Node, 2 and 3 to l2Node.
        val sortedMbr = r.filterNotNull().sortedBy { it.centroidCoord(axis) }.toTypedArray()
        for (i in 0 until size / 2) {
            for (j in 0 until size) {
                // Finds the slot that owns the sorted box by identity so that its entry goes along
                // with it.
                if (r[j] === sortedMbr[i]) {
                    l1Node.add(entry[j]!!, r[j]!!)
                    break
                }
            }
        }
        for (i in size / 2 until size) {
            for (j in 0 until size) {
                if (r[j] === sortedMbr[i]) {
                    l2Node.add(entry[j]!!, r[j]!!)
                    break
                }
            }
        }
        // The new entry is placed only after both halves are filled, so classify compares their
        // real bounds.
        classify(l1Node, l2Node, t, bb)
        pNode.addChild(l1Node)
        pNode.addChild(l2Node)
        return pNode
    }

    override fun forEach(consumer: (T) -> Unit) {
        for (i in 0 until size) {
            consumer(entry[i]!!)
        }
    }

    private fun classify(l1Node: Node<T>, l2Node: Node<T>, t: T, bb: AABB ) {
        val l1bound = l1Node.bound.extend(bb)
        val l2bound = l2Node.bound.extend(bb)
        // The cost is how much the merged volume exceeds the sum of the two volumes, floored at 0;
        // the lower cost wins. On a tie, the smaller merged volume wins, then the smaller
        // perimeter, then the node with fewer entries, with l2Node taking an equal count.
        val l1CostInc = maxOf(l1bound.volume() - (l1Node.bound.volume() + bb.volume()), 0)
        val l2CostInc = maxOf(l2bound.volume() - (l2Node.bound.volume() + bb.volume()), 0)
        when {
            l2CostInc > l1CostInc -> {
                l1Node.add(t, bb)
            }
            l1CostInc == l2CostInc -> {
                val l1boundCost = l1bound.volume()
                val l2boundCost = l2bound.volume()
                when {
                    l1boundCost < l2boundCost -> {
                        l1Node.add(t, bb)
                    }
                    l1boundCost == l2boundCost -> {
                        val l1boundMargin = l1bound.perimeter()
                        val l2boundMargin = l2bound.perimeter()
                        when {
                            l1boundMargin < l2boundMargin -> {
                                l1Node.add(t, bb)
                            }
                            l1boundMargin == l2boundMargin -> {
                                if(l1Node.size < l2Node.size)
                                    l1Node.add(t, bb)
                                else l2Node.add(t, bb)
                            }
                            else -> {
                                l2Node.add(t, bb)
                            }
                        }
                    }
                    else -> {
                        l2Node.add(t, bb)
                    }
                }
            }
            else -> {
                l2Node.add(t, bb)
            }
        }
    }

    override fun toString(): String {
        val sb = StringBuilder(128)
        with(sb) {
            append('[')
            append('\n')
            append("bound=")
            append(bound)
            append('\n')
            append("childs=")
            // Walks every slot up to mMax, so empty slots are printed as null.
            entry.forEachIndexed { index, item ->
                append(item)
                if (index != entry.size - 1) append(',')
            }
            append('\n')
            append(']')
        }
        return sb.toString()
    }
}
