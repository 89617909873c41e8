/*
 * Defines fixed RGBA colours for region overlays, each also given as packed ARGB and as 0–1
 * floats.
 */
package su.selleria.regiondisplayer.data

object Colors {
    data class Color(val r: Int, val g: Int, val b: Int, val a: Int) {
        /**
         * For canUseColor (40, 40, 255, 120) this gives 0x782828FF; an alpha above 127 makes the
         * Int negative.
         */
        val argb: Int = (a shl 24) or (r shl 16) or (g shl 8) or b
        val floatR: Float = r.toFloat() / 255
        val floatG: Float = g.toFloat() / 255
        val floatB: Float = b.toFloat() / 255
        val floatA: Float = a.toFloat() / 255
    }

    val white = Color(255, 255, 255, 255)
    val border = Color(0, 0, 0, 255)
    val canUseColor = Color(40, 40, 255, 120)
    val canBreakColor = Color(255, 120, 0, 120)
    val canBreakUseColor = Color(20, 255, 20, 120)
    val cantAnything = Color(140, 0, 0, 120)
    val noClaim = Color(139, 69, 19, 120)
}
