package com.draririo.woc.rpg;

import com.draririo.woc.client.render.CustomInventoryCache;
import com.draririo.woc.client.render.PlayerSkinCache;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.village.Village;
import net.minecraft.village.VillageCollection;
import net.minecraft.world.World;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * EVENTOS DEL SISTEMA: Conecta todo con el corazón del mod vanilla.
 */
public class RPGEventHandler {

    /**
     * Key the provider is attached under; saved capability data is looked up by it, so renaming it
     * leaves existing saves unread.
     */
    private static final ResourceLocation RPG_LOC = new ResourceLocation("woc", "rpg");

    /**
     * Acoplar la capacidad de stats a los jugadores.
     */
    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof EntityPlayer) {
            // Attaches only when the capability isn't already present, so a player never gets a
            // second provider under RPG_LOC.
            if (!event.getObject().hasCapability(RPGCapability.CAPABILITY, null)) {
                event.addCapability(RPG_LOC, new RPGProvider());
            }
        }
    }

    /**
     * Sincronización con el cliente al iniciar sesión.
     */
    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.player instanceof EntityPlayerMP) {
            EntityPlayerMP player = (EntityPlayerMP) event.player;
            IRPGCapability rpg = player.getCapability(RPGCapability.CAPABILITY, null);
            if (rpg != null) {
                // Runs before any sync so the attribute already matches the stored max when the
                // client is told.
                applyMaxHealth(player, rpg);
                // Si no tiene clase, se abrirá automáticamente el STARTING GUI.
                // Si ya tiene clase/raza, le informamos sus niveles guardados.
                if (rpg.hasChosenRaceClass()) {
                    player.func_145747_a(new TextComponentString("§e[WOC] §7Nivel: §a" + rpg.getLevel() + " §7| Raza: " + RPGClasses.getRaceName(rpg.getRace()) + " §7| Clase: " + RPGClasses.getClassName(rpg.getCharacterClass()) + " §7| HP: §c" + rpg.getMaxHp()));
                    // Enviamos todo al cliente.
                    RPGNetwork.syncToClient(player);
                } else {
                    // Primer login: primero sincronizar datos base
                    RPGNetwork.syncToClient(player);
                    // Ahora pedir al cliente que muestre el GUI
                    RPGNetwork.openRaceClassGUI(player);
                }

                // Reenviar skin e inventario personalizado en cada sesión
                if (!player.field_70170_p.field_72995_K) {
                    RPGNetwork.sendSkinSync(player);

                    // Sincronizar inventario personalizado
                    Map<CustomInventory.Slot, String> inv = CustomInventory.getInventory(player);
                    // One message per slot; an empty inventory sends nothing.
                    for (Map.Entry<CustomInventory.Slot, String> entry : inv.entrySet()) {
                        RPGNetwork.sendCustomInventorySync(player, entry.getKey(), entry.getValue());
                    }

                    // Notificar a otros jugadores sobre los objetos personalizados
                    MinecraftServer server = player.func_184102_h();
                    if (server != null) {
                        for (EntityPlayerMP other : server.func_184103_al().func_181057_v()) {
                            // Only players in the same world instance (reference compare) are
                            // told, and only about this player's items; the joining player gets
                            // nothing about theirs here.
                            if (other != player && other.field_70170_p == player.field_70170_p) {
                                // Las skins si van en los dos sentidos, como al reaparecer
                                RPGNetwork.wrapper.sendTo(new RPGNetwork.SkinSyncMessage(player.func_110124_au(), rpg.getSkinId()), other);
                                IRPGCapability otherRpg = other.getCapability(RPGCapability.CAPABILITY, null);
                                if (otherRpg != null) {
                                    RPGNetwork.wrapper.sendTo(new RPGNetwork.SkinSyncMessage(other.func_110124_au(), otherRpg.getSkinId()), player);
                                }
                                for (Map.Entry<CustomInventory.Slot, String> entry : inv.entrySet()) {
                                    RPGNetwork.wrapper.sendTo(
                                        new RPGNetwork.CustomInventorySyncMessage(player.func_110124_au(), entry.getKey().name(), entry.getValue()),
                                        other);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // ----------------------------------------------------------------
    // Limpiar caché del cliente al desconectar
    // ----------------------------------------------------------------

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.player != null) {
            // Limpiar caché de skins y objetos personalizados (solo existen en el cliente; un
            // servidor dedicado no puede cargar esas clases)
            if (FMLCommonHandler.instance().getSide().isClient()) {
                PlayerSkinCache.remove(event.player.func_110124_au());
                // All caches are keyed by func_110124_au, the same id the sync messages carry.
                CustomInventoryCache.clear(event.player.func_110124_au());
            }

            // El jugador se guarda despues de este evento, asi que misiones e inventario
            // personalizado se limpian de memoria en el siguiente tick del servidor, salvo que
            // haya vuelto a entrar.
            EntityPlayer player = event.player;
            MinecraftServer server = player.func_184102_h();
            if (server == null) return;
            server.func_152344_a(() -> {
                for (EntityPlayerMP online : server.func_184103_al().func_181057_v()) {
                    if (online.func_110124_au().equals(player.func_110124_au())) return;
                }
                // Limpiar quest cache
                QuestSystem.activeQuests.remove(player.func_110124_au());
                QuestSystem.completedQuests.remove(player.func_110124_au());

                // Limpiar inventario personalizado de memoria
                CustomInventory.clearMemory(player);
            });
        }
    }

    /**
     * Reaplicar stats de salud y re-sincronizar al reaparecer.
     *    Si la facción de su raza es 1 o 2, redirigir al pueblo más cercano.
     */
    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        IRPGCapability rpg = event.player.getCapability(RPGCapability.CAPABILITY, null);
        if (rpg != null) {
            applyMaxHealth(event.player, rpg);
            // Same call applyMaxHealth uses to cap the value, here set to the full getMaxHp.
            event.player.func_70606_j(rpg.getMaxHp());

            // Redirigir al pueblo más cercano si la facción es 1 o 2
            // y no tiene cama
            BlockPos bedPos = event.player.func_180470_cg();
            // Redirect needs a chosen race/class, a respawn not caused by conquering the End, and
            // a null func_180470_cg.
            if (rpg.hasChosenRaceClass() && !event.isEndConquered() && bedPos == null) {
                if (RPGClasses.getFactionForRace(rpg.getRace()) == RPGClasses.FACTION_HORDE
                        || RPGClasses.getFactionForRace(rpg.getRace()) == RPGClasses.FACTION_ALLIANCE) {
                    BlockPos village = findNearestVillage(event.player.field_70170_p, event.player.func_180425_c());
                    // Below the 100 threshold the normal spawn position is kept.
                    if (village != null && village.func_177951_i(event.player.func_180425_c()) > 100) {
                        if (event.player instanceof EntityPlayerMP) {
                            ((EntityPlayerMP) event.player).func_70634_a(
                                village.func_177958_n() + 0.5, village.func_177956_o() + 1, village.func_177952_p() + 0.5);
                        }
                    }
                }
            }

            // Re-sincronizar skin al reaparecer
            if (event.player instanceof EntityPlayerMP) {
                EntityPlayerMP mp = (EntityPlayerMP) event.player;
                // Primero los datos RPG: la skin solo se acepta con la raza ya puesta
                RPGNetwork.syncToClient(mp);
                RPGNetwork.sendSkinSync(mp);
                MinecraftServer server = mp.func_184102_h();
                if (server != null) {
                    for (EntityPlayerMP other : server.func_184103_al().func_181057_v()) {
                        if (other != mp && other.field_70170_p == mp.field_70170_p) {
                            // Skin goes only to other players in the same world instance.
                            RPGNetwork.wrapper.sendTo(
                                new RPGNetwork.SkinSyncMessage(mp.func_110124_au(), rpg.getSkinId()), other);
                        }
                    }
                }
            }
        }
    }

    /**
     * Encuentra el pueblo más cercano usando el sistema de VillageCollection de Minecraft.
     */
    private static BlockPos findNearestVillage(World world, BlockPos pos) {
        // Any exception becomes null, so respawn continues without a redirect.
        try {
            VillageCollection vc = world.func_175714_ae();
            if (vc == null) return null;
            // A null result means no village for this search, handled like a missing collection.
            Village nearest = vc.func_176056_a(pos, 1000);
            if (nearest == null) return null;
            return nearest.func_180608_a();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Preservar nivele y stats al morir (no hay penalización en nivel).
     *    Copiar también la skin y las bonificaciones de atributos.
     */
    @SubscribeEvent
    public static void onPlayerClone(net.minecraftforge.event.entity.player.PlayerEvent.Clone event) {
        // The new player object starts fresh; any capability field not copied below is lost on
        // clone.
        IRPGCapability oldRpg = event.getOriginal().getCapability(RPGCapability.CAPABILITY, null);
        IRPGCapability newRpg = event.getEntityPlayer().getCapability(RPGCapability.CAPABILITY, null);
        if (oldRpg != null && newRpg != null) {
            // Clase y raza
            newRpg.setRace(oldRpg.getRace());
            newRpg.setCharacterClass(oldRpg.getCharacterClass());
            newRpg.setChosenRaceClass(oldRpg.hasChosenRaceClass());

            // Nivel y XP
            newRpg.setLevel(oldRpg.getLevel());
            newRpg.setXP(oldRpg.getXP());

            // Stats base
            newRpg.setMaxHp(oldRpg.getMaxHp());
            newRpg.setMaxMana(oldRpg.getMaxMana());
            newRpg.setMana(oldRpg.getMana());
            newRpg.setMaxRage(oldRpg.getMaxRage());
            newRpg.setRage(oldRpg.getRage());

            // Skin
            newRpg.setSkinId(oldRpg.getSkinId());

            // Bonificaciones de atributos
            newRpg.setBonusStrength(oldRpg.getBonusStrength());
            newRpg.setBonusAgility(oldRpg.getBonusAgility());
            newRpg.setBonusStamina(oldRpg.getBonusStamina());
            newRpg.setBonusIntellect(oldRpg.getBonusIntellect());
            newRpg.setBonusSpirit(oldRpg.getBonusSpirit());

            System.out.println("[WOC] Datos RPG copiados en Clone: nivel=" + newRpg.getLevel()
                + " raza=" + newRpg.getRace() + " clase=" + newRpg.getCharacterClass()
                + " elegido=" + newRpg.hasChosenRaceClass() + " skin=" + newRpg.getSkinId());
        }
    }

    /**
     * Server Tick (cada segundo via `% 20`) para Regeneraciones pasivas y decaimiento de furia.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.field_70170_p.field_72995_K) return;
        // Everything below runs only when this counter is a multiple of 20, so each regen and
        // decay amount is per 20 ticks; changing the modulus rescales every rate.
        if (event.player.field_70170_p.func_82737_E() % 20 != 0) return;

        IRPGCapability rpg = event.player.getCapability(RPGCapability.CAPABILITY, null);
        if (rpg == null) return;

        // Curación Pasiva
        if (event.player.func_110143_aJ() > 0 && event.player.func_110143_aJ() < rpg.getMaxHp()) {
            // Heal is 1% of getMaxHp with a floor of 1: max 40 gives 0.4, raised to 1.0; max 250
            // gives 2.5. The value must be above 0, so a player at 0 is never healed here.
            float regen = Math.max(1.0f, rpg.getMaxHp() * 0.01f);
            event.player.func_70691_i(regen);
        }

        // Recuperación de Mana / Rage Decay
        if (rpg.getCharacterClass() != RPGClasses.CLASS_WARRIOR) { // Clases con mana
            if (rpg.getMana() < rpg.getMaxMana()) {
                // Mana gain is 2% of max, truncated, with a floor of 1: max 100 gives 2, max 30
                // gives 0.6, truncated to 0 and raised to 1.
                int manaRegen = Math.max(1, (int)(rpg.getMaxMana() * 0.02f));
                rpg.addMana(manaRegen);
            }
        } else { // Guerreros pierden Rage si no están recibiendo daño
            // Rage drains by 2 per 20 ticks, only while field_70737_aN is not positive.
            if (rpg.getRage() > 0 && event.player.field_70737_aN <= 0) {
                rpg.consumeRage(2); 
            }
        }
    }

    /**
     * Hurt Event para generar furia al golpear y al recibir golpes.
     */
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (event.getEntityLiving().field_70170_p.field_72995_K) return;

        // Si el jugador hace daño
        if (event.getSource().func_76346_g() instanceof EntityPlayerMP) {
            EntityPlayerMP attacker = (EntityPlayerMP) event.getSource().func_76346_g();
            IRPGCapability rpg = attacker.getCapability(RPGCapability.CAPABILITY, null);

            // Bonificacion de dano de la raza y la clase
            if (rpg != null) {
                event.setAmount(event.getAmount() * (float) RPGClasses.getDamageMultiplier(rpg.getRace(), rpg.getCharacterClass()));
            }

            // Ganar "Furia" si es Guerrero golpeando
            if (rpg != null && rpg.getCharacterClass() == RPGClasses.CLASS_WARRIOR) {
                // Attacker gain is damage / 5, truncated, clamped to 2..15: 7 damage gives 1,
                // raised to 2; 40 gives 8; 100 gives 20, cut to 15.
                int rageGain = Math.max(2, Math.min(15, (int)(event.getAmount() / 5)));
                rpg.addRage(rageGain);
            }
        }

        // Si el jugador recibe daño de una entidad viva
        if (event.getEntityLiving() instanceof EntityPlayerMP && event.getSource().func_76346_g() instanceof EntityLivingBase) {
            EntityPlayerMP victim = (EntityPlayerMP) event.getEntityLiving();
            IRPGCapability rpg = victim.getCapability(RPGCapability.CAPABILITY, null);

            // Si recibe daño genera rage (valentía inmediata)
            if (rpg != null && rpg.getCharacterClass() == RPGClasses.CLASS_WARRIOR) {
                // Victim gain is damage / 4, truncated, clamped to 1..10: 3 gives 1; 20 gives 5;
                // 60 gives 15, cut to 10. This check is independent of the attacker one, so one
                // hit between two class-1 players gives rage to both.
                int rageGain = Math.max(1, Math.min(10, (int)(event.getAmount() / 4)));
                rpg.addRage(rageGain);
            }
        }
    }

    // ----------------------------------------------------------------
    // Activación de objetos del inventario personalizado
    // ----------------------------------------------------------------

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        if (event.getEntityPlayer().field_70170_p.field_72995_K) return;
        if (!(event.getEntityPlayer() instanceof EntityPlayerMP)) return;

        EntityPlayerMP player = (EntityPlayerMP) event.getEntityPlayer();
        ItemStack stack = event.getItemStack();
        // A null or empty stack never reaches the drop system.
        if (stack == null || stack.func_190926_b()) return;

        // Delegar en CustomItemDropSystem — él decide si este item es suyo.
        // Si lo es y se usó, cancelamos el evento (consume el click para evitar
        // que el item se use como herramienta normal).
        boolean processed = CustomItemDropSystem.tryUseDropItem(player, stack);
        if (processed) {
            // Cancelled only when the drop system used the item; otherwise normal use goes on.
            event.setCanceled(true);
        }
    }

    // ----------------------------------------------------------------
    // Helper: Aplicar vida máxima
    // ----------------------------------------------------------------

    public static void applyMaxHealth(EntityPlayer player, IRPGCapability rpg) {
        // Sets getMaxHp as the base of field_111267_a; the current value is only lowered, never
        // raised: max 30 with 40 drops to 30, 20 stays 20.
        player.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(rpg.getMaxHp());
        if (player.func_110143_aJ() > rpg.getMaxHp()) {
            player.func_70606_j(rpg.getMaxHp());
        }
    }
}
