package net.minecraft;

/** Stand-in for the game's player: the position of the last and this tick, and the facing, that the minimap reads. */
public class class_1657 {
    public double prevX;
    public double prevZ;
    public double x;
    public double z;
    public float yaw;
}
