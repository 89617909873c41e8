package net.minecraft;

/** Stand-in for the game's vertex sorter; the stand-in layers keep quads in the order written. */
public final class class_8251 {
    public static final class_8251 field_43361 = new class_8251();
}
