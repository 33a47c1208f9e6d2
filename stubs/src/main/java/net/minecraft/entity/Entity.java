// Stand-in for Minecraft 1.12.2's Entity (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;


import net.minecraft.command.ICommandSender;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;

public abstract class Entity implements ICommandSender {
    private static int nextEntityId;

    private int entityId;
    protected UUID entityUniqueID;

    /** world */
    public World field_70170_p;
    /** posX, posY, posZ */
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    /** motionX, motionY, motionZ (kept; nothing moves entities here) */
    public double field_70159_w;
    public double field_70181_x;
    public double field_70179_y;
    /** rotationYaw, rotationPitch */
    public float field_70177_z;
    public float field_70125_A;
    /** isDead */
    public boolean field_70128_L;
    /** velocityChanged */
    public boolean field_70133_I;
    /** ticksExisted */
    public int field_70173_aa;
    /** hurtResistantTime */
    public int field_70172_ad;
    /** isImmuneToFire */
    protected boolean field_70178_ae;
    /** rand */
    protected Random field_70146_Z;
    /** dataManager */
    protected EntityDataManager field_70180_af;

    // Internal: size, fire ticks, custom name, Forge data and attached capability providers.
    public float width = 0.6F;
    public float height = 1.8F;
    protected int fire;
    private String customName = "";
    private NBTTagCompound customEntityData;
    private final Map<ResourceLocation, ICapabilityProvider> capabilities = new LinkedHashMap<>();

    public Entity(World worldIn) {
        this.entityId = nextEntityId++;
        this.field_70146_Z = new Random(entityId * 341873128712L + 132897987541L);
        this.entityUniqueID = new UUID(field_70146_Z.nextLong(), field_70146_Z.nextLong());
        this.field_70170_p = worldIn;
        this.field_70180_af = new EntityDataManager(this);
        this.func_70088_a();
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<Entity>(Entity.class, this);
        MinecraftForge.EVENT_BUS.post(event);
        capabilities.putAll(event.getCapabilities());
    }

    /** entityInit: register data manager keys. */
    protected void func_70088_a() {
    }

    /** getEntityId */
    public int func_145782_y() { return entityId; }

    /** setEntityId (client copies use the server entity's id) */
    public void func_145769_d(int id) { this.entityId = id; }

    /** getUniqueID */
    public UUID func_110124_au() { return entityUniqueID; }

    /** getDataManager */
    public EntityDataManager func_184212_Q() { return field_70180_af; }

    /** notifyDataManagerChange: called when a synced value arrives. */
    public void func_184206_a(DataParameter<?> key) {
    }

    // ---- position, size, box ----

    /** setSize */
    protected void func_70105_a(float w, float h) {
        this.width = w;
        this.height = h;
    }

    /** setPosition */
    public void func_70107_b(double x, double y, double z) {
        this.field_70165_t = x;
        this.field_70163_u = y;
        this.field_70161_v = z;
    }

