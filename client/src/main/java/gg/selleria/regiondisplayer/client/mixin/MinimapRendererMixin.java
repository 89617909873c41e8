package gg.selleria.regiondisplayer.client.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import gg.selleria.regiondisplayer.client.RegionDisplayerClient;
import net.minecraft.class_1657;
import net.minecraft.class_4587;
import xaero.common.graphics.CustomVertexConsumers;
import xaero.common.minimap.MinimapProcessor;
import xaero.common.minimap.render.MinimapRenderer;

/**
 * Draws the regions on the minimap once the minimap mod has drawn the map, with the objects it drew
 * the map with.
 */
@Mixin(value = MinimapRenderer.class, remap = false)
public class MinimapRendererMixin {
    @Inject(method = "renderMinimap", at = @At("TAIL"))
    private void borealis$renderRegions(class_4587 matrixStack, MinimapProcessor minimap, class_1657 renderEntity, int viewW, float partial, boolean lockedNorth, CustomVertexConsumers cvc, CallbackInfo ci) {
        RegionDisplayerClient.INSTANCE.getRegionRendererMinimap().render((MinimapRenderer) (Object) this, matrixStack, minimap, renderEntity, viewW, partial, lockedNorth, cvc);
    }
}
