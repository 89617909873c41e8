package net.minecraft;

/** Stand-in for the game's text formatting: the one colour the mod uses. */
public enum class_124 {
    field_1065
}
