package com.draririo.woc.rpg;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.MobEffects;
import net.minecraft.init.SoundEvents;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;

/**
 * Spell.java - Definición de un hechizo individual.
 *
 * Cada hechizo tiene:
 *   - ID único (ej: "mage_fireball")
 *   - Nombre visual, descripción, clase requerida, nivel requerido
 *   - Coste de mana, cooldown y rango
 *   - Efecto (lambda/callback que se ejecuta al lanzar)
 *   - Icono (textura para el GUI)
 */
public class Spell {

    // =======================================================
    //  CAMPOS
    // =======================================================

    public final String id;
    public final String displayName;
    public final String description;
    public final int classId;           // ID de la clase
    public final int requiredLevel;     // Nivel mínimo para aprender
    public final int manaCost;
    public final int cooldownTicks;     // Cooldown en ticks (20 ticks = 1 seg)
    public final double range;          // Rango en bloques
    public final CastType castType;     // INSTANT, RANGED, AOE, SELF
    public final ResourceLocation icon;  // Textura del icono

    /** Efecto del hechizo: lambda que recibe (caster, target, world, Spell). */
    public final SpellEffect effect;

    // =======================================================
    //  ENUM DE TIPO DE LANZAMIENTO
    // =======================================================

    public enum CastType {
        INSTANT,    // Busca una entidad cercana (4 bloques si no hay rango)
        RANGED,     // Requiere mirar a una entidad dentro del rango
        AOE,        // Efecto en área alrededor del caster
        SELF        // Buff que se aplica a sí mismo
    }

    // =======================================================
    //  INTERFAZ FUNCIONAL DE EFECTO
    // =======================================================

    /**
     * Lambda que se ejecuta cuando el hechizo se lanza.
     *
     * @param caster  El jugador que lanzó el hechizo
     * @param target  La entidad objetivo (puede ser el caster, un mob, o null si no se encontró ninguna)
     * @param world   El mundo actual
     * @param spell   La referencia al hechizo (para leer sus stats)
     * @return true si el hechizo se lanzó correctamente
     */
    public interface SpellEffect {
        /**
         * Returning false tells the caller the spell did nothing, for example when there is no
         * target or a condition such as Execute's health threshold fails.
         */
        boolean apply(EntityPlayer caster, Entity target, World world, Spell spell);
    }

    // =======================================================
    //  CONSTRUCTOR
    // =======================================================

    public Spell(String id, String displayName, String description,
                 int classId, int requiredLevel, int manaCost,
                 int cooldownTicks, double range, CastType castType,
                 String iconPath, SpellEffect effect) {
        this.id = id;
        this.displayName = displayName;
        this.description = description;
        this.classId = classId;
        this.requiredLevel = requiredLevel;
        this.manaCost = manaCost;
        this.cooldownTicks = cooldownTicks;
        this.range = range;
        this.castType = castType;
        // The icon path is built from the short name, so "fireball" becomes
        // woc:textures/spells/fireball.png.
        this.icon = new ResourceLocation("woc",
                "textures/spells/" + iconPath + ".png");
        this.effect = effect;
    }

    // =======================================================
    //  LANZAMIENTO
    // =======================================================

    /**
     * Intenta lanzar el hechizo. Busca el objetivo según el CastType.
     *
     * @param caster El jugador que lanza
     * @param world  El mundo
     * @return true si el efecto se ejecutó
     */
    public boolean cast(EntityPlayer caster, World world) {
        // With no effect attached, casting does nothing and reports failure, so a spell may be
        // defined before its effect exists.
        if (effect == null) return false;

        Entity target = null;

        // The switch covers all four cast types, so target stays null only when a raycast finds
        // nothing. A null castType makes the switch itself throw.
        switch (castType) {
            case SELF:
                target = caster;
                break;

            case INSTANT:
                // Busca entidad dentro del rango, o a 4 bloques si no tiene rango
                target = raycastEntity(caster, range > 0 ? range : 4.0);
                break;

            // Unlike INSTANT there is no fallback reach here; the spell's own range is used as is.
            case RANGED:
                // Busca entidad en el rango especificado
                target = raycastEntity(caster, range);
                break;

            case AOE:
                // AOE no necesita target específico, se auto-cast
                target = caster;
                break;
        }

        // For INSTANT and RANGED the target can be null when nothing is in line of sight. Every
        // effect that needs a victim checks for null first, and the heals and buffs fall back to
        // the caster.
        return effect.apply(caster, target, world, this);
    }

