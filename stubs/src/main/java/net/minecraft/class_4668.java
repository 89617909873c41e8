package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;

/** Stand-in for the game's render phase: a named pair of start and end actions. */
public class class_4668 {
    /** The phases in force, as the GL state would hold them. */
    public static final Set<String> ACTIVE = new LinkedHashSet<>();

    protected static final class_4668 field_21370 = phase("field_21370");
    protected static final class_4668 field_21348 = phase("field_21348");
    protected static final class_4668 field_29442 = phase("field_29442");
    protected static final class_4668 field_21345 = phase("field_21345");
    protected static final class_4668 field_21384 = phase("field_21384");
    protected static final class_4668 field_21378 = phase("field_21378");

    protected final String name;
    private final Runnable start;
    private final Runnable end;

    public class_4668(String name, Runnable start, Runnable end) {
        this.name = name;
        this.start = start;
        this.end = end;
    }

    private static class_4668 phase(String name) {
        return new class_4668(name, () -> ACTIVE.add(name), () -> ACTIVE.remove(name));
    }

    public void method_23516() {
        start.run();
    }

    public void method_23518() {
        end.run();
    }
}
