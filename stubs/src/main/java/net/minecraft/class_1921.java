package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's render layer: drawing records the vertices, and the phases in force, in DRAWN. */
public class class_1921 extends class_4668 {
    public record Drawn(String layer, List<String> phases, List<class_287.Vertex> vertices) {
    }

    /** What was drawn, in order, for a run or a test to read. */
    public static final List<Drawn> DRAWN = new ArrayList<>();

    private final int expectedBufferSize;

    protected class_1921(String name, class_293 vertexFormat, class_293.class_5596 drawMode, int expectedBufferSize, boolean hasCrumbling, boolean translucent, Runnable startAction, Runnable endAction) {
        super(name, startAction, endAction);
        this.expectedBufferSize = expectedBufferSize;
    }

    public int method_22722() {
        return expectedBufferSize;
    }

    public void method_23012(class_287 buffer, class_8251 sorter) {
        method_23516();
        DRAWN.add(new Drawn(name, List.copyOf(ACTIVE), buffer.end()));
        method_23518();
    }
}