    /**
     * Lanza un raycast desde los ojos del jugador para encontrar
     * una entidad viva en línea de visión.
     */
    private Entity raycastEntity(EntityPlayer caster, double reach) {
        Vec3d eyePos = caster.func_174824_e(1.0F);
        Vec3d look = caster.func_70676_i(1.0F);
        Vec3d endPos = eyePos.func_178787_e(look.func_186678_a(reach));

        // The caster's box is stretched along the look vector by the full reach and grown by one
        // more block, so the entity query covers the whole sight segment. For example, a reach of
        // 4 looking straight along x stretches the box 4 blocks that way.
        AxisAlignedBB searchBox = caster.func_174813_aQ()
                .func_72321_a(look.field_72450_a * reach, look.field_72448_b * reach, look.field_72449_c * reach)
                .func_186662_g(1.0);

        // The caster is excluded from the query, and only living entities that pass the second
        // check in the filter are kept.
        List<Entity> entities = caster.field_70170_p.func_175674_a(
                caster, searchBox,
                e -> e instanceof EntityLivingBase && e.func_70089_S());

        Entity closest = null;
        // Starts at reach squared. A hit is kept only when its distance value is below this bound,
        // and each kept hit lowers the bound so the nearest one wins.
        double closestDist = reach * reach;

        for (Entity e : entities) {
            AxisAlignedBB box = e.func_174813_aQ();
            RayTraceResult ray =
                    box.func_72327_a(eyePos, endPos);
            // A null result means the sight segment misses this entity's box, so it is skipped
            // even though it lies inside the search box.
            if (ray != null) {
                double dist = eyePos.func_72436_e(ray.field_72307_f);
                if (dist < closestDist) {
                    closestDist = dist;
                    closest = e;
                }
            }
        }

        // Null when nothing on the segment was hit. INSTANT and RANGED pass that null straight to
        // the effect.
        return closest;
    }

    // =======================================================
    //  EFECTOS DE HECHIZOS
    // =======================================================

    // =====================================================
    //  Efectos de daño mágico
    // =====================================================

    /** Fireball: 50 daño + bonus por intelecto + 3 segundos de quemadura */
    public static final SpellEffect EFFECT_FIREBALL = (caster, target, world, spell) -> {
        if (target == null) return false;

        float baseDamage = 50.0F;
        float bonusDamage = 0.0F;
        int critChance = 0;

        // Intelecto aumenta el daño de fuego
        if (caster instanceof EntityPlayer) {
            IRPGCapability rpg = caster.getCapability(
                    RPGCapability.CAPABILITY, null);
            if (rpg != null) {
                // Intellect adds 0.7 damage per point. With 20 intellect the hit is 50 + 14 = 64.
                bonusDamage = rpg.getIntellect() * 0.7F;
                critChance = rpg.getCritChance();
            }
        }

        float totalDamage = baseDamage + bonusDamage;

        // Crítico
        boolean isCrit = caster.field_70170_p.field_73012_v.nextInt(100) < critChance;
        // A fire crit multiplies by 1.5, so the 64 from the example becomes 96. Heroic Strike uses
        // 2.0 instead.
        if (isCrit) totalDamage *= 1.5F;

        target.func_70097_a(DamageSource.field_76376_m, totalDamage);
        target.func_70015_d(3);

        // Partículas de fuego
        world.func_175688_a(EnumParticleTypes.FLAME,
                target.field_70165_t, target.field_70163_u + 1, target.field_70161_v,
                0.5, 0.5, 0.5, new int[]{10});
        // The extra magic particles appear only on a crit, so they show players that the crit went
        // off.
        if (isCrit) {
            world.func_175688_a(EnumParticleTypes.CRIT_MAGIC,
                    target.field_70165_t, target.field_70163_u + 1, target.field_70161_v,
                    0.5, 0.5, 0.5, new int[]{30});
        }

        world.func_184148_a(null, target.field_70165_t, target.field_70163_u, target.field_70161_v,
                SoundEvents.field_187616_bj, SoundCategory.PLAYERS, 1.0F, 1.0F);
        return true;
    };

    /** Frostbolt: 35 daño + ralentización */
    public static final SpellEffect EFFECT_FROSTBOLT = (caster, target, world, spell) -> {
        if (target == null) return false;

        target.func_70097_a(DamageSource.field_76376_m, 35.0F);

        // Non-living targets still take the damage but get no slowness. The 100 ticks last 5
        // seconds.
        if (target instanceof EntityLivingBase) {
            ((EntityLivingBase) target).func_70690_d(
                    new PotionEffect(
                            MobEffects.field_76421_d, 100, 2)); // Slowness III, 5 seg
        }

        world.func_175688_a(EnumParticleTypes.SNOWBALL,
                target.field_70165_t, target.field_70163_u + 1, target.field_70161_v,
                0.5, 0.5, 0.5, new int[]{15});

        world.func_184148_a(null, target.field_70165_t, target.field_70163_u, target.field_70161_v,
                SoundEvents.field_187561_bM, SoundCategory.PLAYERS, 1.0F, 1.5F);
        return true;
    };

    /** Arcane Missiles: 3 impactos de 25 daño sobre un objetivo */
    public static final SpellEffect EFFECT_ARCANE_MISSILES = (caster, target, world, spell) -> {
        if (target == null) return false;

        float damage = 25.0F;
        // Three separate hits of 25 each, 75 in total, all in the same tick: the hurt-resistance
        // time is cleared before each hit so none is refused.
        for (int i = 0; i < 3; i++) {
            target.field_70172_ad = 0;
            target.func_70097_a(DamageSource.field_76376_m, damage);
        }

        world.func_175688_a(EnumParticleTypes.CRIT_MAGIC,
                target.field_70165_t, target.field_70163_u + 1, target.field_70161_v,
                0.5, 0.5, 0.5, new int[]{20});

        return true;
    };

