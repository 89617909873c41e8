package net.minecraft;

/** Stand-in for the game's text renderer: a fixed-width font of 6 pixels a character. */
public class class_327 {
    public int method_30880(class_5481 text) {
        int[] width = {0};
        text.accept((index, style, codePoint) -> {
            width[0] += 6;
            return true;
        });
        return width[0];
    }
}
