/*
 * Defines one custom render layer, REGIONS. Its setup and teardown each walk the same six
 * class_4668 states in the same order, calling method_23516 before drawing and method_23518 after.
 */
package gg.selleria.regiondisplayer.client.renderer;

import com.google.common.collect.ImmutableList;

import net.minecraft.class_1921;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_4668;

public class RegionRenderLayer extends class_1921 {

    /**
     * Expected buffer size is 6 * 16 * 1024 = 98304; the false and true that follow are passed as
     * hasCrumbling and translucent.
     */
    public static final class_1921 REGIONS = new RegionRenderLayer(
            "borealis_regions",
            class_290.field_1576,
            class_293.class_5596.field_27382,
            6 * 16 * 1024,
            false,
            true,
            () -> ImmutableList.of(
                    class_4668.field_21370,
                    class_4668.field_21348,
                    class_4668.field_29442,
                    class_4668.field_21345,
                    class_4668.field_21384,
                    class_4668.field_21378
            ).forEach(class_4668::method_23516),
            () -> ImmutableList.of(
                    class_4668.field_21370,
                    class_4668.field_21348,
                    class_4668.field_29442,
                    class_4668.field_21345,
                    class_4668.field_21384,
                    class_4668.field_21378
            ).forEach(class_4668::method_23518)
    );

    /**
     * Private, so REGIONS is the only instance this class creates; every argument is forwarded
     * unchanged to class_1921.
     */
    private RegionRenderLayer(String name, class_293 vertexFormat, class_293.class_5596 drawMode, int expectedBufferSize, boolean hasCrumbling, boolean translucent, Runnable startAction, Runnable endAction) {
        super(name, vertexFormat, drawMode, expectedBufferSize, hasCrumbling, translucent, startAction, endAction);
    }
}
