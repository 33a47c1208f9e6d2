package com.draririo.woc;

import java.lang.reflect.Method;

import net.minecraft.item.Item;
import net.minecraftforge.fml.common.Loader;

/**
 * Clase helper para integrar armas WOC con Epic Fight si está instalado.
 * Usa reflexión para evitar dependencia compile-time.
 */
public class EpicFightCompat {

    /**
     * A boxed Boolean, so null means not checked yet. The mod lookup and its log line run only on
     * the first call, and the result is cached after that.
     */
    private static Boolean epicFightLoaded = null;

    /**
     * Verifica si Epic Fight está cargado.
     */
    public static boolean isEpicFightLoaded() {
        if (epicFightLoaded == null) {
            epicFightLoaded = Loader.isModLoaded("epicfight");
            if (epicFightLoaded) {
                System.out.println("[WOC] Epic Fight detectado - integrando armas con animaciones");
            } else {
                System.out.println("[WOC] Epic Fight no detectado - las armas usaran mecanica vanilla");
            }
        }
        return epicFightLoaded;
    }

    /**
     * Registra todas las armas de WOC como Epic Fight greatswords o sword.
     * Solo se ejecuta si Epic Fight esta instalado.
     */
    public static void registerWeapons() {
        // Without Epic Fight, the class lookups below would fail for every weapon, so this returns
        // before attempting any of them.
        if (!isEpicFightLoaded()) {
            return;
        }

        // Each registerWeapon call catches its own errors, so one failing weapon does not stop the
        // rest. This outer catch only covers failures outside those calls.
        try {
            // Registrar espadas (GREATSWORD o SWORD)
            registerWeapon(ModItems.frostmourne, "GREATSWORD");
            registerWeapon(ModItems.ashbringer, "SWORD");
            registerWeapon(ModItems.thunderfury, "SWORD");
            registerWeapon(ModItems.armageddon, "GREATSWORD");
            registerWeapon(ModItems.swordOfAThousandTruths, "SWORD");

            // Registrar Wands como SWORD (para que tengan animaciones)
            registerWeapon(ModItems.anzusscorn, "SWORD");
            registerWeapon(ModItems.doomfinger, "SWORD");
            registerWeapon(ModItems.marlisTouch, "SWORD");
            registerWeapon(ModItems.thoughtblighter, "SWORD");
            registerWeapon(ModItems.touchOfChaos, "SWORD");

            System.out.println("[WOC] Armas registradas en Epic Fight correctamente");
        } catch (Throwable e) {
            System.err.println("[WOC] Error registrando armas en Epic Fight: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Registra un arma en la capability de Epic Fight.
     * @param item El item a registrar
     * @param weaponTypeName Nombre del WeaponType (GREATSWORD, SWORD)
     */
    private static void registerWeapon(Item item, String weaponTypeName) {
        // Fields in ModItems stay null until ModItems.init has run. A null item is skipped
        // silently instead of reaching reflection.
        if (item == null) {
            return;
        }

        try {
            // Obtener el WeaponType enum value
            Class<?> weaponTypeEnum = Class.forName("maninthehouse.epicfight.config.ConfigurationCapability$WeaponType");
            // Enum.valueOf throws if the name is not a constant of WeaponType. The catch below
            // logs it and skips only this weapon.
            Object weaponType = getEnumConstant(weaponTypeEnum, weaponTypeName);

            // Obtener la capability instance
            Method getMethod = weaponTypeEnum.getMethod("get");
            // The enum constant is the receiver, so get() is an instance method of the weapon
            // type.
            Object capability = getMethod.invoke(weaponType);

            // Registrar el item en la capability
            Class<?> providerItemClass = Class.forName("maninthehouse.epicfight.capabilities.ProviderItem");
            Method addInstanceMethod = providerItemClass.getMethod("addInstance", Item.class,
                Class.forName("maninthehouse.epicfight.capabilities.item.CapabilityItem"));

            // The receiver is null, so addInstance is called as a static method.
            addInstanceMethod.invoke(null, item, capability);

            System.out.println("[WOC] Registrada arma " + item.getRegistryName() + " como " + weaponTypeName);
        } catch (Throwable e) {
            System.err.println("[WOC] Error registrando " + item.getRegistryName() +
                " como " + weaponTypeName + ": " + e.getMessage());
        }
    }

    /**
     * Helper para obtener un enum constant por nombre usando reflexión.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Enum<T>> T getEnumConstant(Class<?> enumClass, String name) {
        // The cast is unchecked because the class comes from reflection. Enum.valueOf throws if
        // enumClass is not an enum or has no constant with this name.
        return Enum.valueOf((Class<T>) enumClass, name);
    }
}
