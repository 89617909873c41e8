package net.minecraft;

/** Stand-in for the game's text visitor helpers. */
public final class class_5223 {
    /** Visits each code point of text in the given style, stopping when the visitor returns false. */
    public static boolean method_27474(String text, class_2583 style, class_5224 visitor) {
        for (int i = 0; i < text.length(); i += Character.charCount(text.codePointAt(i))) {
            if (!visitor.accept(i, style, text.codePointAt(i))) return false;
        }
        return true;
    }
}
