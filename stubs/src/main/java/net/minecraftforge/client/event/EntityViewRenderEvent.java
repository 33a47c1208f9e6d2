// Stand-in for Forge 1.12.2's EntityViewRenderEvent (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraftforge.client.event;

import net.minecraft.entity.Entity;
import net.minecraftforge.fml.common.eventhandler.Event;

/** Posted while the view from the camera entity is set up. */
public class EntityViewRenderEvent extends Event {
    private final Entity entity;

    public EntityViewRenderEvent(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }

    /** The camera angles; handlers may change them. */
    public static class CameraSetup extends EntityViewRenderEvent {
        private float yaw;
        private float pitch;

        public CameraSetup(Entity entity, float yaw, float pitch) {
            super(entity);
            this.yaw = yaw;
            this.pitch = pitch;
        }

        public float getYaw() { return yaw; }
        public void setYaw(float yaw) { this.yaw = yaw; }
        public float getPitch() { return pitch; }
        public void setPitch(float pitch) { this.pitch = pitch; }
    }
}
