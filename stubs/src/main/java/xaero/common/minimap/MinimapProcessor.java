package xaero.common.minimap;

import net.minecraft.class_1657;

/** Stand-in for the minimap mod's processor: its entity radar. */
public class MinimapProcessor {
    public final EntityRadar entityRadar = new EntityRadar();

    /** Places entities between their positions of the last and this tick. */
    public static class EntityRadar {
        public double getEntityX(class_1657 entity, float partial) {
            return entity.prevX + (entity.x - entity.prevX) * partial;
        }

        public double getEntityZ(class_1657 entity, float partial) {
            return entity.prevZ + (entity.z - entity.prevZ) * partial;
        }
    }
}
