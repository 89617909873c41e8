package xaero.common.graphics;

import net.minecraft.class_4597;

/** Stand-in for the minimap mod's vertex consumers: the buffers the minimap draws through. */
public class CustomVertexConsumers {
    public final class_4597.class_4598 betterPVPRenderTypeBuffers = new class_4597.class_4598();
}
