package net.minecraft;

/** Stand-in for the game's key binding: it reports whether its key is held. */
public class class_304 {
    private final int code;
    private boolean pressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.code = code;
    }

    public boolean method_1434() {
        return pressed;
    }

    /** The game's part: tells the binding that a key went down or up. */
    public void onKey(int code, boolean down) {
        if (code == this.code) pressed = down;
    }
}
