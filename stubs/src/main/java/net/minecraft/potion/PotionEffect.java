// Stand-in for Minecraft 1.12.2's PotionEffect (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.potion;

public class PotionEffect {
    private final Potion potion;
    private int duration;
    private final int amplifier;

    public PotionEffect(Potion potion, int duration) { this(potion, duration, 0); }

    public PotionEffect(Potion potion, int duration, int amplifier) { this(potion, duration, amplifier, false, true); }

    public PotionEffect(Potion potion, int duration, int amplifier, boolean ambient, boolean showParticles) {
        this.potion = potion;
        this.duration = duration;
        this.amplifier = amplifier;
        // ambient and showParticles only change how the effect is drawn: nothing here
    }

    /** getPotion, getDuration, getAmplifier (0 is the first level). */
    public Potion func_188419_a() { return potion; }

    public int func_76459_b() { return duration; }

    public int func_76458_c() { return amplifier; }

    /** One tick: the duration runs down; false once it has run out. */
    public boolean tick() {
        if (duration > 0) duration--;
        return duration > 0;
    }

    @Override
    public String toString() { return potion + " x" + (amplifier + 1) + ", " + duration + " ticks"; }
}
