package net.minecraft;

/** Stand-in for the game's crosshair hit result: its type and the point hit. */
public class class_239 {
    /** field_1333 is a miss, field_1332 a block hit. */
    public enum class_240 {
        field_1333, field_1332
    }

    private final class_240 type;
    private final class_243 pos;

    public class_239(class_240 type, class_243 pos) {
        this.type = type;
        this.pos = pos;
    }

    public class_240 method_17783() {
        return type;
    }

    public class_243 method_17784() {
        return pos;
    }
}
