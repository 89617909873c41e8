/*
 * Draws each stored region near the player onto the minimap as a coloured rectangle with four
 * Colors.border strips along its edges, all written into the CustomRenderTypes.MAP_CHUNK_OVERLAY
 * buffer. render returns at once while shouldDisplay is false. Otherwise it applies zoom, map
 * rotation and player offset to matrixStack, queries regions within viewW blocks of the player in
 * X and Z, and emits one drawBox per fill and per strip.
 */
package gg.selleria.regiondisplayer.client.renderer

import net.minecraft.class_1657
import net.minecraft.class_4587
import net.minecraft.class_4588

import org.joml.Matrix4f
import org.joml.Quaternionf

import su.selleria.regiondisplayer.data.ClientRegionStorage
import su.selleria.regiondisplayer.data.Colors

import xaero.common.graphics.CustomRenderTypes
import xaero.common.graphics.CustomVertexConsumers
import xaero.common.minimap.MinimapProcessor
import xaero.common.minimap.render.MinimapRenderer

class RegionRendererMinimap(
    storage: ClientRegionStorage,
    val shouldDisplay: () -> Boolean
) : RegionRendererBase(storage) {

    fun render(
        renderer: MinimapRenderer,
        matrixStack: class_4587,
        minimap: MinimapProcessor,
        renderEntity: class_1657,
        viewW: Int,
        partial: Float,
        lockedNorth: Boolean,
        cvc: CustomVertexConsumers
    ) {
        if (!shouldDisplay()) return

        val zoom = renderer.zoom
        val renderTypeBuffer = cvc.betterPVPRenderTypeBuffers
        val buffer = renderTypeBuffer.getBuffer(CustomRenderTypes.MAP_CHUNK_OVERLAY)
        // Rotation in radians of 90 degrees minus the minimap's render angle; a render angle of 90
        // gives no rotation.
        val angle = Math.toRadians(90.0 - renderer.getRenderAngle(lockedNorth))
        val playerX = minimap.entityRadar.getEntityX(renderEntity, partial)
        val playerZ = minimap.entityRadar.getEntityZ(renderEntity, partial)
        // The thickness shrinks as zoom grows: 2 / zoom, so zoom 4 gives 0.5.
        val regionBorder = (2f / zoom).toFloat()

        matrixStack.method_22903()
        matrixStack.method_22905(zoom.toFloat(), zoom.toFloat(), 1.0f)
        matrixStack.method_22907(Quaternionf().rotationXYZ(0.0f, 0.0f, (-angle).toFloat()))
        matrixStack.method_22904(-playerX, -playerZ, 0.0)

        query(playerX.toInt(), playerZ.toInt(), viewW) {
            val matrix = matrixStack.method_23760().method_23761()
            val offsetX = it.bb.lower.x
            val offsetZ = it.bb.lower.z
            // Bounds are inclusive, hence the +1: lower x 10 and upper x 12 make a width of 3
            // blocks.
            val width = it.bb.upper.x - it.bb.lower.x + 1
            val height = it.bb.upper.z - it.bb.lower.z + 1

            val mainColor = it.getColor()

            drawBox(matrix, buffer, offsetX.toFloat(), offsetZ.toFloat(), width.toFloat(), height.toFloat(), mainColor)

            // Capping at a quarter of the size keeps opposite strips from meeting; a region 1
            // block wide gets borders at most 0.25 thick.
            val borderWidth = regionBorder.coerceAtMost(width * 0.25f)
            val borderHeight = regionBorder.coerceAtMost(height * 0.25f)

            // Strips use offsetZ 0.5, separating them in depth from the fill drawn at 0; the top
            // and bottom strips are drawn first, then the left and right.
            drawBox(matrix, buffer, offsetX.toFloat(), offsetZ.toFloat(), width.toFloat(), borderHeight, Colors.border, 0.5f)
            drawBox(matrix, buffer, offsetX.toFloat(), offsetZ.toFloat() + height - borderHeight, width.toFloat(), borderHeight, Colors.border, 0.5f)

            drawBox(matrix, buffer, offsetX.toFloat(), offsetZ.toFloat(), borderWidth, height.toFloat(), Colors.border, 0.5f)
            drawBox(matrix, buffer, offsetX.toFloat() + width - borderWidth, offsetZ.toFloat(), borderWidth, height.toFloat(), Colors.border, 0.5f)
        }

        matrixStack.method_22909()
        renderTypeBuffer.method_22993()
    }

    /**
     * Emits the corners (x, y+h), (x+w, y+h), (x+w, y), (x, y) in that order, each transformed by
     * matrix and given the same colour; y carries the world Z axis here.
     */
    internal fun drawBox(matrix: Matrix4f, buffer: class_4588, x: Float, y: Float, w: Float, h: Float, c: Colors.Color, offsetZ: Float = 0f) {
        buffer
            .method_22918(matrix, x,     y + h, offsetZ)
            .method_22915(c.floatR, c.floatG, c.floatB, c.floatA)
            .method_1344()

        buffer
            .method_22918(matrix, x + w, y + h, offsetZ)
            .method_22915(c.floatR, c.floatG, c.floatB, c.floatA)
            .method_1344()

        buffer
            .method_22918(matrix, x + w, y,     offsetZ)
            .method_22915(c.floatR, c.floatG, c.floatB, c.floatA)
            .method_1344()

        buffer
            .method_22918(matrix, x,     y,     offsetZ)
            .method_22915(c.floatR, c.floatG, c.floatB, c.floatA)
            .method_1344()
    }
}
