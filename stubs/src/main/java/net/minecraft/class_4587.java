package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

/** Stand-in for the game's matrix stack, on JOML's matrices. */
public class class_4587 {
    /** One entry of the stack: its position matrix. */
    public static final class class_4665 {
        /**
         * Only the position matrix is kept; the game's entry also holds a normal matrix, which its
         * scale and rotate update.
         */
        private final Matrix4f position;

        class_4665(Matrix4f position) {
            this.position = position;
        }

        public Matrix4f method_23761() {
            return position;
        }
    }

    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        stack.add(new class_4665(new Matrix4f()));
    }

    public class_4665 method_23760() {
        return stack.getLast();
    }

    public void method_22903() {
        stack.addLast(new class_4665(new Matrix4f(method_23760().position)));
    }

    public void method_22909() {
        stack.removeLast();
    }

    public void method_22904(double x, double y, double z) {
        method_23760().position.translate((float) x, (float) y, (float) z);
    }

    public void method_22905(float x, float y, float z) {
        method_23760().position.scale(x, y, z);
    }

    public void method_22907(Quaternionf rotation) {
        method_23760().position.rotate(rotation);
    }
}
