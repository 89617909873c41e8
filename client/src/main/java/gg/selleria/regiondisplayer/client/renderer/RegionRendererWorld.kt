/*
 * Draws each region that the inherited query hands back as a colored box, padded slightly beyond
 * its block bounds. render first checks shouldDisplay, then offsets the matrix stack by the camera
 * position and begins the shared bufferBuilder. It then appends 24 vertices per region through
 * cVert, copies the pose into the RenderSystem model-view stack and hands the buffer to
 * renderType. The buffer is one field reused across frames, so each render call begins it before
 * adding vertices.
 */
package gg.selleria.regiondisplayer.client.renderer

import com.mojang.blaze3d.systems.RenderSystem

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext
import net.minecraft.class_287
import net.minecraft.class_290
import net.minecraft.class_293
import net.minecraft.class_8251

import su.selleria.regiondisplayer.data.ClientRegionStorage
import su.selleria.regiondisplayer.data.Colors

class RegionRendererWorld(
    storage: ClientRegionStorage, val shouldDisplay: () -> Boolean
) : RegionRendererBase(storage) {

    private val renderType = RegionRenderLayer.REGIONS
    /**
     * One buffer lives as long as the renderer; render begins it with method_1328 each frame
     * before any vertex is added.
     */
    private val bufferBuilder = class_287(renderType.method_22722())

    /**
     * Emits one vertex at (x, y, z) with the color's r, g, b and a; callers supply four per face.
     */
    private fun cVert(consumer: class_287, x: Double, y: Double, z: Double, color: Colors.Color) {
        consumer.method_22912(x, y, z).method_1336(
            color.r, color.g, color.b, color.a
        ).method_1344()
    }

    public fun render(ctx: WorldRenderContext) {
        // Returns before any matrix or buffer call, so a hidden frame leaves nothing to undo.
        if (!shouldDisplay())
            return

        val matrices = ctx.matrixStack()
        val camera = ctx.camera()
        val cameraPos = camera.method_19326()

        // Paired with the final matrices.method_22909 call; the two must stay balanced.
        matrices.method_22903()
        // Offset by the negated camera position, so box corners given in world coordinates end up
        // relative to the camera.
        matrices.method_22904(-cameraPos.field_1352, -cameraPos.field_1351, -cameraPos.field_1350)

        bufferBuilder.method_1328(class_293.class_5596.field_27382, class_290.field_1576)

        // Camera x and z are truncated toward zero by toInt, so -12.7 becomes -12; 256 is passed
        // through unchanged.
        query(cameraPos.field_1352.toInt(), cameraPos.field_1350.toInt(), 256) { r ->
            val color = r.getColor()
            // Upper gets +1.1 and lower -0.1, so a region whose lower and upper x are both 5 spans
            // 4.9 to 6.1: the full block plus 0.1 on each side.
            val upper = r.bb.upper
            val lower = r.bb.lower

            // Each group of four vertices is one face of the region's box, padded by 0.1 on every side
            cVert(bufferBuilder, lower.x - 0.1, lower.y - 0.1, lower.z - 0.1, color)
            cVert(bufferBuilder, lower.x - 0.1, upper.y + 1.1, lower.z - 0.1, color)
            cVert(bufferBuilder, upper.x + 1.1, upper.y + 1.1, lower.z - 0.1, color)
            cVert(bufferBuilder, upper.x + 1.1, lower.y - 0.1, lower.z - 0.1, color)

            cVert(bufferBuilder, lower.x - 0.1, lower.y - 0.1, upper.z + 1.1, color)
            cVert(bufferBuilder, lower.x - 0.1, upper.y + 1.1, upper.z + 1.1, color)
            cVert(bufferBuilder, upper.x + 1.1, upper.y + 1.1, upper.z + 1.1, color)
            cVert(bufferBuilder, upper.x + 1.1, lower.y - 0.1, upper.z + 1.1, color)

            // Faces come in the order lower z, upper z, lower y, upper y, lower x, upper x, giving
            // 24 vertices per region.
            cVert(bufferBuilder, lower.x - 0.1, lower.y - 0.1, lower.z - 0.1, color)
            cVert(bufferBuilder, lower.x - 0.1, lower.y - 0.1, upper.z + 1.1, color)
            cVert(bufferBuilder, upper.x + 1.1, lower.y - 0.1, upper.z + 1.1, color)
            cVert(bufferBuilder, upper.x + 1.1, lower.y - 0.1, lower.z - 0.1, color)

            cVert(bufferBuilder, lower.x - 0.1, upper.y + 1.1, lower.z - 0.1, color)
            cVert(bufferBuilder, lower.x - 0.1, upper.y + 1.1, upper.z + 1.1, color)
            cVert(bufferBuilder, upper.x + 1.1, upper.y + 1.1, upper.z + 1.1, color)
            cVert(bufferBuilder, upper.x + 1.1, upper.y + 1.1, lower.z - 0.1, color)

            cVert(bufferBuilder, lower.x - 0.1, lower.y - 0.1, lower.z - 0.1, color)
            cVert(bufferBuilder, lower.x - 0.1, lower.y - 0.1, upper.z + 1.1, color)
            cVert(bufferBuilder, lower.x - 0.1, upper.y + 1.1, upper.z + 1.1, color)
            cVert(bufferBuilder, lower.x - 0.1, upper.y + 1.1, lower.z - 0.1, color)

            cVert(bufferBuilder, upper.x + 1.1, lower.y - 0.1, lower.z - 0.1, color)
            cVert(bufferBuilder, upper.x + 1.1, lower.y - 0.1, upper.z + 1.1, color)
            cVert(bufferBuilder, upper.x + 1.1, upper.y + 1.1, upper.z + 1.1, color)
            cVert(bufferBuilder, upper.x + 1.1, upper.y + 1.1, lower.z - 0.1, color)
        }

        val modelViewStack = RenderSystem.getModelViewStack()
        modelViewStack.method_22903()
        // Sets the model-view top to identity times the pose from matrices, so the camera offset
        // above is what applyModelViewMatrix uploads.
        modelViewStack.method_23760().method_23761().identity().mul(matrices.method_23760().method_23761())

        RenderSystem.applyModelViewMatrix()

        // Comes after the model-view matrix is applied, so the buffered vertices are drawn with
        // the camera-relative transform.
        renderType.method_23012(bufferBuilder, class_8251.field_43361)
        // Undone in reverse order of setup: the model-view stack first, then matrices.
        modelViewStack.method_22909()
        matrices.method_22909()
    }

}
