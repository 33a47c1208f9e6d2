/*
 * Creates the mod's item singletons and hands them to Forge's registry events. init builds one
 * armor material and then fifteen items: one ItemFrostmourne, four ItemWoWSword, five ItemWoWWand,
 * one plain ItemArmor helmet and four ItemLichKingArmor pieces, each stored in a public static
 * field. registerItems and registerModels both run init when frostmourne is still null, so
 * whichever event arrives first creates the items and the other reuses them. registerItems
 * registers all fifteen and then calls EpicFightCompat.registerWeapons, while registerModels
 * delegates to ModelRegistration.register. The creative tab's icon reads frostmourne, so it
 * depends on init having run.
 */
package com.draririo.woc;

import com.draririo.woc.client.ModelRegistration;
import com.draririo.woc.item.ItemFrostmourne;
import com.draririo.woc.item.ItemLichKingArmor;
import com.draririo.woc.item.ItemWoWSword;
import com.draririo.woc.item.ItemWoWWand;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.common.util.EnumHelper;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.minecraftforge.registries.IForgeRegistry;

@Mod.EventBusSubscriber(modid = "woc")
public class ModItems {

    /**
     * Every item field stays null until init runs; frostmourne also serves as the "already
     * initialized" flag checked by both event handlers.
     */
    public static ItemFrostmourne frostmourne;
    public static ItemWoWSword ashbringer;
    public static ItemWoWSword thunderfury;
    public static ItemWoWSword armageddon;
    public static ItemWoWSword swordOfAThousandTruths;

    public static ItemWoWWand anzusscorn;
    public static ItemWoWWand doomfinger;
    public static ItemWoWWand marlisTouch;
    public static ItemWoWWand thoughtblighter;
    public static ItemWoWWand touchOfChaos;

    /**
     * This helmet uses vanilla ItemArmor directly, unlike the four Lich King pieces below.
     */
    public static ItemArmor raidDeathknightHelm;

    public static ItemLichKingArmor lichKingHelmet;
    public static ItemLichKingArmor lichKingChestplate;
    public static ItemLichKingArmor lichKingLeggings;
    public static ItemLichKingArmor lichKingBoots;

    /**
     * The icon is a stack of whatever frostmourne holds at the time the tab asks for it, so it
     * needs init to have filled that field first.
     */
    public static final CreativeTabs TAB_WOC = new CreativeTabs("woc") {
        @Override
        public ItemStack func_78016_d() {
            return new ItemStack(frostmourne);
        }
    };

