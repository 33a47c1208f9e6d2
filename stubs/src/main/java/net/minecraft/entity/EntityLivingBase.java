// Stand-in for Minecraft 1.12.2's EntityLivingBase (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;


import net.minecraft.entity.ai.attributes.AttributeMap;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

/**
 * Tracks a living entity's health, attribute map, potion effects and equipment. Each tick runs the
 * base update, timers, equipment modifiers and effects, then onLivingUpdate if the entity still
 * lives. Damage passes the hurt-resistance window, LivingHurtEvent, armour and resistance, and
 * reaching 0 health runs onDeath.
 */
public abstract class EntityLivingBase extends Entity {
    /** hurtTime: counts down from 10 after a hit. */
    public int field_70737_aN;
    /** rotationYawHead */
    public float field_70759_as;
    /** moveStrafing, moveForward (input values; nothing moves here) */
    public float field_70702_br;
    public float field_191988_bg;

    // Internal state.
    public int maxHurtResistantTime = 20;
    protected float lastDamage;
    private float health;
    private AttributeMap attributeMap;
    private final Map<Potion, PotionEffect> activePotions = new LinkedHashMap<>();
    protected final Map<EntityEquipmentSlot, ItemStack> equipment = new EnumMap<>(EntityEquipmentSlot.class);
    private final Map<EntityEquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EntityEquipmentSlot.class);
    private EnumHand activeHand = EnumHand.MAIN_HAND;
    private boolean handActive;
    private EntityLivingBase revengeTarget;
    private int revengeTimer;
    private EntityLivingBase lastAttackedEntity;
    protected int recentlyHit;
    protected EntityPlayer attackingPlayer;
    /** Host internal: the looting level this entity's current attack carries (0 = none). */
    public int lootingLevel;

    public EntityLivingBase(World worldIn) {
        super(worldIn);
        for (EntityEquipmentSlot slot : EntityEquipmentSlot.values()) {
            equipment.put(slot, ItemStack.field_190927_a);
            lastEquipment.put(slot, ItemStack.field_190927_a);
        }
        this.func_110147_ax();
        this.health = this.func_110138_aP();
    }

    /** getRNG */
    public java.util.Random func_70681_au() { return field_70146_Z; }

    // ---- attributes ----

    /** getAttributeMap */
    public AttributeMap func_110140_aT() {
        if (attributeMap == null) attributeMap = new AttributeMap();
        return attributeMap;
    }

    /** applyEntityAttributes: registers the attributes every living entity has. */
    protected void func_110147_ax() {
        AttributeMap map = func_110140_aT();
        map.func_111150_b(SharedMonsterAttributes.field_111267_a);
        map.func_111150_b(SharedMonsterAttributes.field_111266_c);
        map.func_111150_b(SharedMonsterAttributes.field_111263_d);
        map.func_111150_b(SharedMonsterAttributes.field_188791_g);
        map.func_111150_b(SharedMonsterAttributes.field_189429_h);
    }

    /** getEntityAttribute: null when this entity does not have the attribute. */
    public IAttributeInstance func_110148_a(IAttribute attribute) {
        return func_110140_aT().func_111151_a(attribute);
    }

    // ---- health ----

    /** getHealth */
    public final float func_110143_aJ() { return health; }

    /** setHealth: kept between 0 and the maximum. */
    public void func_70606_j(float value) {
        this.health = Math.max(0.0F, Math.min(value, func_110138_aP()));
    }

    /** getMaxHealth */
    public final float func_110138_aP() {
        return (float) func_110148_a(SharedMonsterAttributes.field_111267_a).func_111126_e();
    }

    /** heal: only living entities heal. */
    public void func_70691_i(float amount) {
        // The game posts LivingHealEvent before healing and lets it change or cancel the amount.
        // This stub heals directly.
        if (health > 0.0F) func_70606_j(health + amount);
    }

    @Override
    public boolean func_70089_S() {
        return !field_70128_L && health > 0.0F;
    }

    /** getTotalArmorValue */
    public int func_70658_aO() {
        IAttributeInstance armor = func_110148_a(SharedMonsterAttributes.field_188791_g);
        return armor == null ? 0 : (int) Math.floor(armor.func_111126_e());
    }

    // ---- ticking ----

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (field_70128_L) return;
        if (!field_70170_p.field_72995_K) updateEquipmentModifiers();
        if (field_70172_ad > 0) field_70172_ad--;
        if (field_70737_aN > 0) field_70737_aN--;
        if (recentlyHit > 0) recentlyHit--;
        else attackingPlayer = null;
        if (revengeTarget != null && (!revengeTarget.func_70089_S() || field_70173_aa - revengeTimer > 100)) revengeTarget = null;
        if (health > func_110138_aP()) func_70606_j(health);
        func_70679_bo();
        if (field_70128_L || health <= 0.0F) return;
        func_70636_d();
    }

    /** onLivingUpdate: subclasses add their per-tick behaviour (AI for EntityLiving). */
    public void func_70636_d() {
    }

    // Held items and armour lend their attribute modifiers while equipped.
    protected void updateEquipmentModifiers() {
        for (EntityEquipmentSlot slot : EntityEquipmentSlot.values()) {
            ItemStack now = func_184582_a(slot);
            ItemStack before = lastEquipment.get(slot);
            if (now == before) continue;
            if (!before.func_190926_b()) func_110140_aT().func_111148_a(before.func_77973_b().func_111205_h(slot));
            if (!now.func_190926_b()) func_110140_aT().func_111147_b(now.func_77973_b().func_111205_h(slot));
            lastEquipment.put(slot, now);
        }
    }

    // ---- potion effects ----

    /** updatePotionEffects: effects act, then run down and end. */
    protected void func_70679_bo() {
        Iterator<PotionEffect> it = new ArrayList<>(activePotions.values()).iterator();
        while (it.hasNext()) {
            PotionEffect effect = it.next();
            if (!field_70170_p.field_72995_K) performEffect(effect);
            if (!effect.tick()) activePotions.remove(effect.func_188419_a());
        }
    }

    // Regeneration heals, poison (never below 1 health) and wither hurt, each on its own period
    // that halves with every amplifier level.
    private void performEffect(PotionEffect effect) {
        Potion p = effect.func_188419_a();
        int amp = effect.func_76458_c();
        int duration = effect.func_76459_b();
        if (p == MobEffects.field_76428_l) {
            if (ready(duration, 50, amp)) func_70691_i(1.0F);
        } else if (p == MobEffects.field_76436_u) {
            if (ready(duration, 25, amp) && health > 1.0F) func_70097_a(DamageSource.field_76376_m, 1.0F);
        } else if (p == MobEffects.field_82731_v) {
            if (ready(duration, 40, amp)) func_70097_a(DamageSource.WITHER, 1.0F);
        }
    }

    private static boolean ready(int duration, int period, int amplifier) {
        int k = period >> amplifier;
        return k <= 0 || duration % k == 0;
    }

    /** addPotionEffect: a stronger or, at equal strength, longer effect replaces the current one. */
    public void func_70690_d(PotionEffect effect) {
        PotionEffect old = activePotions.get(effect.func_188419_a());
        if (old == null || effect.func_76458_c() > old.func_76458_c()
                || (effect.func_76458_c() == old.func_76458_c() && effect.func_76459_b() > old.func_76459_b())) {
            activePotions.put(effect.func_188419_a(), effect);
        }
    }

    /** isPotionActive */
    public boolean func_70644_a(Potion potion) { return activePotions.containsKey(potion); }

    /** getActivePotionEffect, or null */
    public PotionEffect func_70660_b(Potion potion) { return activePotions.get(potion); }

    /** removePotionEffect */
    public void func_184589_d(Potion potion) { activePotions.remove(potion); }

    /** getActivePotionEffects */
    public Collection<PotionEffect> func_70651_bq() { return new ArrayList<>(activePotions.values()); }

    /** clearActivePotions */
    public void func_70674_bp() { activePotions.clear(); }

    // ---- damage and death ----

    /**
     * attackEntityFrom: hurt-resistance window, LivingHurtEvent (may cancel or change the
     * amount), armour and resistance reduction, then death when health reaches 0.
     */
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // Unlike the game, this stub posts no LivingAttackEvent and applies no knockback, shield
        // blocking or hurt sound, so a handler that cancels LivingAttackEvent changes nothing
        // here.
        if (field_70170_p.field_72995_K) return false;
        if (field_70128_L || health <= 0.0F) return false;
        if (source.func_76347_k() && (field_70178_ae || func_70644_a(MobEffects.field_76426_n))) return false;
        float dealt = amount;
        if (field_70172_ad > maxHurtResistantTime / 2.0F) {
            if (amount <= lastDamage) return false;
            dealt = amount - lastDamage;
            lastDamage = amount;
        } else {
            lastDamage = amount;
            field_70172_ad = maxHurtResistantTime;
            field_70737_aN = 10;
        }
        net.minecraft.entity.Entity attacker = source.func_76346_g();
        if (attacker instanceof EntityLivingBase) func_70604_c((EntityLivingBase) attacker);
        if (attacker instanceof EntityPlayer) {
            recentlyHit = 100;
            attackingPlayer = (EntityPlayer) attacker;
        }
        if (!damageEntity(source, dealt)) return false;
        if (health <= 0.0F) func_70645_a(source);
        return true;
    }

    // Posts LivingHurtEvent, applies armour and resistance and lowers health; false when cancelled.
    protected boolean damageEntity(DamageSource source, float amount) {
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        amount = event.getAmount();
        if (amount <= 0.0F) return true;
        if (!source.isUnblockable()) {
            // The game also weighs armour toughness and the hit's size: clamp(max(armour/5, armour
            // - damage/(2 + toughness/4)), 0, 20)/25. It also applies protection enchantments,
            // absorption and LivingDamageEvent. With 10 armour, no toughness and a 10-point hit,
            // the game leaves 8 damage, but this stub leaves 6.
            amount *= 1.0F - Math.min(20.0F, func_70658_aO()) / 25.0F;
        }
        PotionEffect resistance = func_70660_b(MobEffects.field_76429_m);
        if (resistance != null) {
            amount *= Math.max(0.0F, 1.0F - 0.2F * (resistance.func_76458_c() + 1));
        }
        func_70606_j(health - amount);
        return true;
    }

    /** onDeath: LivingDeathEvent (cancel keeps the entity alive at 0 health), drops (with the killer's looting), removal. */
    public void func_70645_a(DamageSource cause) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, cause))) return;
        if (!field_70170_p.field_72995_K) {
            net.minecraft.entity.Entity killer = cause.func_76346_g();
            // The game reads the looting level through LootingLevelEvent and collects drops into
            // LivingDropsEvent. This stub takes the killer's lootingLevel field and posts no drops
            // event.
            func_70628_a(recentlyHit > 0, killer instanceof EntityLivingBase ? ((EntityLivingBase) killer).lootingLevel : 0);
        }
        onDeathRemoval();
    }

    // Mobs leave the world when they die; players stay until the server respawns them.
    protected void onDeathRemoval() {
        // The game keeps a dying entity for a 20-tick death animation before removing it. This
        // stub removes it at once.
        func_70106_y();
    }

    /** dropFewItems: the mob's own loot. */
    protected void func_70628_a(boolean wasRecentlyHit, int lootingModifier) {
    }

    /** fall: damage for falls longer than three blocks. */
    @Override
    public void func_180430_e(float distance, float damageMultiplier) {
        // The game first subtracts the jump boost amplifier plus one and posts LivingFallEvent.
        // Here a 5-block fall at multiplier 1 always asks for ceil(2) = 2 damage.
        int damage = (int) Math.ceil((distance - 3.0F) * damageMultiplier);
        if (damage > 0) func_70097_a(DamageSource.field_76379_h, (float) damage);
    }

    /** attackEntityAsMob: plain living entities only remember whom they hit. */
    public boolean func_70652_k(Entity entityIn) {
        if (entityIn instanceof EntityLivingBase) lastAttackedEntity = (EntityLivingBase) entityIn;
        return false;
    }

    /** getLastAttackedEntity */
    public EntityLivingBase func_110144_aD() { return lastAttackedEntity; }

    /** setLastAttackedEntity */
    public void func_130011_c(Entity entityIn) {
        if (entityIn instanceof EntityLivingBase) lastAttackedEntity = (EntityLivingBase) entityIn;
    }

    /** setRevengeTarget */
    public void func_70604_c(EntityLivingBase target) {
        this.revengeTarget = target;
        this.revengeTimer = field_70173_aa;
    }

    /** getRevengeTarget */
    public EntityLivingBase func_70643_av() { return revengeTarget; }

    /** getRevengeTimer */
    public int func_142015_aE() { return revengeTimer; }

    /** setPositionAndUpdate */
    public void func_70634_a(double x, double y, double z) {
        func_70012_b(x, y, z, field_70177_z, field_70125_A);
    }

    // ---- sounds (nothing is played) ----

    /** getHurtSound */
    protected SoundEvent func_184601_bQ(DamageSource damageSourceIn) { return null; }

    /** getDeathSound */
    protected SoundEvent func_184615_bR() { return null; }

    /** getSoundVolume */
    protected float func_70599_aP() { return 1.0F; }

    /** getSoundPitch */
    protected float func_70647_i() { return 1.0F; }

    // ---- equipment and hands ----

    /** getItemStackFromSlot */
    public ItemStack func_184582_a(EntityEquipmentSlot slot) {
        ItemStack s = equipment.get(slot);
        return s == null ? ItemStack.field_190927_a : s;
    }

    /** setItemStackToSlot */
    public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack == null ? ItemStack.field_190927_a : stack);
    }

    /** getHeldItem */
    public ItemStack func_184586_b(EnumHand hand) {
        return func_184582_a(hand == EnumHand.OFF_HAND ? EntityEquipmentSlot.OFFHAND : EntityEquipmentSlot.MAINHAND);
    }

    /** setHeldItem */
    public void func_184611_a(EnumHand hand, ItemStack stack) {
        func_184201_a(hand == EnumHand.OFF_HAND ? EntityEquipmentSlot.OFFHAND : EntityEquipmentSlot.MAINHAND, stack);
    }

    /** getHeldItemMainhand */
    public ItemStack func_184614_ca() { return func_184586_b(EnumHand.MAIN_HAND); }

    /** getHeldItemOffhand */
    public ItemStack func_184592_cb() { return func_184586_b(EnumHand.OFF_HAND); }

    /** setActiveHand: starts using the item in that hand. */
    public void func_184598_c(EnumHand hand) {
        ItemStack stack = func_184586_b(hand);
        // The game also records the used stack and its use duration and posts
        // LivingEntityUseItemEvent.Start. This stub keeps only the hand and a flag.
        if (!stack.func_190926_b() && !handActive) {
            activeHand = hand;
            handActive = true;
        }
    }

    /** getActiveHand */
    public EnumHand func_184600_cs() { return activeHand; }

    /** isHandActive */
    public boolean func_184587_cr() { return handActive; }

    /** resetActiveHand */
    public void func_184602_cy() { handActive = false; }

    // ---- NBT ----

    @Override
    public void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        NBTTagList attrs = new NBTTagList();
        for (IAttributeInstance inst : func_110140_aT().func_111146_a()) {
            NBTTagCompound a = new NBTTagCompound();
            a.func_74778_a("Name", inst.func_111123_a().func_111108_a());
            a.setDouble("Base", inst.func_111125_b());
            attrs.func_74742_a(a);
        }
        // The game also saves attribute modifiers and active potion effects. This stub writes only
        // base values, so effects and modifiers do not survive a save and reload.
        compound.func_74782_a("Attributes", attrs);
        compound.setFloat("Health", health);
        compound.func_74768_a("HurtTime", field_70737_aN);
        // The game stores mob equipment as ArmorItems and HandItems lists. This Equipment list
        // with a slot-name tag is this stub's own format.
        if (!(this instanceof EntityPlayer)) {
            NBTTagList items = new NBTTagList();
            for (EntityEquipmentSlot slot : EntityEquipmentSlot.values()) {
                ItemStack s = func_184582_a(slot);
                if (s.func_190926_b()) continue;
                NBTTagCompound t = s.func_77955_b(new NBTTagCompound());
                t.func_74778_a("Slot", slot.name());
                items.func_74742_a(t);
            }
            compound.func_74782_a("Equipment", items);
        }
    }

    @Override
    public void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        NBTTagList attrs = compound.func_150295_c("Attributes", 10);
        for (int i = 0; i < attrs.func_74745_c(); i++) {
            NBTTagCompound a = attrs.func_150305_b(i);
            IAttributeInstance inst = func_110140_aT().func_111152_a(a.func_74779_i("Name"));
            if (inst != null) inst.func_111128_a(a.getDouble("Base"));
        }
        if (compound.func_74764_b("Health")) func_70606_j(compound.getFloat("Health"));
        field_70737_aN = compound.func_74762_e("HurtTime");
        if (!(this instanceof EntityPlayer) && compound.func_74764_b("Equipment")) {
            NBTTagList items = compound.func_150295_c("Equipment", 10);
            for (EntityEquipmentSlot slot : EntityEquipmentSlot.values()) func_184201_a(slot, ItemStack.field_190927_a);
            for (int i = 0; i < items.func_74745_c(); i++) {
                NBTTagCompound t = items.func_150305_b(i);
                func_184201_a(EntityEquipmentSlot.valueOf(t.func_74779_i("Slot")), new ItemStack(t));
            }
        }
    }
}
