/*
 * Axis-aligned integer box with inclusive corners that serves as the bound of every R-tree node
 * and entry. Branch grows its bound with extend, starting from ORIGIN. It picks a child for an
 * insert using volume and perimeter, and prunes searches with intersects and contains. Equality is
 * by corner values.
 */
package su.selleria.bApi.utils.rTree

class AABB(val lower: IntPos, val upper: IntPos) {
    /**
     * Corner order is checked only through assert, which runs only when JVM assertions are
     * enabled; otherwise an inverted box is built without complaint.
     */
    init {
        assert(lower.x <= upper.x)
        assert(lower.y <= upper.y)
        assert(lower.z <= upper.z)
    }

    /**
     * Both ends are inclusive, so a point lying on any face counts as inside.
     */
    fun isPointInside(x: Int, y: Int, z: Int): Boolean {
        return lower.x <= x && lower.y <= y && lower.z <= z &&
                upper.x >= x && upper.y >= y && upper.z >= z
    }

    fun isPointInside(x: Double, y: Double, z: Double): Boolean {
        return lower.x <= x && lower.y <= y && lower.z <= z &&
                upper.x >= x && upper.y >= y && upper.z >= z
    }

    /**
     * inclusive intersection
     */
    fun intersects(with: AABB): Boolean {
        // Boxes that share only a face still intersect: x ranges [0,2] and [2,5] pass since 0 <= 5
        // and 2 <= 2.
        return lower.x <= with.upper.x && with.lower.x <= upper.x &&
                lower.y <= with.upper.y && with.lower.y <= upper.y &&
                lower.z <= with.upper.z && with.lower.z <= upper.z
    }

    fun extend(to: AABB): AABB {
        // Only the ORIGIN instance counts as empty, so `to` is returned as it is instead of being
        // merged. This lets ORIGIN serve as a starting bound; flat boxes still merge.
        if (this === ORIGIN) return to
        return AABB(
            IntPos(lower.x.coerceAtMost(to.lower.x), lower.y.coerceAtMost(to.lower.y), lower.z.coerceAtMost(to.lower.z)),
            IntPos(upper.x.coerceAtLeast(to.upper.x), upper.y.coerceAtLeast(to.upper.y), upper.z.coerceAtLeast(to.upper.z))
        )
    }

    /**
     * The integer midpoint truncates: x from 1 to 4 gives 1 + 3/2 = 2, while centroidCoord gives
     * 2.5.
     */
    val centroid: IntPos
        get() {
            return IntPos(
                lower.x + (upper.x - lower.x) / 2,
                lower.y + (upper.y - lower.y) / 2,
                lower.z + (upper.z - lower.z) / 2
            )
        }

    /**
     * Edges are upper minus lower, so a box with lower == upper has volume 0; lower (0,0,0) and
     * upper (2,3,4) give volume 24, topArea 8 and perimeter 36.
     */
    fun volume(): Int {
        return (upper.x - lower.x) * (upper.y - lower.y) * (upper.z - lower.z)
    }

    fun topArea(): Int {
        return (upper.x - lower.x) * (upper.z - lower.z)
    }

    fun perimeter(): Int {
        return (upper.x - lower.x) * 4 + (upper.y - lower.y) * 4 + (upper.z - lower.z) * 4
    }

    /**
     * Dimension 0 is x, 1 is y and 2 is z; any other index throws.
     */
    fun getRange(d: Int): Int {
        return when (d) {
            0 -> upper.x - lower.x
            1 -> upper.y - lower.y
            2 -> upper.z - lower.z
            else -> {
                throw IllegalStateException("Unknown dim: $d")
            }
        }
    }

    operator fun contains(bb: AABB): Boolean {
        return lower.x <= bb.lower.x && upper.x >= bb.upper.x &&
                lower.y <= bb.lower.y && upper.y >= bb.upper.y &&
                lower.z <= bb.lower.z && upper.z >= bb.upper.z
    }

    fun centroidCoord(d: Int): Double {
        return when (d) {
            0 -> lower.x.toDouble() + (upper.x - lower.x).toDouble() / 2
            1 -> lower.y.toDouble() + (upper.y - lower.y).toDouble() / 2
            2 -> lower.z.toDouble() + (upper.z - lower.z).toDouble() / 2
            else -> {
                throw IllegalStateException("Unknown dim: $d")
            }
        }
    }

    override fun hashCode(): Int {
        var result = lower.hashCode()
        result = 31 * result + upper.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        return other === this || (other is AABB && other.lower == lower && other.upper == upper)
    }

    /**
     * extend compares against ORIGIN by identity, so an equal zero box built elsewhere is merged
     * as a real box at the origin.
     */
    companion object {
        val ORIGIN = AABB(IntPos.ZERO, IntPos.ZERO)
    }
}
