// Stand-in for Minecraft 1.12.2's EntityAITasks (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.entity.ai;

import java.util.ArrayList;
import java.util.List;

public class EntityAITasks {
    // Internal: one added task with its priority (lower runs first and wins conflicts).
    public static class EntityAITaskEntry {
        public final int priority;
        public final EntityAIBase action;
        public boolean using;

        EntityAITaskEntry(int priority, EntityAIBase action) {
            this.priority = priority;
            this.action = action;
        }
    }

    public final List<EntityAITaskEntry> taskEntries = new ArrayList<>();

    /** addTask */
    public void func_75776_a(int priority, EntityAIBase task) {
        int i = 0;
        while (i < taskEntries.size() && taskEntries.get(i).priority <= priority) i++;
        taskEntries.add(i, new EntityAITaskEntry(priority, task));
    }

    /** removeTask */
    public void func_85156_a(EntityAIBase task) {
        for (EntityAITaskEntry e : new ArrayList<>(taskEntries)) {
            if (e.action == task) {
                if (e.using) e.action.func_75251_c();
                taskEntries.remove(e);
            }
        }
    }

    /** onUpdateTasks: stop finished tasks, start tasks that may run, then update the running ones. */
    public void func_75774_a() {
        for (EntityAITaskEntry e : taskEntries) {
            if (e.using && !e.action.func_75253_b()) {
                e.using = false;
                e.action.func_75251_c();
            }
        }
        for (EntityAITaskEntry e : taskEntries) {
            if (e.using || !canStart(e) || !e.action.func_75250_a()) continue;
            for (EntityAITaskEntry other : taskEntries) {
                if (other.using && (other.action.func_75247_h() & e.action.func_75247_h()) != 0) {
                    other.using = false;
                    other.action.func_75251_c();
                }
            }
            e.using = true;
            e.action.func_75249_e();
        }
        for (EntityAITaskEntry e : taskEntries) {
            if (e.using) e.action.func_75246_d();
        }
    }

    // A task may start unless a running task of equal or higher priority shares a mutex bit.
    private boolean canStart(EntityAITaskEntry e) {
        for (EntityAITaskEntry other : taskEntries) {
            if (other == e || !other.using) continue;
            if ((other.action.func_75247_h() & e.action.func_75247_h()) != 0 && other.priority <= e.priority) return false;
        }
        return true;
    }
}
