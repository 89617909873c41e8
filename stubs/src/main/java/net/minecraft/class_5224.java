package net.minecraft;

/** Stand-in for the game's character visitor; returning false stops the visit. */
@FunctionalInterface
public interface class_5224 {
    boolean accept(int index, class_2583 style, int codePoint);
}