    /** Frost Nova: AOE 30 daño + root en área de 8 bloques */
    public static final SpellEffect EFFECT_FROST_NOVA = (caster, target, world, spell) -> {
        double radius = 8.0;

        // The search area is the caster's box grown by 8 on every side, a square, so mobs in its
        // corners are hit beyond the ring of particles. The caster is never hit.
        List<EntityLivingBase> entities = world.func_175647_a(
                EntityLivingBase.class,
                caster.func_174813_aQ().func_186662_g(radius),
                e -> e != caster && e.func_70089_S());

        for (EntityLivingBase e : entities) {
            e.func_70097_a(DamageSource.field_76376_m, 30.0F);
            // Each victim gets 200 ticks of slowness, which is 10 seconds.
            e.func_70690_d(new PotionEffect(
                    MobEffects.field_76421_d, 200, 3)); // Slowness IV, 10 seg
        }

        // Partículas de AOE
        for (int i = 0; i < 30; i++) {
            // Thirty points spaced 12 degrees apart trace a ring at the same 8-block radius as the
            // search.
            double angle = i * 2 * Math.PI / 30;
            double px = caster.field_70165_t + Math.cos(angle) * radius;
            double pz = caster.field_70161_v + Math.sin(angle) * radius;
            world.func_175688_a(EnumParticleTypes.SNOWBALL,
                    px, caster.field_70163_u + 1, pz, 0, 0.5, 0, new int[]{5});
        }

        world.func_184148_a(null, caster.field_70165_t, caster.field_70163_u, caster.field_70161_v,
                SoundEvents.field_187561_bM, SoundCategory.PLAYERS, 1.5F, 0.5F);
        return true;
    };

    // =====================================================
    //  Efectos de curación y protección
    // =====================================================

    /** Heal: 150 HP + bonus por espíritu */
    public static final SpellEffect EFFECT_HEAL = (caster, target, world, spell) -> {
        // Falls back to the caster when the target is null or not living. SELF and AOE spells
        // already pass the caster here.
        EntityLivingBase healTarget = (target instanceof EntityLivingBase)
                ? (EntityLivingBase) target : caster;

        float baseHeal = 150.0F;
        float bonusHeal = 0.0F;

        if (caster instanceof EntityPlayer) {
            IRPGCapability rpg = caster.getCapability(
                    RPGCapability.CAPABILITY, null);
            if (rpg != null) {
                // Spirit adds 0.8 healing per point. With 50 spirit the heal is 150 + 40 = 190.
                bonusHeal = rpg.getSpirit() * 0.8F;
            }
        }

        healTarget.func_70691_i(baseHeal + bonusHeal);

        world.func_175688_a(EnumParticleTypes.HEART,
                healTarget.field_70165_t, healTarget.field_70163_u + 2, healTarget.field_70161_v,
                0.3, 0.3, 0.3, new int[]{5});

        world.func_184148_a(null, healTarget.field_70165_t, healTarget.field_70163_u, healTarget.field_70161_v,
                SoundEvents.field_187621_J, SoundCategory.PLAYERS, 1.0F, 1.5F);
        return true;
    };

    /** Power Word: Fortitude: Aplica Resistencia + Salud extra al aliado */
    public static final SpellEffect EFFECT_POWER_WORD_FORTITUDE = (caster, target, world, spell) -> {
        // Same fallback as Heal. A null or non-living target means the caster gets the buff.
        EntityLivingBase buffTarget = (target instanceof EntityLivingBase)
                ? (EntityLivingBase) target : caster;

        // Both buffs last 600 ticks, which is 30 seconds.
        buffTarget.func_70690_d(new PotionEffect(
                MobEffects.field_76429_m, 600, 1)); // Resistance II, 30 seg
        buffTarget.func_70690_d(new PotionEffect(
                MobEffects.field_180152_w, 600, 1)); // Health Boost II, 30 seg

        world.func_184148_a(null, buffTarget.field_70165_t, buffTarget.field_70163_u, buffTarget.field_70161_v,
                SoundEvents.field_190021_aL, SoundCategory.PLAYERS, 1.0F, 1.5F);
        return true;
    };

    /** Shield: Absorción */
    public static final SpellEffect EFFECT_SHIELD = (caster, target, world, spell) -> {
        // This always targets the caster, whatever target was passed in.
        caster.func_70690_d(new PotionEffect(
                MobEffects.field_76444_x, 400, 4)); // Absorption V, 20 seg

        world.func_184148_a(null, caster.field_70165_t, caster.field_70163_u, caster.field_70161_v,
                SoundEvents.field_190021_aL, SoundCategory.PLAYERS, 1.0F, 2.0F);
        return true;
    };

    // =====================================================
    //  Efectos físicos
    // =====================================================

    /** Sinister Strike: 30 daño físico */
    public static final SpellEffect EFFECT_SINISTER_STRIKE = (caster, target, world, spell) -> {
        if (target == null) return false;

        // The damage source is built from the caster, unlike the fixed source used by the
        // magic-damage effects.
        target.func_70097_a(DamageSource.func_76365_a(caster), 30.0F);
        world.func_184148_a(null, target.field_70165_t, target.field_70163_u, target.field_70161_v,
                SoundEvents.field_187730_dW, SoundCategory.PLAYERS, 1.0F, 1.5F);
        return true;
    };

