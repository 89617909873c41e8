package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/** Stand-in for the game's vertex consumer: position, colour, then method_1344 ends the vertex. */
public interface class_4588 {
    class_4588 method_22912(double x, double y, double z);

    class_4588 method_1336(int red, int green, int blue, int alpha);

    void method_1344();

    default class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        Vector3f pos = matrix.transformPosition(new Vector3f(x, y, z));
        return method_22912(pos.x, pos.y, pos.z);
    }

    /**
     * Rounds to the nearest step, while the game's method truncates, so 0.999 gives 255 here but
     * 254 there.
     */
    default class_4588 method_22915(float red, float green, float blue, float alpha) {
        return method_1336(Math.round(red * 255), Math.round(green * 255), Math.round(blue * 255), Math.round(alpha * 255));
    }
}
