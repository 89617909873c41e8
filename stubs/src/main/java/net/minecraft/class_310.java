package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;

/** Stand-in for the game's client: its options, text renderer, crosshair target, window and task queue. */
public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public class_239 field_1765;
    /** 854 by 480 pixels at a GUI scale of 2. */
    private final class_1041 window = new class_1041(427, 240);
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_1041 method_22683() {
        return window;
    }

    public void method_20493(Runnable task) {
        tasks.add(task);
    }

    /** The game's part: runs the queued tasks, as its main loop does. */
    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }
}
