/*
 * Each HUD frame, finds the region containing the block at mc.field_1765's position and draws its
 * name in square brackets near the top of the screen, tinted with the colour the base class picks.
 * When there is no hit, the hit type is class_239.class_240.field_1333, or no region is found, it
 * draws GLOBAL in Colors.white instead. Text goes through formatText, which keeps the last
 * formatted name so an unchanged name is not rebuilt every frame.
 */
package gg.selleria.regiondisplayer.client.renderer

import net.minecraft.class_124
import net.minecraft.class_239
import net.minecraft.class_2583
import net.minecraft.class_310
import net.minecraft.class_332
import net.minecraft.class_5223
import net.minecraft.class_5224
import net.minecraft.class_5481

import su.selleria.bApi.utils.rTree.AABB
import su.selleria.bApi.utils.rTree.IntPos
import su.selleria.regiondisplayer.data.ClientRegion
import su.selleria.regiondisplayer.data.ClientRegionStorage
import su.selleria.regiondisplayer.data.Colors

import kotlin.math.floor
import kotlin.math.roundToInt

class RegionRendererHud(storage: ClientRegionStorage) : RegionRendererBase(storage) {
    /**
     * Single-entry cache of the last name and its formatted text; any different name replaces it.
     */
    var previous: Pair<String, class_5481>? = null

    fun formatText(text: String): class_5481 {
        // Reuse the last formatted text while the region name stays the same
        if (previous != null && previous!!.first == text) return previous!!.second
        // Visiting stops at the first emit that returns false, because the three calls are joined
        // with &&; the brackets use style and the name uses class_2583.field_24360.
        val formatted = class_5481 { visitor: class_5224 ->
            class_5223.method_27474(
                "[",
                style,
                visitor
            ) && class_5223.method_27474(text, class_2583.field_24360, visitor) && class_5223.method_27474(
                "]",
                style,
                visitor
            )
        }
        previous = Pair(text, formatted)
        return formatted
    }

    private val style: class_2583 = class_2583.field_24360.method_10977(class_124.field_1065)
    private val regionNameWidth = 100
    private val regionNameHeight = 40

    private val regionNameX = 0.5F
    private var regionNameY = 0F

    fun render(context: class_332, delta: Float) {
        val mc = class_310.method_1551()
        // Nothing is drawn while mc.field_1690.field_1842 is true.
        if (mc.field_1690.field_1842) return

        val textRenderer = mc.field_1772
        val hitResult = mc.field_1765
        val region: ClientRegion? = if (hitResult != null && hitResult.method_17783() != class_239.class_240.field_1333) {
            val pos = IntPos(
                floor(hitResult.method_17784().field_1352).toInt(),
                floor(hitResult.method_17784().field_1351).toInt(),
                floor(hitResult.method_17784().field_1350).toInt()
            )
            // Flooring gives the block that contains the hit point, so a coordinate of -0.5 maps
            // to -1, not 0.
            val aabb = AABB(pos, pos)

            storage.tree.intersects(aabb, ClientRegion.highestPriorityRetriever)
        }
        else null

        val color = region?.getColor() ?: Colors.white
        val name = region?.name ?: "GLOBAL"

        val formattedText = formatText(name)
        val textWidth = textRenderer.method_30880(formattedText)
        val screenWidth = mc.method_22683().method_4486()
        val screenHeight = mc.method_22683().method_4502()

        // With regionNameX at 0.5 the text is centred. For example, width 400 and text 60 give
        // 300*0.5+50-30 = 170. The clamp stops it running past the right edge; text wider than the
        // screen starts at the left edge.
        val x = ((screenWidth - regionNameWidth) * regionNameX + regionNameWidth * 0.5F - (textWidth * 0.5F)).coerceIn(0F, (screenWidth.toFloat() - textWidth - 1).coerceAtLeast(0F))
        // With regionNameY at 0 this is always 5, whatever the screen height.
        val y = ((screenHeight - regionNameHeight) * regionNameY + 5F)

        // The OR sets the top byte to 255, so the text is opaque whatever alpha color.argb holds;
        // this second formatText call returns the cached text.
        context.method_51430(textRenderer, formatText(name), x.roundToInt(), y.roundToInt(), color.argb or (255 shl 24), false)
    }
}
