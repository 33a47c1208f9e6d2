/*
 * Starts one single-player Host with Epic Fight loaded for all three tests, so they share its
 * world and registries. The tests check which items and mobs get Epic Fight capabilities, and that
 * the server data matches the client copy's data. They also check that the mod's renderers are
 * registered for its three mob classes, and how the orc renderer and the hit animations choose
 * their results.
 */
package com.draririo.woc.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.draririo.woc.ModItems;
import com.draririo.woc.WOCMod;
import com.draririo.woc.client.render.RenderLichKingEF;
import com.draririo.woc.client.render.RenderOrcVillagerEF;
import com.draririo.woc.client.render.RenderTirionEF;
import com.draririo.woc.entity.EntityHumanVillager;
import com.draririo.woc.entity.EntityLichKing;
import com.draririo.woc.entity.EntityOrcVillager;
import com.draririo.woc.entity.EntityTirion;
import com.draririo.woc.events.LichKingData;
import com.draririo.woc.events.OrcVillagerData;
import com.draririo.woc.events.TirionData;
import com.robertx22.config.non_mine_items.ConfigItems;

import java.nio.file.Path;
import java.util.Arrays;

import maninthehouse.epicfight.animation.LivingMotion;
import maninthehouse.epicfight.capabilities.ProviderEntity;
import maninthehouse.epicfight.capabilities.ProviderItem;
import maninthehouse.epicfight.capabilities.entity.mob.BipedMobData;
import maninthehouse.epicfight.capabilities.entity.mob.Faction;
import maninthehouse.epicfight.client.events.engine.RenderEngine;
import maninthehouse.epicfight.config.ConfigurationCapability.WeaponType;
import maninthehouse.epicfight.gamedata.Animations;
import maninthehouse.epicfight.utils.game.IExtendedDamageSource.StunType;
import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.world.WorldServer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

/** J33: with Epic Fight loaded (single player), weapons, boss/NPC data and renderers are registered. */
class EpicFightTest {

    @TempDir
    static Path dir;
    static Host host;

    @BeforeAll
    static void boot() {
        host = Host.start(WOCMod.class.getName(), dir.toFile(), false, "epicfight");
        host.login("Player", true);
    }

    @AfterAll
    static void stop() {
        host.stop();
    }

    /**
     * Places the mob at height 70 and z 0, fails unless the world accepts it, and returns it with
     * its own type.
     */
    static <T extends EntityLiving> T spawn(T mob, double x) {
        mob.func_70107_b(x, 70, 0);
        assertTrue(host.world().spawnWithInitialSpawn(mob));
        return mob;
    }

    @Test
    void weaponsMobDataAndRenderersAreRegistered() {
        assertEquals(WeaponType.GREATSWORD, ProviderItem.get(ModItems.frostmourne).weaponType);
        assertEquals(WeaponType.GREATSWORD, ProviderItem.get(ModItems.armageddon).weaponType);
        // Every other listed sword is a plain sword; the registry name in the message names the
        // one that failed.
        for (Item sword : Arrays.asList(ModItems.ashbringer, ModItems.thunderfury, ModItems.swordOfAThousandTruths,
                ModItems.anzusscorn, ModItems.doomfinger, ModItems.marlisTouch, ModItems.thoughtblighter, ModItems.touchOfChaos)) {
            assertEquals(WeaponType.SWORD, ProviderItem.get(sword).weaponType, sword.getRegistryName().toString());
        }

        RenderEngine engine = RenderEngine.Events.get();
        assertTrue(engine.getRenderer(EntityLichKing.class) instanceof RenderLichKingEF);
        assertTrue(engine.getRenderer(EntityTirion.class) instanceof RenderTirionEF);
        assertTrue(engine.getRenderer(EntityOrcVillager.class) instanceof RenderOrcVillagerEF);

        WorldServer world = host.world();
        // Each mob gets its own x, and the two ticks let the client copies appear before check
        // reads them.
        EntityLichKing lich = spawn(new EntityLichKing(world), 0);
        EntityTirion tirion = spawn(new EntityTirion(world), 10);
        EntityOrcVillager orc = spawn(new EntityOrcVillager(world), 20);
        host.tick(2);

        // The Lich King's animator holds 12 living animations; Tirion's and the orc's hold 6 each.
        check(lich, LichKingData.class, Faction.UNDEAD, 12);
        check(tirion, TirionData.class, Faction.VILLAGER, 6);
        check(orc, OrcVillagerData.class, Faction.NATURAL, 6);
    }

