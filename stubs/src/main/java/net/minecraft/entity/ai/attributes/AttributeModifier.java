// Stand-in for Minecraft 1.12.2's AttributeModifier (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.entity.ai.attributes;

import java.util.UUID;

public class AttributeModifier {
    private final UUID id;
    private final String name;
    private final double amount;
    /** 0: add to the base; 1: add amount x (base + additions); 2: multiply the total by (1 + amount). */
    private final int operation;

    public AttributeModifier(UUID id, String name, double amount, int operation) {
        this.id = id;
        this.name = name;
        this.amount = amount;
        this.operation = operation;
    }

    /** getID */
    public UUID func_111167_a() { return id; }
    /** getName */
    public String func_111166_b() { return name; }
    /** getOperation */
    public int func_111169_c() { return operation; }
    /** getAmount */
    public double func_111164_d() { return amount; }

    @Override
    public String toString() { return "AttributeModifier(" + name + ", " + amount + ", op " + operation + ")"; }
}