    /** Execute: daño masivo si target < 35% HP */
    public static final SpellEffect EFFECT_EXECUTE = (caster, target, world, spell) -> {
        if (target == null) return false;

        // Non-living targets skip the health check and always take the full 150.
        if (target instanceof EntityLivingBase) {
            EntityLivingBase elb = (EntityLivingBase) target;
            // Execute fires only at or below 35% of max health. With a max of 20 that means 7 or
            // less.
            if (elb.func_110143_aJ() > elb.func_110138_aP() * 0.35F) {
                // No ejecutable
                if (caster instanceof EntityPlayer) {
                    caster.func_145747_a(new TextComponentString(
                            "§cEjecutar solo funciona con objetivos "
                            + "por debajo del 35% de HP."));
                }
                // The spell fails here without dealing any damage, and a player caster gets the
                // chat message first.
                return false;
            }
        }

        target.func_70097_a(DamageSource.func_76365_a(caster), 150.0F);

        world.func_184148_a(null, target.field_70165_t, target.field_70163_u, target.field_70161_v,
                SoundEvents.field_187718_dS, SoundCategory.PLAYERS, 1.5F, 0.5F);
        return true;
    };

    /** Eviscerate: 100 daño + veneno */
    public static final SpellEffect EFFECT_EVISCERATE = (caster, target, world, spell) -> {
        if (target == null) return false;

        target.func_70097_a(DamageSource.func_76365_a(caster), 100.0F);

        if (target instanceof EntityLivingBase) {
            ((EntityLivingBase) target).func_70690_d(
                    new PotionEffect(
                            MobEffects.field_76436_u, 100, 1)); // Poison II, 5 seg
        }
        return true;
    };

    /** Flash Heal: 200 HP */
    public static final SpellEffect EFFECT_FLASH_HEAL = (caster, target, world, spell) -> {
        EntityLivingBase healTarget = (target instanceof EntityLivingBase)
                ? (EntityLivingBase) target : caster;

        healTarget.func_70691_i(200.0F);

        world.func_175688_a(EnumParticleTypes.HEART,
                healTarget.field_70165_t, healTarget.field_70163_u + 2, healTarget.field_70161_v,
                0.3, 0.3, 0.3, new int[]{8});

        world.func_184148_a(null, healTarget.field_70165_t, healTarget.field_70163_u, healTarget.field_70161_v,
                SoundEvents.field_187621_J, SoundCategory.PLAYERS, 1.0F, 2.0F);
        return true;
    };

    /** Army of the Dead: Fuerza V + Resistencia III + Regeneración III, 30 seg */
    public static final SpellEffect EFFECT_ARMY_OF_DEAD = (caster, target, world, spell) -> {
        caster.func_70690_d(new PotionEffect(
                MobEffects.field_76420_g, 600, 4));
        caster.func_70690_d(new PotionEffect(
                MobEffects.field_76429_m, 600, 2));
        caster.func_70690_d(new PotionEffect(
                MobEffects.field_76428_l, 600, 2));

        world.func_184148_a(null, caster.field_70165_t, caster.field_70163_u, caster.field_70161_v,
                SoundEvents.field_187855_gD, SoundCategory.PLAYERS, 1.0F, 0.5F);
        return true;
    };

    // =====================================================
    //  Efectos de combate
    // =====================================================

    /** Heroic Strike: 40 daño + bonus por fuerza */
    public static final SpellEffect EFFECT_HEROIC_STRIKE = (caster, target, world, spell) -> {
        if (target == null) return false;

        float baseDamage = 40.0F;
        float bonusDamage = 0.0F;
        int critChance = 0;

        if (caster instanceof EntityPlayer) {
            IRPGCapability rpg = caster.getCapability(
                    RPGCapability.CAPABILITY, null);
            if (rpg != null) {
                // Strength adds 0.5 damage per point, so 30 strength gives 40 + 15 = 55, and a
                // crit doubles that to 110.
                bonusDamage = rpg.getStrength() * 0.5F;
                critChance = rpg.getCritChance();
            }
        }

        float totalDamage = baseDamage + bonusDamage;
        boolean isCrit = caster.field_70170_p.field_73012_v.nextInt(100) < critChance;
        if (isCrit) totalDamage *= 2.0F;

        target.func_70097_a(DamageSource.func_76365_a(caster), totalDamage);

        if (isCrit) {
            world.func_175688_a(EnumParticleTypes.CRIT,
                    target.field_70165_t, target.field_70163_u + 1, target.field_70161_v,
                    0.5, 0.5, 0.5, new int[]{20});
        }

        world.func_184148_a(null, target.field_70165_t, target.field_70163_u, target.field_70161_v,
                SoundEvents.field_187727_dV, SoundCategory.PLAYERS, 1.0F, 0.8F);
        return true;
    };

    /** Shield Slam: 60 daño + debilidad */
    public static final SpellEffect EFFECT_SHIELD_SLAM = (caster, target, world, spell) -> {
        if (target == null) return false;

        target.func_70097_a(DamageSource.func_76365_a(caster), 60.0F);

        if (target instanceof EntityLivingBase) {
            ((EntityLivingBase) target).func_70690_d(
                    new PotionEffect(
                            MobEffects.field_76437_t, 100, 1)); // Weakness II
        }
        return true;
    };

