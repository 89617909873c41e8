/*
 * Checks that the R-tree splits a node past four entries and collapses a branch after removal. It
 * also checks that its three query forms agree and that a zero-height box is found through a
 * branch.
 */
package su.selleria.bApi.utils.rTree

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class RTreeTest {
    private fun box(x: Int, size: Int = 2) = AABB(IntPos(x, 0, 0), IntPos(x + size, size, size))

    /** Entries are removed by reference, so the names are literals that the tests share. */
    private val names = listOf("r0", "r1", "r2", "r3", "r4")

    /** Five boxes in a row along x: r0 at 0, r1 at 10, ... r4 at 40. The fifth splits the root leaf. */
    private fun rowOfFive(): RTree<String> {
        val tree = RTree<String>(2, 4)
        names.forEachIndexed { i, name -> tree.add(name, box(i * 10)) }
        return tree
    }

    private fun RTree<String>.found(rect: AABB): Set<String> {
        val found = HashSet<String>()
        intersects(rect) { found.add(it) }
        return found
    }

    @Test
    fun leafSplitsPastFourEntriesAndKeepsThemAll() {
        val tree = RTree<String>(2, 4)
        for (i in 0 until 4) tree.add(names[i], box(i * 10))
        assertTrue(tree.root.isLeaf)

        tree.add(names[4], box(40))
        assertFalse(tree.root.isLeaf)
        assertEquals(5, tree.entryCount)
        // Bounds are inclusive: the query 0..42 reaches r4, whose box ends at 42.
        assertEquals(names.toSet(), tree.found(box(0, 42)))
    }

    @Test
    fun removalThatEmptiesALeafCollapsesTheBranch() {
        val tree = rowOfFive()
        tree.remove("r0", box(0))
        tree.remove("r1", box(10))

        assertTrue(tree.root.isLeaf)
        assertEquals(setOf("r2", "r3", "r4"), tree.found(box(0, 42)))
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun queryFormsFindTheSameEntriesAndTheArrayFormStopsWhenFull() {
        val tree = rowOfFive()
        // x 5..25 at y and z 1 meets r1 (10..12) and r2 (20..22), but not r0 (0..2) or r3
        // (30..32).
        val rect = AABB(IntPos(5, 1, 1), IntPos(25, 1, 1))

        assertEquals(setOf("r1", "r2"), tree.found(rect))
        // The fold form starts from null and returns the last accumulated value.
        assertEquals(2, tree.intersects(rect, { count: Int?, _: String -> (count ?: 0) + 1 }))
        val out = arrayOfNulls<String>(5) as Array<String>
        assertEquals(2, tree.intersects(rect, out))
        assertEquals(setOf("r1", "r2"), setOf(out[0], out[1]))

        // All five entries match, but an array of two takes only two, so the count is 2.
        assertEquals(2, tree.intersects(box(0, 42), arrayOfNulls<String>(2) as Array<String>))
    }

    @Test
    fun flatRegionStaysInItsNodeBound() {
        val tree = RTree<String>(2, 4)
        // Zero height: min and max y are both 64.
        tree.add("flat", AABB(IntPos(0, 64, 0), IntPos(10, 64, 10)))
        for (i in 1..4) tree.add("r$i", box(i * 100))
        assertFalse(tree.root.isLeaf)

        val point = IntPos(5, 64, 5)
        // A point query is a box with equal corners, and it must still meet the flat box once the
        // split has put that box under a branch.
        assertEquals(setOf("flat"), tree.found(AABB(point, point)))
    }
}
