package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_4184;
import net.minecraft.class_4587;

/** Stand-in for Fabric API's world render context: the matrix stack and camera of the frame. */
public record WorldRenderContext(class_4587 matrixStack, class_4184 camera) {
}