    /** Server data is armed and bound to its mob; the client copy's data also has its animations. */
    private static void check(EntityLiving mob, Class<?> type, Faction faction, int animations) {
        BipedMobData<?> data = ProviderEntity.getData(mob);
        assertTrue(type.isInstance(data), String.valueOf(data));
        assertSame(mob, data.getOriginalEntity());
        assertEquals(faction, data.getFaction());
        assertTrue(data.isArmed());
        // host.clientCopyOf finds the client's copy of the same mob, whose data must be of the
        // same class and armed as well.
        BipedMobData<?> client = ProviderEntity.getData(host.clientCopyOf(mob));
        assertTrue(type.isInstance(client));
        assertTrue(client.isArmed());
        assertEquals(animations, client.getAnimator().livingAnimations.size());
        // Whatever the count, death maps to the biped death animation.
        assertEquals(Animations.BIPED_DEATH, client.getAnimator().livingAnimations.get(LivingMotion.DEATH));
    }

    @Test
    void onlyTheNamedWeaponsAndMobsGetEpicFightAndMineAndSlashStaysOut() {
        // armour and coins are no weapons; the human villager has no supplier
        assertNull(ProviderItem.get(ModItems.raidDeathknightHelm));
        assertNull(ProviderItem.get(ModItems.lichKingHelmet));
        assertNull(ProviderItem.get(Item.func_111206_d("woc:gold_coin")));
        EntityHumanVillager human = spawn(new EntityHumanVillager(host.world()), 30);
        host.tick();
        assertNull(ProviderEntity.getData(human));
        assertNull(ProviderEntity.getData(host.clientCopyOf(human)));
        // Mine and Slash is not loaded here, so its item config map stays empty.
        assertTrue(ConfigItems.INSTANCE.map.isEmpty());
    }

    @Test
    void orcRendererFollowsTheVariantAndHitsPickTheirAnimation() {
        EntityOrcVillager orc = spawn(new EntityOrcVillager(host.world()), 40);
        host.tick(2);
        EntityOrcVillager copy = (EntityOrcVillager) host.clientCopyOf(orc);
        // The variant is read from the client copy because that is the object handed to the
        // renderer.
        int variant = copy.getVariant();
        assertTrue(variant >= 1 && variant <= 4, "variant " + variant);
        RenderOrcVillagerEF renderer = (RenderOrcVillagerEF) RenderEngine.Events.get().getRenderer(EntityOrcVillager.class);
        // Variant 3, for example, must map to orc_npc_3.png under the woc entity textures.
        assertEquals("woc:textures/entity/orc_npc_" + variant + ".png", renderer.textureFor(copy).toString());

        // Freshly built data objects, bound to no mob, are enough for the hit choice: long stuns
        // get the long hit, while short stuns and a null stun type get the short one.
        for (BipedMobData<?> data : Arrays.asList(new LichKingData(), new TirionData(), new OrcVillagerData())) {
            assertEquals(Animations.BIPED_HIT_LONG, data.getHitAnimation(StunType.LONG));
            assertEquals(Animations.BIPED_HIT_SHORT, data.getHitAnimation(StunType.SHORT));
            assertEquals(Animations.BIPED_HIT_SHORT, data.getHitAnimation(null));
        }
    }
}