    /** Charge: teleport + 25 daño + 3 seg inmovilización */
    public static final SpellEffect EFFECT_CHARGE = (caster, target, world, spell) -> {
        if (target == null) return false;

        // Teleport al lado del target
        Vec3d dir = new Vec3d(
                target.field_70165_t - caster.field_70165_t, 0, target.field_70161_v - caster.field_70161_v)
                .func_72432_b();
        ((EntityPlayerMP) caster).func_70634_a(
                target.field_70165_t - dir.field_72450_a * 2, target.field_70163_u,
                target.field_70161_v - dir.field_72449_c * 2);

        // By this point the caster stands two units short of the target, on the flat line from
        // caster to target and at the target's height, so the hit lands after the move.
        target.func_70097_a(DamageSource.func_76365_a(caster), 25.0F);

        if (target instanceof EntityLivingBase) {
            ((EntityLivingBase) target).func_70690_d(
                    new PotionEffect(
                            MobEffects.field_76421_d, 60, 5)); // Slowness VI
        }

        // Gain rage on charge
        if (caster instanceof EntityPlayer) {
            IRPGCapability rpg = caster.getCapability(
                    RPGCapability.CAPABILITY, null);
            // Rage is added only for warriors. Other classes gain nothing from Charge.
            if (rpg != null && rpg.getCharacterClass() == RPGClasses.CLASS_WARRIOR) {
                rpg.addRage(20);
            }
        }

        world.func_184148_a(null, target.field_70165_t, target.field_70163_u, target.field_70161_v,
                SoundEvents.field_187525_aO, SoundCategory.PLAYERS, 0.5F, 2.0F);
        return true;
    };

    // =====================================================
    //  Efectos de sigilo
    // =====================================================

    /** Backstab: 70 daño, 200% desde atrás */
    public static final SpellEffect EFFECT_BACKSTAB = (caster, target, world, spell) -> {
        if (target == null) return false;

        float dmg = 70.0F;

        // Verificar si el caster está detrás del target
        if (target instanceof EntityLivingBase) {
            // Behind means facing the same way as the target, within 90 degrees. The difference
            // is taken modulo 360, since a player's yaw keeps growing as they turn: yaws of 10
            // and 350 give 340, which counts as behind; 10 and 200 give 190, face to face.
            float angleDiff = Math.abs(((EntityLivingBase) target).field_70177_z
                    - caster.field_70177_z) % 360;
            if (angleDiff < 90 || angleDiff > 270) {
                // A hit from behind doubles the damage to 140.
                dmg *= 2.0F; // Golpe por la espalda
            }
        }

        target.func_70097_a(DamageSource.func_76365_a(caster), dmg);
        return true;
    };

    /** Stealth: Invisibilidad temporal */
    public static final SpellEffect EFFECT_STEALTH = (caster, target, world, spell) -> {
        // Invisibility and speed both last 200 ticks, which is 10 seconds.
        caster.func_70690_d(new PotionEffect(
                MobEffects.field_76441_p, 200, 0, false, false)); // Invisibilidad
        caster.func_70690_d(new PotionEffect(
                MobEffects.field_76424_c, 200, 0, false, false)); // Speed I
        return true;
    };

    /** Ambush: 120 daño, rompe la invisibilidad */
    public static final SpellEffect EFFECT_AMBUSH = (caster, target, world, spell) -> {
        if (target == null) return false;

        target.func_70097_a(DamageSource.func_76365_a(caster), 120.0F);
        // Invisibility is removed only after the hit lands. The speed from Stealth is left
        // running.
        caster.func_184589_d(MobEffects.field_76441_p);
        return true;
    };

    // =====================================================
    //  Efectos sagrados
    // =====================================================

    /** Consecration: AOE holy damage */
    public static final SpellEffect EFFECT_CONSECRATION = (caster, target, world, spell) -> {
        double radius = 6.0;

        // The area is the caster's box grown by 6 on every side. The caster is excluded from it.
        List<EntityLivingBase> entities = world.func_175647_a(
                EntityLivingBase.class,
                caster.func_174813_aQ().func_186662_g(radius),
                e -> e != caster && e.func_70089_S());

        for (EntityLivingBase e : entities) {
            e.func_70097_a(DamageSource.field_76376_m, 30.0F);
            e.func_70015_d(2); // Quemadura sagrada
        }

        // Partículas
        for (int i = 0; i < 20; i++) {
            // Twenty points spaced 18 degrees apart, placed just above foot level.
            double angle = i * 2 * Math.PI / 20;
            double px = caster.field_70165_t + Math.cos(angle) * radius;
            double pz = caster.field_70161_v + Math.sin(angle) * radius;
            world.func_175688_a(EnumParticleTypes.FLAME,
                    px, caster.field_70163_u + 0.1, pz, 0, 0.1, 0, new int[]{3});
        }
        return true;
    };

    /** Hammer of Justice: 30 daño + stun 6 seg */
    public static final SpellEffect EFFECT_HAMMER_OF_JUSTICE = (caster, target, world, spell) -> {
        if (target == null) return false;

        target.func_70097_a(DamageSource.field_76376_m, 30.0F);

        // The 120 ticks of strong slowness last 6 seconds.
        if (target instanceof EntityLivingBase) {
            ((EntityLivingBase) target).func_70690_d(
                    new PotionEffect(
                            MobEffects.field_76421_d, 120, 10)); // Prácticamente stun
        }

        world.func_184148_a(null, target.field_70165_t, target.field_70163_u, target.field_70161_v,
                SoundEvents.field_187754_de, SoundCategory.PLAYERS, 0.5F, 2.0F);
        return true;
    };

    /** Avenging Wrath: Fuerza V + Velocidad II por 20 seg */
    public static final SpellEffect EFFECT_AVENGING_WRATH = (caster, target, world, spell) -> {
        // Both buffs last 400 ticks, which is 20 seconds.
        caster.func_70690_d(new PotionEffect(
                MobEffects.field_76420_g, 400, 4)); // Strength V, 20 seg
        caster.func_70690_d(new PotionEffect(
                MobEffects.field_76424_c, 400, 1)); // Speed II
        return true;
    };

