package xaero.common.minimap.render;

import net.minecraft.class_1657;
import net.minecraft.class_4587;

import xaero.common.graphics.CustomVertexConsumers;
import xaero.common.minimap.MinimapProcessor;

/** Stand-in for the minimap mod's renderer: its zoom, its map angle, and the method that draws the map. */
public class MinimapRenderer {
    public double zoom;
    private float yaw;

    public MinimapRenderer(double zoom) {
        this.zoom = zoom;
    }

    /** Draws the map around renderEntity; the stand-in draws no terrain and only takes the player's facing. */
    public void renderMinimap(class_4587 matrixStack, MinimapProcessor minimap, class_1657 renderEntity, int viewW, float partial, boolean lockedNorth, CustomVertexConsumers cvc) {
        yaw = renderEntity.yaw;
    }

    /** In degrees: 90 keeps north up; otherwise the way the player faces is up. */
    public double getRenderAngle(boolean lockedNorth) {
        return lockedNorth ? 90 : 270 - yaw;
    }
}