    /** setLocationAndAngles */
    public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
        func_70107_b(x, y, z);
        this.field_70177_z = yaw;
        this.field_70125_A = pitch;
    }

    /** setPositionAndRotation (same as setLocationAndAngles here) */
    public void func_70080_a(double x, double y, double z, float yaw, float pitch) {
        func_70012_b(x, y, z, yaw, pitch);
    }

    /** getEntityBoundingBox: width x height box standing on the position. */
    public AxisAlignedBB func_174813_aQ() {
        double hw = width / 2.0D;
        return new AxisAlignedBB(field_70165_t - hw, field_70163_u, field_70161_v - hw, field_70165_t + hw, field_70163_u + height, field_70161_v + hw);
    }

    /** getEyeHeight */
    public float func_70047_e() { return height * 0.85F; }

    /** getPositionEyes */
    public Vec3d func_174824_e(float partialTicks) {
        return new Vec3d(field_70165_t, field_70163_u + func_70047_e(), field_70161_v);
    }

    /** getLook: unit vector from yaw and pitch (degrees; yaw 0 looks to +z, pitch 90 looks down). */
    public Vec3d func_70676_i(float partialTicks) {
        double yaw = Math.toRadians(field_70177_z);
        double pitch = Math.toRadians(field_70125_A);
        double horizontal = Math.cos(pitch);
        return new Vec3d(-Math.sin(yaw) * horizontal, -Math.sin(pitch), Math.cos(yaw) * horizontal);
    }

    /** getPosition */
    public BlockPos func_180425_c() {
        return new BlockPos(field_70165_t, field_70163_u + 0.5D, field_70161_v);
    }

    /** getDistance to a point */
    public double func_70011_f(double x, double y, double z) {
        return Math.sqrt(func_70092_e(x, y, z));
    }

    /** getDistanceSq to a point */
    public double func_70092_e(double x, double y, double z) {
        double dx = field_70165_t - x, dy = field_70163_u - y, dz = field_70161_v - z;
        return dx * dx + dy * dy + dz * dz;
    }

    /** getDistanceSq to another entity */
    public double func_70068_e(Entity other) {
        return func_70092_e(other.field_70165_t, other.field_70163_u, other.field_70161_v);
    }

    /** getDistance to another entity */
    public float func_70032_d(Entity other) {
        return (float) Math.sqrt(func_70068_e(other));
    }

    /** addVelocity */
    public void func_70024_g(double x, double y, double z) {
        this.field_70159_w += x;
        this.field_70181_x += y;
        this.field_70179_y += z;
        this.field_70133_I = true;
    }

    // ---- life ----

    /** onUpdate: one tick. */
    public void func_70071_h_() {
        func_70030_z();
    }

    /** onEntityUpdate: age and burning. */
    public void func_70030_z() {
        field_70173_aa++;
        if (fire > 0) {
            if (field_70178_ae) {
                fire = Math.max(0, fire - 4);
            } else {
                if (fire % 20 == 0 && !field_70170_p.field_72995_K) {
                    func_70097_a(DamageSource.ON_FIRE, 1.0F);
                }
                fire--;
            }
        }
    }

    /** setDead */
    public void func_70106_y() { this.field_70128_L = true; }

    /** isEntityAlive */
    public boolean func_70089_S() { return !field_70128_L; }

    /** setFire (seconds); immune entities are not set alight. */
    public void func_70015_d(int seconds) {
        if (field_70178_ae) return;
        int ticks = seconds * 20;
        if (fire < ticks) fire = ticks;
    }

    /** extinguish */
    public void func_70066_B() { fire = 0; }

    /** isBurning */
    public boolean func_70027_ad() { return fire > 0; }

    /** isImmuneToFire */
    public boolean func_70045_F() { return field_70178_ae; }

    /** attackEntityFrom: a plain entity takes no damage. */
    public boolean func_70097_a(DamageSource source, float amount) {
        return false;
    }

    /** fall: plain entities take no fall damage. */
    public void func_180430_e(float distance, float damageMultiplier) {
    }

    /** isNonBoss */
    public boolean func_184222_aU() { return true; }

    /** processInitialInteract: a right-click by a player; false when nothing happened. */
    public boolean func_184230_a(EntityPlayer player, EnumHand hand) { return false; }

    /** getSoundCategory */
    public SoundCategory func_184176_by() { return SoundCategory.NEUTRAL; }

    /** Forge: called by the world once the entity was added / removed. */
    public void onAddedToWorld() {
    }

    public void onRemovedFromWorld() {
    }

    // ---- naming and commands ----

    /** setCustomNameTag */
    public void func_96094_a(String name) { this.customName = name == null ? "" : name; }

    /** getCustomNameTag */
    public String func_95999_t() { return customName; }

    /** hasCustomName */
    public boolean func_145818_k_() { return !customName.isEmpty(); }

    /** getName: the custom name, else the class name without its "Entity" prefix. */
    @Override
    public String func_70005_c_() {
        if (func_145818_k_()) return customName;
        String n = getClass().getSimpleName();
        return n.startsWith("Entity") && n.length() > 6 ? n.substring(6) : n;
    }

    /** sendMessage: plain entities ignore chat. */
    @Override
    public void func_145747_a(ITextComponent component) {
    }

    /** canUseCommand */
    @Override
    public boolean func_70003_b(int permLevel, String commandName) { return false; }

    /** getEntityWorld */
    @Override
    public World func_130014_f_() { return field_70170_p; }

    /** getServer: the running server for server-side entities. */
    @Override
    public MinecraftServer func_184102_h() {
        if (field_70170_p == null || field_70170_p.field_72995_K) return null;
        return FMLCommonHandler.instance().getMinecraftServerInstance();
    }

    /** getCommandSenderEntity */
    @Override
    public Entity func_174793_f() { return this; }

    // ---- drops ----

    /** dropItem */
    public EntityItem func_145779_a(Item item, int size) {
        return func_70099_a(new ItemStack(item, size), 0.0F);
    }

    /** entityDropItem: spawns an item entity at this entity's position (raised by offsetY). */
    public EntityItem func_70099_a(ItemStack stack, float offsetY) {
        if (stack.func_190926_b()) return null;
        EntityItem drop = new EntityItem(field_70170_p, field_70165_t, field_70163_u + offsetY, field_70161_v, stack);
        field_70170_p.func_72838_d(drop);
        return drop;
    }

    // ---- Forge data and capabilities ----

    /** Forge: persistent per-entity data, saved under "ForgeData". */
    public NBTTagCompound getEntityData() {
        if (customEntityData == null) customEntityData = new NBTTagCompound();
        return customEntityData;
    }

    public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        for (ICapabilityProvider p : capabilities.values()) {
            if (p.hasCapability(capability, facing)) return true;
        }
        return false;
    }

    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        for (ICapabilityProvider p : capabilities.values()) {
            if (p.hasCapability(capability, facing)) {
                T t = p.getCapability(capability, facing);
                if (t != null) return t;
            }
        }
        return null;
    }

    // ---- NBT ----

    /** writeToNBT: base data, Forge data and capabilities, then the overridable writeEntityToNBT. */
    @SuppressWarnings("rawtypes")
    public NBTTagCompound func_189511_e(NBTTagCompound compound) {
        compound.setDouble("PosX", field_70165_t);
        compound.setDouble("PosY", field_70163_u);
        compound.setDouble("PosZ", field_70161_v);
        compound.setDouble("MotionX", field_70159_w);
        compound.setDouble("MotionY", field_70181_x);
        compound.setDouble("MotionZ", field_70179_y);
        compound.setFloat("Yaw", field_70177_z);
        compound.setFloat("Pitch", field_70125_A);
        compound.func_74768_a("Fire", fire);
        compound.func_186854_a("UUID", entityUniqueID);
        if (func_145818_k_()) compound.func_74778_a("CustomName", customName);
        if (customEntityData != null) compound.func_74782_a("ForgeData", customEntityData.func_74737_b());
        NBTTagCompound caps = new NBTTagCompound();
        for (Map.Entry<ResourceLocation, ICapabilityProvider> e : capabilities.entrySet()) {
            if (e.getValue() instanceof ICapabilitySerializable) {
                Object tag = ((ICapabilitySerializable) e.getValue()).serializeNBT();
                if (tag instanceof NBTBase) caps.func_74782_a(e.getKey().toString(), (NBTBase) tag);
            }
        }
        compound.func_74782_a("ForgeCaps", caps);
        func_70014_b(compound);
        return compound;
    }

    /** readFromNBT: the reverse of writeToNBT, then the overridable readEntityFromNBT. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void func_70020_e(NBTTagCompound compound) {
        func_70107_b(compound.getDouble("PosX"), compound.getDouble("PosY"), compound.getDouble("PosZ"));
        field_70159_w = compound.getDouble("MotionX");
        field_70181_x = compound.getDouble("MotionY");
        field_70179_y = compound.getDouble("MotionZ");
        field_70177_z = compound.getFloat("Yaw");
        field_70125_A = compound.getFloat("Pitch");
        fire = compound.func_74762_e("Fire");
        if (compound.func_186855_b("UUID")) entityUniqueID = compound.func_186857_a("UUID");
        customName = compound.func_74779_i("CustomName");
        if (compound.func_74764_b("ForgeData")) customEntityData = compound.getCompoundTag("ForgeData").func_74737_b();
        NBTTagCompound caps = compound.getCompoundTag("ForgeCaps");
        for (Map.Entry<ResourceLocation, ICapabilityProvider> e : capabilities.entrySet()) {
            NBTBase tag = caps.getTag(e.getKey().toString());
            if (tag != null && e.getValue() instanceof ICapabilitySerializable) {
                ((ICapabilitySerializable) e.getValue()).deserializeNBT(tag);
            }
        }
        func_70037_a(compound);
    }

    /** writeEntityToNBT: subclass data. */
    public void func_70014_b(NBTTagCompound compound) {
    }

    /** readEntityFromNBT: subclass data. */
    public void func_70037_a(NBTTagCompound compound) {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + func_70005_c_() + "'/" + entityId + ", " + field_70165_t + ", " + field_70163_u + ", " + field_70161_v + "]";
    }
}
