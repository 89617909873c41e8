package net.minecraft;

/** Stand-in for the game's resource identifier, such as a channel name. */
public final class class_2960 {
    private final String id;

    public class_2960(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
