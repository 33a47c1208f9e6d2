// Stand-in for Minecraft 1.12.2's AxisAlignedBB (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.util.math;

public class AxisAlignedBB {
    // Internal for the host (entity boxes and queries): the corners.
    public final double minX, minY, minZ, maxX, maxY, maxZ;

    public AxisAlignedBB(double x1, double y1, double z1, double x2, double y2, double z2) {
        minX = Math.min(x1, x2); minY = Math.min(y1, y2); minZ = Math.min(z1, z2);
        maxX = Math.max(x1, x2); maxY = Math.max(y1, y2); maxZ = Math.max(z1, z2);
    }

    /** expand: stretches the box toward the sign of each amount (a negative x moves minX down). */
    public AxisAlignedBB func_72321_a(double x, double y, double z) {
        return new AxisAlignedBB(
            x < 0 ? minX + x : minX, y < 0 ? minY + y : minY, z < 0 ? minZ + z : minZ,
            x > 0 ? maxX + x : maxX, y > 0 ? maxY + y : maxY, z > 0 ? maxZ + z : maxZ);
    }

    /** grow: every side moves out by d. */
    public AxisAlignedBB func_186662_g(double d) {
        return new AxisAlignedBB(minX - d, minY - d, minZ - d, maxX + d, maxY + d, maxZ + d);
    }

    /** calculateIntercept: the first point of segment from-to inside the box, or null when it misses. */
    public RayTraceResult func_72327_a(Vec3d from, Vec3d to) {
        double[] a = {from.field_72450_a, from.field_72448_b, from.field_72449_c};
        double[] d = {to.field_72450_a - a[0], to.field_72448_b - a[1], to.field_72449_c - a[2]};
        double[] lo = {minX, minY, minZ};
        double[] hi = {maxX, maxY, maxZ};
        double tMin = 0.0, tMax = 1.0;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(d[i]) < 1.0E-12) {
                if (a[i] < lo[i] || a[i] > hi[i]) return null;
            } else {
                double t1 = (lo[i] - a[i]) / d[i], t2 = (hi[i] - a[i]) / d[i];
                tMin = Math.max(tMin, Math.min(t1, t2));
                tMax = Math.min(tMax, Math.max(t1, t2));
                if (tMin > tMax) return null;
            }
        }
        return new RayTraceResult(new Vec3d(a[0] + d[0] * tMin, a[1] + d[1] * tMin, a[2] + d[2] * tMin));
    }

    // Internal for the host's box queries: true when the two boxes overlap.
    public boolean intersects(AxisAlignedBB o) {
        return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ;
    }

    @Override
    public String toString() { return "box[" + minX + ", " + minY + ", " + minZ + " -> " + maxX + ", " + maxY + ", " + maxZ + "]"; }
}
