// Stand-in for Minecraft 1.12.2's Vec3d (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.util.math;

public class Vec3d {
    /** x, y, z */
    public final double field_72450_a;
    public final double field_72448_b;
    public final double field_72449_c;

    public Vec3d(double x, double y, double z) {
        this.field_72450_a = x;
        this.field_72448_b = y;
        this.field_72449_c = z;
    }

    /** add */
    public Vec3d func_178787_e(Vec3d o) {
        return new Vec3d(field_72450_a + o.field_72450_a, field_72448_b + o.field_72448_b, field_72449_c + o.field_72449_c);
    }

    /** scale */
    public Vec3d func_186678_a(double f) { return new Vec3d(field_72450_a * f, field_72448_b * f, field_72449_c * f); }

    /** normalize: the zero vector stays zero. */
    public Vec3d func_72432_b() {
        double len = Math.sqrt(field_72450_a * field_72450_a + field_72448_b * field_72448_b + field_72449_c * field_72449_c);
        return len < 1.0E-4 ? new Vec3d(0, 0, 0) : new Vec3d(field_72450_a / len, field_72448_b / len, field_72449_c / len);
    }

    /** squareDistanceTo */
    public double func_72436_e(Vec3d o) {
        double dx = o.field_72450_a - field_72450_a, dy = o.field_72448_b - field_72448_b, dz = o.field_72449_c - field_72449_c;
        return dx * dx + dy * dy + dz * dz;
    }

    @Override
    public String toString() { return "(" + field_72450_a + ", " + field_72448_b + ", " + field_72449_c + ")"; }
}
