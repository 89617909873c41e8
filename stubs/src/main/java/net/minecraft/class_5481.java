package net.minecraft;

/** Stand-in for the game's ordered text: it hands its characters to a visitor. */
@FunctionalInterface
public interface class_5481 {
    boolean accept(class_5224 visitor);
}
