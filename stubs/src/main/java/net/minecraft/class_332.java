package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's draw context: it records each text drawn. */
public class class_332 {
    public record Text(String text, int x, int y, int color) {
    }

    public final List<Text> texts = new ArrayList<>();

    /**
     * Nothing is drawn and the shadow flag is ignored, unlike the game, which draws a shadow when
     * it is true.
     */
    public int method_51430(class_327 textRenderer, class_5481 text, int x, int y, int color, boolean shadow) {
        StringBuilder string = new StringBuilder();
        text.accept((index, style, codePoint) -> {
            string.appendCodePoint(codePoint);
            return true;
        });
        texts.add(new Text(string.toString(), x, y, color));
        return x + textRenderer.method_30880(text);
    }
}
