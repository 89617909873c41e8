package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's buffer builder: it keeps the vertices written since method_1328. */
public class class_287 implements class_4588 {
    public record Vertex(double x, double y, double z, int color) {
    }

    private final List<Vertex> vertices = new ArrayList<>();
    private double x, y, z;
    private int color;

    /** The list grows as needed, so the size asked for is not reserved. */
    public class_287(int initialCapacity) {
    }

    public void method_1328(class_293.class_5596 drawMode, class_293 format) {
        vertices.clear();
    }

    @Override
    public class_4588 method_22912(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    @Override
    public class_4588 method_1336(int red, int green, int blue, int alpha) {
        color = alpha << 24 | red << 16 | green << 8 | blue;
        return this;
    }

    @Override
    public void method_1344() {
        vertices.add(new Vertex(x, y, z, color));
    }

    /** Hands over the vertices written so far and empties the buffer. */
    public List<Vertex> end() {
        List<Vertex> written = List.copyOf(vertices);
        vertices.clear();
        return written;
    }
}
