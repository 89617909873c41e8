/*
 * Base for the region renderers, giving them the shared storage, a colour rule based on
 * permissions and a square query around a position.
 */
package gg.selleria.regiondisplayer.client.renderer

import su.selleria.bApi.utils.rTree.AABB
import su.selleria.bApi.utils.rTree.IntPos
import su.selleria.regiondisplayer.data.ClientRegion
import su.selleria.regiondisplayer.data.ClientRegionStorage
import su.selleria.regiondisplayer.data.Colors

abstract class RegionRendererBase(val storage: ClientRegionStorage) {
    protected fun ClientRegion.getColor(): Colors.Color {
        // xor is true when exactly one permission holds; both give canBreakUseColor and neither
        // gives cantAnything.
        return if (canDestroy xor canUse) {
            if (canUse) Colors.canUseColor
            else Colors.canBreakColor
        }
        else if (canDestroy && canUse) Colors.canBreakUseColor
        else Colors.cantAnything
    }

    protected fun query(posX: Int, posZ: Int, viewDistance: Int, consumer: (ClientRegion) -> Unit) {
        // The box spans viewDistance each way in X and Z and covers Y 0 to 256; posX 100 with
        // viewDistance 16 covers X 84 to 116.
        storage.tree.intersects(
                AABB(IntPos(posX - viewDistance, 0,posZ - viewDistance),
                     IntPos(posX + viewDistance, 256, posZ + viewDistance)),
                consumer
            )
    }
}