    // =====================================================
    //  Efectos oscuros
    // =====================================================

    /** Death Coil: 80 daño, el caster cura 50% */
    public static final SpellEffect EFFECT_DEATH_COIL = (caster, target, world, spell) -> {
        if (target == null) return false;

        target.func_70097_a(DamageSource.field_76376_m, 80.0F);
        // The self-heal is a fixed 40, half of the nominal 80. It does not depend on how much
        // damage the target actually took.
        caster.func_70691_i(40.0F); // Se cura el 50% del daño

        return true;
    };

    /** Icy Touch: 40 daño + frost fever */
    public static final SpellEffect EFFECT_ICY_TOUCH = (caster, target, world, spell) -> {
        if (target == null) return false;

        target.func_70097_a(DamageSource.field_76376_m, 40.0F);
        if (target instanceof EntityLivingBase) {
            ((EntityLivingBase) target).func_70690_d(
                    new PotionEffect(
                            MobEffects.field_76421_d, 100, 1));
        }
        return true;
    };

    /** Plague Strike: 35 daño + venom */
    public static final SpellEffect EFFECT_PLAGUE_STRIKE = (caster, target, world, spell) -> {
        if (target == null) return false;

        target.func_70097_a(DamageSource.field_76376_m, 35.0F);
        if (target instanceof EntityLivingBase) {
            ((EntityLivingBase) target).func_70690_d(
                    new PotionEffect(
                            MobEffects.field_76436_u, 200, 1));
        }
        return true;
    };

    /** Death Grip: arrastra al enemigo */
    public static final SpellEffect EFFECT_DEATH_GRIP = (caster, target, world, spell) -> {
        if (target == null) return false;

        // Arrastrar al target hacia el caster
        Vec3d dir = new Vec3d(
                caster.field_70165_t - target.field_70165_t, 0, caster.field_70161_v - target.field_70161_v)
                .func_72432_b();
        // The pull direction ignores height, and the upward push is a fixed 0.4. A non-living
        // target is not moved, yet the spell still reports success.
        if (target instanceof EntityLivingBase) {
            target.field_70159_w = dir.field_72450_a * 2.0;
            target.field_70181_x = 0.4;
            target.field_70179_y = dir.field_72449_c * 2.0;
            target.field_70133_I = true;
        }
        return true;
    };

    // =====================================================
    //  Efectos elementales
    // =====================================================

    /** Lightning Bolt: 40 daño */
    public static final SpellEffect EFFECT_LIGHTNING_BOLT = (caster, target, world, spell) -> {
        if (target == null) return false;

        target.func_70097_a(DamageSource.field_76376_m, 40.0F);

        // Partícula de rayo
        world.func_175688_a(EnumParticleTypes.CRIT,
                target.field_70165_t, target.field_70163_u + 1, target.field_70161_v,
                0.5, 0.5, 0.5, new int[]{15});

        world.func_184148_a(null, target.field_70165_t, target.field_70163_u, target.field_70161_v,
                SoundEvents.field_187754_de, SoundCategory.PLAYERS, 0.5F, 2.0F);
        return true;
    };

    /** Chain Lightning: 30 daño a hasta 3 entidades cercanas al objetivo */
    public static final SpellEffect EFFECT_CHAIN_LIGHTNING = (caster, target, world, spell) -> {
        if (target == null) return false;

        // The target is struck first and counts as one of the three hits. The search is centred
        // on it and excludes it and the caster; list order decides which others are struck.
        target.func_70097_a(DamageSource.field_76376_m, 30.0F);
        List<EntityLivingBase> nearby = world.func_175647_a(
                EntityLivingBase.class,
                target.func_174813_aQ().func_186662_g(8.0),
                e -> e != caster && e != target && e.func_70089_S());

        int hits = 1;
        for (EntityLivingBase e : nearby) {
            // The chain stops after three hits of 30, a nominal 90 in total.
            if (hits >= 3) break;
            e.func_70097_a(DamageSource.field_76376_m, 30.0F);
            hits++;
        }
        return true;
    };

    /** Healing Wave: 120 HP */
    public static final SpellEffect EFFECT_HEALING_WAVE = (caster, target, world, spell) -> {
        EntityLivingBase healTarget = (target instanceof EntityLivingBase)
                ? (EntityLivingBase) target : caster;

        healTarget.func_70691_i(120.0F);

        world.func_175688_a(EnumParticleTypes.HEART,
                healTarget.field_70165_t, healTarget.field_70163_u + 2, healTarget.field_70161_v,
                0.3, 0.3, 0.3, new int[]{5});
        return true;
    };

