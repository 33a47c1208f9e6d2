// Stand-in for Minecraft 1.12.2's RayTraceResult (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.util.math;

public class RayTraceResult {
    /** hitVec: where the segment first meets the box. */
    public final Vec3d field_72307_f;

    public RayTraceResult(Vec3d hitVec) { this.field_72307_f = hitVec; }
}