    /**
     * Each call builds brand-new objects and overwrites every field, including a new armor
     * material from EnumHelper; the event handlers below call it only when frostmourne is null, so
     * items are not recreated after registration.
     */
    public static void init() {
        // Armor material para el casco de death knight raid
        ItemArmor.ArmorMaterial dkArmorMaterial = EnumHelper.addArmorMaterial(
            "DK_HELM", "woc:dk_helm", 33,
            new int[]{3, 6, 8, 3}, 10, SoundEvents.field_187725_r, 1.0F);

        // armas
        frostmourne         = (ItemFrostmourne) new ItemFrostmourne()
                         .setRegistryName("woc", "frostmourne")
                         .func_77655_b("woc.frostmourne").func_77637_a(TAB_WOC);
        // The chained calls return the base Item type, so the result is cast back to the subclass
        // to fit the typed field.
        ashbringer = (ItemWoWSword)
            new ItemWoWSword(500.0F, "ashbringer", 50)
            .setRegistryName("woc", "ashbringer")
            .func_77655_b("woc.ashbringer").func_77637_a(TAB_WOC);
        thunderfury = (ItemWoWSword)
            new ItemWoWSword(80.0F, "thunderfury", 30)
            .setRegistryName("woc", "thunderfury")
            .func_77655_b("woc.thunderfury").func_77637_a(TAB_WOC);
        armageddon = (ItemWoWSword)
            new ItemWoWSword(600.0F, "armageddon", 60)
            .setRegistryName("woc", "armageddon")
            .func_77655_b("woc.armageddon").func_77637_a(TAB_WOC);
        swordOfAThousandTruths = (ItemWoWSword)
            new ItemWoWSword(250.0F, "swordofathousandtruths", 40)
            .setRegistryName("woc", "swordofathousandtruths")
            .func_77655_b("woc.swordofathousandtruths").func_77637_a(TAB_WOC);

        // magia
        anzusscorn = (ItemWoWWand)
            new ItemWoWWand(6.0F, "anzusscorn")
            .setRegistryName("woc", "anzusscorn")
            .func_77655_b("woc.anzusscorn").func_77637_a(TAB_WOC);
        doomfinger = (ItemWoWWand)
            new ItemWoWWand(7.0F, "doomfinger")
            .setRegistryName("woc", "doomfinger")
            .func_77655_b("woc.doomfinger").func_77637_a(TAB_WOC);
        marlisTouch = (ItemWoWWand)
            new ItemWoWWand(6.5F, "marlis_touch")
            .setRegistryName("woc", "marlis_touch")
            .func_77655_b("woc.marlis_touch").func_77637_a(TAB_WOC);
        thoughtblighter = (ItemWoWWand)
            new ItemWoWWand(7.5F, "thoughtblighter")
            .setRegistryName("woc", "thoughtblighter")
            .func_77655_b("woc.thoughtblighter").func_77637_a(TAB_WOC);
        touchOfChaos = (ItemWoWWand)
            new ItemWoWWand(6.0F, "touch_of_chaos")
            .setRegistryName("woc", "touch_of_chaos")
            .func_77655_b("woc.touch_of_chaos").func_77637_a(TAB_WOC);

        // casco de death knight raid
        raidDeathknightHelm = new ItemArmor(
            dkArmorMaterial, 1, EntityEquipmentSlot.HEAD);
        // The helmet is stored first and configured afterwards; the chained calls act on the same
        // object, so their return value is discarded.
        raidDeathknightHelm
            .setRegistryName("woc", "raiddeathknight_q_01_gnm")
            .func_77655_b("woc.raiddeathknight_q_01_gnm").func_77637_a(TAB_WOC);

        // armadura del Rey Exanime
        lichKingHelmet = lichKingArmor(dkArmorMaterial, EntityEquipmentSlot.HEAD, "lich_king_helmet");
        lichKingChestplate = lichKingArmor(dkArmorMaterial, EntityEquipmentSlot.CHEST, "lich_king_chestplate");
        lichKingLeggings = lichKingArmor(dkArmorMaterial, EntityEquipmentSlot.LEGS, "lich_king_leggings");
        lichKingBoots = lichKingArmor(dkArmorMaterial, EntityEquipmentSlot.FEET, "lich_king_boots");
    }

    /**
     * Builds one armor piece for the given slot, using "woc:<name>" as registry name and
     * "woc.<name>" as translation key, and adds it to TAB_WOC.
     */
    private static ItemLichKingArmor lichKingArmor(ItemArmor.ArmorMaterial material, EntityEquipmentSlot slot, String name) {
        ItemLichKingArmor piece = new ItemLichKingArmor(material, 1, slot);
        piece.setRegistryName("woc", name).func_77655_b("woc." + name).func_77637_a(TAB_WOC);
        return piece;
    }

    /**
     * Runs when Forge fires the item registry event. All fifteen fields must be non-null here,
     * which the init guard ensures; the Epic Fight weapons are registered last, after the mod's
     * own items.
     */
    @SubscribeEvent
    public static void registerItems(RegistryEvent.Register<Item> event) {
        // Inicializar los items si aun no se hizo
        if (frostmourne == null) init();
        IForgeRegistry<Item> reg = event.getRegistry();
        reg.register(frostmourne);
        reg.register(ashbringer);
        reg.register(thunderfury);
        reg.register(armageddon);
        reg.register(swordOfAThousandTruths);
        reg.register(anzusscorn);
        reg.register(doomfinger);
        reg.register(marlisTouch);
        reg.register(thoughtblighter);
        reg.register(touchOfChaos);
        reg.register(raidDeathknightHelm);
        reg.register(lichKingHelmet);
        reg.register(lichKingChestplate);
        reg.register(lichKingLeggings);
        reg.register(lichKingBoots);
        // Armas de compatibilidad con Epic Fight
        EpicFightCompat.registerWeapons();
    }

    @SubscribeEvent
    @SideOnly(Side.CLIENT)
    public static void registerModels(ModelRegistryEvent event) {
        // Model registration can reach this point with items not yet built, so the same null check
        // on frostmourne creates them before ModelRegistration reads the fields.
        if (frostmourne == null) init();
        ModelRegistration.register();
    }
}