    /** Bloodlust: Velocidad, prisa y fuerza para el caster y los aliados de su facción */
    public static final SpellEffect EFFECT_BLOODLUST = (caster, target, world, spell) -> {
        // Allies within 20 blocks in every direction of the caster's box can receive the buff.
        double radius = 20.0;

        // Buff al caster
        caster.func_70690_d(new PotionEffect(
                MobEffects.field_76424_c, 600, 3)); // Speed IV
        caster.func_70690_d(new PotionEffect(
                MobEffects.field_76422_e, 600, 3)); // Haste IV
        caster.func_70690_d(new PotionEffect(
                MobEffects.field_76420_g, 600, 1)); // Strength II

        // Buff al grupo (misma facción)
        if (caster instanceof EntityPlayer) {
            IRPGCapability casterRpg = caster.getCapability(
                    RPGCapability.CAPABILITY, null);
            // The caster is buffed whatever happens. Allies are buffed only when the caster has
            // chosen a race and class, since the caster's faction comes from their race.
            if (casterRpg != null && casterRpg.hasChosenRaceClass()) {
                int casterFaction = RPGClasses.getFactionForRace(
                        casterRpg.getRace());

                // Only other living players are considered here, never mobs.
                List<EntityLivingBase> entities = world.func_175647_a(
                        EntityLivingBase.class,
                        caster.func_174813_aQ().func_186662_g(radius),
                        e -> e instanceof EntityPlayer && e != caster
                                && e.func_70089_S());

                for (EntityLivingBase e : entities) {
                    IRPGCapability eRpg = e.getCapability(
                            RPGCapability.CAPABILITY, null);
                    if (eRpg != null && eRpg.hasChosenRaceClass()) {
                        // An ally must also have chosen a race and class and belong to the
                        // caster's faction. They then get the same three 30-second buffs as the
                        // caster.
                        if (RPGClasses.getFactionForRace(eRpg.getRace())
                                == casterFaction) {
                            e.func_70690_d(new PotionEffect(
                                    MobEffects.field_76424_c, 600, 3));
                            e.func_70690_d(new PotionEffect(
                                    MobEffects.field_76422_e, 600, 3));
                            e.func_70690_d(new PotionEffect(
                                    MobEffects.field_76420_g, 600, 1));
                        }
                    }
                }
            }
        }

        world.func_184148_a(null, caster.field_70165_t, caster.field_70163_u, caster.field_70161_v,
                SoundEvents.field_187855_gD, SoundCategory.PLAYERS, 1.0F, 1.5F);
        return true;
    };

    /** Totem: Resistencia III + Regeneración II al caster */
    public static final SpellEffect EFFECT_TOTEM = (caster, target, world, spell) -> {
        caster.func_70690_d(new PotionEffect(
                MobEffects.field_76429_m, 600, 2));
        caster.func_70690_d(new PotionEffect(
                MobEffects.field_76428_l, 600, 1));
        return true;
    };

    // =====================================================
    //  Efectos de maldición
    // =====================================================

    /** Hex: Inmoviliza al target 10 seg */
    public static final SpellEffect EFFECT_HEX = (caster, target, world, spell) -> {
        if (target == null) return false;

        // Non-living targets are unaffected, yet the spell still succeeds. The 200 ticks last 10
        // seconds.
        if (target instanceof EntityLivingBase) {
            ((EntityLivingBase) target).func_70690_d(
                    new PotionEffect(
                            MobEffects.field_76421_d, 200, 10));
        }
        return true;
    };

    /** Shadow Bolt: 50 daño + debilidad */
    public static final SpellEffect EFFECT_SHADOW_BOLT = (caster, target, world, spell) -> {
        if (target == null) return false;

        target.func_70097_a(DamageSource.field_76376_m, 50.0F);

        if (target instanceof EntityLivingBase) {
            ((EntityLivingBase) target).func_70690_d(
                    new PotionEffect(
                            MobEffects.field_76437_t, 100, 1));
        }

        world.func_175688_a(EnumParticleTypes.SUSPENDED_DEPTH,
                target.field_70165_t, target.field_70163_u + 1, target.field_70161_v,
                0.5, 0.5, 0.5, new int[]{15});
        return true;
    };

    /** Corruption: Veneno + debilidad sobre el objetivo */
    public static final SpellEffect EFFECT_CORRUPTION = (caster, target, world, spell) -> {
        if (target == null) return false;

        if (target instanceof EntityLivingBase) {
            ((EntityLivingBase) target).func_70690_d(
                    new PotionEffect(
                            MobEffects.field_76436_u, 400, 2));
            ((EntityLivingBase) target).func_70690_d(
                    new PotionEffect(
                            MobEffects.field_76437_t, 400, 1));
        }
        return true;
    };

    /** Fear: Inmoviliza y marea al objetivo */
    public static final SpellEffect EFFECT_FEAR = (caster, target, world, spell) -> {
        if (target == null) return false;

        // Both effects last 100 ticks, which is 5 seconds.
        if (target instanceof EntityLivingBase) {
            ((EntityLivingBase) target).func_70690_d(
                    new PotionEffect(
                            MobEffects.field_76421_d, 100, 10)); // Inmóvil 5 seg
            ((EntityLivingBase) target).func_70690_d(
                    new PotionEffect(
                            MobEffects.field_76431_k, 100, 0));
        }
        return true;
    };

    /** Life Tap: Sacrifica hasta 30 de salud, sin bajar de 1 */
    public static final SpellEffect EFFECT_LIFE_TAP = (caster, target, world, spell) -> {
        // The cost is capped so the caster keeps at least 1 health. At 20 health the cost is 19,
        // and at 40 health it is 30.
        float hpCost = Math.min(30.0F, caster.func_110143_aJ() - 1.0F);
        // At 1 health or less nothing is taken and the spell fails.
        if (hpCost <= 0) return false;

        caster.func_70097_a(DamageSource.field_76376_m, hpCost);
        return true;
    };

