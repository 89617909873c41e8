package su.selleria.bApi.utils.rTree

/**
 * Integer block position, equal and hashed by value.
 */
data class IntPos(val x: Int, val y: Int, val z: Int) {
    companion object {
        val ZERO = IntPos(0, 0, 0)
    }
}
