package xaero.common.graphics;

import net.minecraft.class_1921;
import net.minecraft.class_290;
import net.minecraft.class_293;

/** Stand-in for the minimap mod's render layers: the overlay drawn over map chunks. */
public final class CustomRenderTypes {
    public static final class_1921 MAP_CHUNK_OVERLAY = new class_1921("map_chunk_overlay", class_290.field_1576, class_293.class_5596.field_27382, 256, false, true, () -> {}, () -> {}) {
    };
}
