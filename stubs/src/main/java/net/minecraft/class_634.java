package net.minecraft;

/** Stand-in for the game's client play network handler; the mod does not use it. */
public class class_634 {
}
