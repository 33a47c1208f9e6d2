// Stand-in for Minecraft 1.12.2's EntityAIBase (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.entity.ai;

public abstract class EntityAIBase {
    private int mutexBits;

    /** shouldExecute */
    public abstract boolean func_75250_a();

    /** shouldContinueExecuting */
    public boolean func_75253_b() { return func_75250_a(); }

    /** startExecuting */
    public void func_75249_e() {
    }

    /** resetTask */
    public void func_75251_c() {
    }

    /** updateTask */
    public void func_75246_d() {
    }

    /** setMutexBits: tasks sharing a bit do not run together. */
    public void func_75248_a(int bits) { this.mutexBits = bits; }

    /** getMutexBits */
    public int func_75247_h() { return mutexBits; }
}
