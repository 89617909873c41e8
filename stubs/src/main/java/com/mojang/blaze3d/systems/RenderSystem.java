package com.mojang.blaze3d.systems;

import net.minecraft.class_4587;

/** Stand-in for the game's render system: its model-view stack. */
public final class RenderSystem {
    private static final class_4587 MODEL_VIEW_STACK = new class_4587();

    public static class_4587 getModelViewStack() {
        return MODEL_VIEW_STACK;
    }

    /** The stand-in has no GPU to upload the matrix to, so there is nothing to do. */
    public static void applyModelViewMatrix() {
    }
}