    // =====================================================
    //  Efectos naturales
    // =====================================================

    /** Immolate: 30 daño + DoT de fuego */
    public static final SpellEffect EFFECT_IMMOLATE = (caster, target, world, spell) -> {
        if (target == null) return false;

        target.func_70097_a(DamageSource.field_76376_m, 30.0F);
        target.func_70015_d(4);
        return true;
    };

    /** Moonfire: 35 daño + ralentización */
    public static final SpellEffect EFFECT_MOONFIRE = (caster, target, world, spell) -> {
        if (target == null) return false;

        target.func_70097_a(DamageSource.field_76376_m, 35.0F);
        target.func_70015_d(2);

        if (target instanceof EntityLivingBase) {
            ((EntityLivingBase) target).func_70690_d(
                    new PotionEffect(
                            MobEffects.field_76421_d, 60, 0));
        }
        return true;
    };

    /** Wrath: 30 daño */
    public static final SpellEffect EFFECT_WRATH = (caster, target, world, spell) -> {
        if (target == null) return false;

        target.func_70097_a(DamageSource.field_76376_m, 30.0F);
        world.func_175688_a(EnumParticleTypes.VILLAGER_HAPPY,
                target.field_70165_t, target.field_70163_u + 1, target.field_70161_v,
                0.5, 0.5, 0.5, new int[]{10});
        return true;
    };

    /** Regrowth: 80 HP + regeneración (HoT) */
    public static final SpellEffect EFFECT_REGROWTH = (caster, target, world, spell) -> {
        EntityLivingBase healTarget = (target instanceof EntityLivingBase)
                ? (EntityLivingBase) target : caster;

        // An instant 80 heal plus 200 ticks, or 10 seconds, of regeneration.
        healTarget.func_70691_i(80.0F);
        healTarget.func_70690_d(new PotionEffect(
                MobEffects.field_76428_l, 200, 1));
        return true;
    };

    /** Rejuvenation: HoT largo */
    public static final SpellEffect EFFECT_REJUVENATION = (caster, target, world, spell) -> {
        EntityLivingBase healTarget = (target instanceof EntityLivingBase)
                ? (EntityLivingBase) target : caster;

        // Only regeneration, with no instant heal, lasting 400 ticks or 20 seconds.
        healTarget.func_70690_d(new PotionEffect(
                MobEffects.field_76428_l, 400, 2));
        return true;
    };

    /** Barkskin: Resistencia IV, 20 seg */
    public static final SpellEffect EFFECT_BARKSKIN = (caster, target, world, spell) -> {
        // This always targets the caster, whatever target was passed in.
        caster.func_70690_d(new PotionEffect(
                MobEffects.field_76429_m, 400, 3));
        return true;
    };

    // =====================================================
    //  Efectos de caza
    // =====================================================

    /** Shoot Bow: 35 daño a distancia */
    public static final SpellEffect EFFECT_SHOOT_BOW = (caster, target, world, spell) -> {
        if (target == null) return false;

        target.func_70097_a(DamageSource.func_76365_a(caster), 35.0F);
        if (target instanceof EntityLivingBase) {
            ((EntityLivingBase) target).func_70690_d(
                    new PotionEffect(
                            MobEffects.field_76421_d, 60, 1));
        }
        return true;
    };

    /** Aimed Shot: 90 daño + debilidad */
    public static final SpellEffect EFFECT_AIMED_SHOT = (caster, target, world, spell) -> {
        if (target == null) return false;

        target.func_70097_a(DamageSource.func_76365_a(caster), 90.0F);
        if (target instanceof EntityLivingBase) {
            ((EntityLivingBase) target).func_70690_d(
                    new PotionEffect(
                            MobEffects.field_76437_t, 100, 2));
        }
        return true;
    };

    /** Multi-Shot: Ataca al objetivo y a 2 enemigos cercanos */
    public static final SpellEffect EFFECT_MULTI_SHOT = (caster, target, world, spell) -> {
        if (target == null) return false;

        // The main target takes 50. Up to two others near it take 40 each, for a nominal 130 in
        // total.
        target.func_70097_a(DamageSource.func_76365_a(caster), 50.0F);

        double radius = 8.0;
        // The main target and the caster are both excluded, so neither is hit twice.
        List<EntityLivingBase> entities = world.func_175647_a(
                EntityLivingBase.class,
                target.func_174813_aQ().func_186662_g(radius),
                e -> e != caster && e != target && e.func_70089_S());

        int hits = 0;
        for (EntityLivingBase e : entities) {
            if (hits >= 2) break;
            e.func_70097_a(DamageSource.func_76365_a(caster), 40.0F);
            hits++;
        }
        return true;
    };

    /** Hunter's Mark: Marca al objetivo (brillo + debilidad) */
    public static final SpellEffect EFFECT_HUNTERS_MARK = (caster, target, world, spell) -> {
        if (target == null) return false;

        // Both marks last 600 ticks, which is 30 seconds. Non-living targets get neither.
        if (target instanceof EntityLivingBase) {
            ((EntityLivingBase) target).func_70690_d(
                    new PotionEffect(
                            MobEffects.field_188423_x, 600, 0));
            ((EntityLivingBase) target).func_70690_d(
                    new PotionEffect(
                            MobEffects.field_76437_t, 600, 1));
        }
        return true;
    };
}
