package net.minecraft;

/** Stand-in for the game's text style: the formatting it carries. */
public final class class_2583 {
    public static final class_2583 field_24360 = new class_2583(null);

    private final class_124 formatting;

    private class_2583(class_124 formatting) {
        this.formatting = formatting;
    }

    public class_2583 method_10977(class_124 formatting) {
        return new class_2583(formatting);
    }
}
