/*
 * Tracks quests for each player against a fixed catalogue of kill and collect quests, with live
 * state in two static maps keyed by player UUID: progress counts for active quests and a set of
 * finished quest ids. A quest is accepted only if it passes a completed, active, known-id and
 * faction check. Kill progress then advances from LivingDeathEvent, while collect progress is
 * recounted from inventory in refreshCollectProgress. turnInQuest moves a finished quest into the
 * completed set and pays coins, XP and sometimes an item. writeForPlayer and readForPlayer
 * round-trip both maps through NBT, and every state change ends with syncToClient.
 */
package com.draririo.woc.rpg;

import com.draririo.woc.economy.ModCoins;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class QuestSystem {

    /* ── Tipos de quest ───────────────────────────────── */
    public static final int TYPE_KILL    = 1;
    public static final int TYPE_COLLECT = 2;

    /* ── Definición de una misión ─────────────────────── */
    public static class Quest {
        public final String id;
        public final String title;
        public final String description;
        public final int type;           // kill o collect
        public final String target;      // mob class o item
        public final int amount;         // cantidad required
        public final int rewardCopper;   // recompensa en cobre
        public final int rewardXP;       // experiência adicional

        /**
         * For kill quests target is compared with the exact runtime class name of the dead entity,
         * and for collect quests it is an item registry name resolved by countItemInInventory.
         * amount is the progress threshold that isComplete tests with >=.
         */
        public Quest(String id, String title, String description,
                     int type, String target, int amount,
                     int rewardCopper, int rewardXP) {
            this.id = id;
            this.title = title;
            this.description = description;
            this.type = type;
            this.target = target;
            this.amount = amount;
            this.rewardCopper = rewardCopper;
            this.rewardXP = rewardXP;
        }

        public String getProgressText(int progress) {
            // Prints raw progress with no clamping, so a collect quest accepted while already
            // holding 40 wheat shows 40/32.
            return progress + "/" + amount;
        }

        public String getTypeIcon() {
            // Any type other than TYPE_KILL gets the collect icon.
            return type == TYPE_KILL ? "§c☠" : "§e✅";
        }
    }

    /* ── Lista de misiones disponíveis ────────────────── */
    public static final Quest[] QUESTS = {
        new Quest("zombies",
            "Sangre por sangre",
            "§a§lSangre por sangre§r\n§7Los no-muertos de la Alianza acechan nuestras tierras. Demuestra tu valor eliminando 10 zombies para la Horda.",
            TYPE_KILL, "net.minecraft.entity.monster.EntityZombie",
            10, 500, 1500),
        new Quest("skeletons",
            "La amenaza esquelética",
            "§a§lLa amenaza esquelética§r\n§7Los esqueletos de las criptas cercanas nos rodean por la noche. Acaba con 8 de ellos.",
            TYPE_KILL, "net.minecraft.entity.monster.EntitySkeleton",
            8, 600, 1800),
        new Quest("spiders",
            "Arañas de las cuevas",
            "§a§lArañas de las cuevas§r\n§7Las arañas de las cuevas nos cortan el paso hacia las minas. Elimina 12 arañas para asegurar el camino.",
            TYPE_KILL, "net.minecraft.entity.monster.EntitySpider",
            12, 700, 2000),
        new Quest("iron",
            "Hierro para la Horda",
            "§a§lHierro para la Horda§r\n§7Nuestro herrero necesita hierro para forjar armas. Consigue 16 lingotes de hierro.",
            TYPE_COLLECT, "minecraft:iron_ingot",
            16, 800, 1500),
        new Quest("rotten",
            "Carne para la taberna",
            "§a§lCarne para la taberna§r\n§7El tabernero orco necesita carne para sus guisos. Consigue 20 piezas de carne podrida de los zombies.",
            TYPE_COLLECT, "minecraft:rotten_flesh",
            20, 500, 1200),
        new Quest("lichking",
            "El Rey Exanime",
            "§a§l§oEl Rey Exanime§r\n§c§lMISION DE JEFE§r\n§7El Rey Exanime amenaza Azeroth. Derrota a Arthas en el Trono Helado. §cSolo los heroes mas valientes se atreven a intentarlo.",
            TYPE_KILL, "com.draririo.woc.entity.EntityLichKing",
            1, 50000, 100000),
        new Quest("creepers",
            "Crepers invasores",
            "§a§lCrepers invasores§r\n§7Crepers estan acechando las afueras de nuestra aldea. Elimina 8 creepers para proteger a los ciudadanos.",
            TYPE_KILL, "net.minecraft.entity.monster.EntityCreeper",
            8, 600, 1800),
        new Quest("witches",
            "Brujas del pantano",
            "§a§lBrujas del pantano§r\n§7Brujas han estado lanzando maldiciones sobre nuestros campos. Derrota a 5 brujas para detener el mal.",
            TYPE_KILL, "net.minecraft.entity.monster.EntityWitch",
            5, 800, 2200),
        new Quest("blazes",
            "Fuego del Nether",
            "§a§lFuego del Nether§r\n§7Las Blazes del Nether amenazan con invadir nuestro mundo. Elimina 6 blazes en el Nether.",
            TYPE_KILL, "net.minecraft.entity.monster.EntityBlaze",
            6, 1500, 4000),
        new Quest("leather",
            "Cuero para armaduras",
            "§a§lCuero para armaduras§r\n§7Nuestro herrero necesita cuero para fabricar armaduras. Consigue 20 piezas de cuero cazando vacas y caballos.",
            TYPE_COLLECT, "minecraft:leather",
            20, 700, 1500),
        new Quest("wheat",
            "Cosecha para el pueblo",
            "§a§lCosecha para el pueblo§r\n§7El pueblo necesita trigo para hacer pan. Consigue 32 unidades de trigo de los campos.",
            TYPE_COLLECT, "minecraft:wheat",
            32, 400, 1000),
        new Quest("endermen",
            "Acechos del End",
            "§a§lAcechos del End§r\n§7Los Endermen estan teleportando por nuestras tierras. Elimina 5 de ellos para restaurar la paz.",
            TYPE_KILL, "net.minecraft.entity.monster.EntityEnderman",
            5, 2000, 5000),
        new Quest("diamonds",
            "Diamantes para el rey",
            "§a§lDiamantes para el rey§r\n§7El rey requiere diamantes para forjar la espada sagrada. Consigue 5 diamantes de las profundidades.",
            TYPE_COLLECT, "minecraft:diamond",
            5, 3000, 8000),
        new Quest("tirion",
            "Tirion Vadín",
            "§a§l§oTirion Vadín§r\n§c§lMISION DE JEFE§r\n§7Tirion Vadín, el Gran Cruzado, porta la Ashbringer. Solo los heroes mas fuertes pueden enfrentarle. §cMision de la Alianza.",
            TYPE_KILL, "com.draririo.woc.entity.EntityTirion",
            1, 30000, 80000)
    };

    /* ── Contenedor de misiones activas por jugador ───── */
    public static Map<UUID, Map<String, Integer>> activeQuests = new HashMap<>();

    /* ── Contenedor de misiones completadas ───────────── */
    public static Map<UUID, Set<String>> completedQuests = new HashMap<>();

    /**
     * Creates and stores an empty map on first use and returns the live stored map, so changes
     * made by callers persist in activeQuests without being put back.
     */
    public static Map<String, Integer> getActive(EntityPlayer player) {
        return activeQuests.computeIfAbsent(player.func_110124_au(), k -> new HashMap<>());
    }

    /**
     * Same lazy creation as getActive; the returned set is the stored one, so adding an id here
     * records the quest as completed.
     */
    public static Set<String> getCompleted(EntityPlayer player) {
        return completedQuests.computeIfAbsent(player.func_110124_au(), k -> new HashSet<>());
    }

    /**
     * Linear scan of QUESTS that returns the first match, so ids in the catalogue must be unique.
     * An unknown id returns null, and every caller checks for that.
     */
    public static Quest getQuestById(String id) {
        for (Quest q : QUESTS) {
            if (q.id.equals(id)) return q;
        }
        return null;
    }

    /* ── Aceptar una misión ───────────────────────────── */
    public static boolean canAccept(EntityPlayer player, String questId) {
        // No tiene que ser una misión ya completada o activa
        Set<String> done = getCompleted(player);
        // The checks run in order: already completed, already active, unknown id, then faction. A
        // completed quest can therefore never be accepted again.
        if (done.contains(questId)) return false;

        Map<String, Integer> active = getActive(player);
        if (active.containsKey(questId)) return false;

        Quest q = getQuestById(questId);
        if (q == null) return false;

        // Verificar facción para misiones específicas de esa facción
        return isQuestAvailableForPlayer(player, q);
    }

    public static boolean isQuestAvailableForPlayer(EntityPlayer player, Quest q) {
        IRPGCapability rpg = player.getCapability(RPGCapability.CAPABILITY, null);
        // A player with no capability, or who has not yet chosen a race and class, may take quests
        // of either faction.
        if (rpg == null || !rpg.hasChosenRaceClass()) return true; // sin facción = acceso a todo

        int faction = RPGClasses.getFactionForRace(rpg.getRace());

        // Misiones exclusivas de la facción 2
        if (q.id.equals("zombies") || q.id.equals("skeletons") || q.id.equals("spiders") ||
            q.id.equals("iron") || q.id.equals("rotten") || q.id.equals("lichking")) {
            // Every Horde-only quest is one of the six ids in this list. A player of the other
            // faction gets false and canAccept refuses the quest.
            return (faction == RPGClasses.FACTION_HORDE);
        }

        // Misiones exclusivas de la facción 1
        if (q.id.equals("creepers") || q.id.equals("witches") || q.id.equals("blazes") ||
            q.id.equals("leather") || q.id.equals("wheat") || q.id.equals("endermen") ||
            q.id.equals("diamonds") || q.id.equals("tirion")) {
            return (faction == RPGClasses.FACTION_ALLIANCE);
        }

        // Every id now in QUESTS appears in one of the two lists above. A new quest id missing
        // from both lands here and is open to everyone.
        return true;
    }

    public static void acceptQuest(EntityPlayer player, String questId) {
        if (!canAccept(player, questId)) return;
        Quest q = getQuestById(questId);
        if (q == null) return;

        int initialProgress = 0;
        // Collect quests start from what is already carried. For example, holding 10 iron ingots
        // when accepting starts "iron" at 10/16, and holding 16 or more makes it complete at once.
        if (q.type == TYPE_COLLECT) {
            // Contar items ya presentes en el inventario
            initialProgress = countItemInInventory(player, q.target);
        }

        getActive(player).put(questId, initialProgress);
        player.func_145747_a(new TextComponentString("§a§lMision aceptada: §r§e" + q.title));
        syncToClient(player);
    }

    public static void abandonQuest(EntityPlayer player, String questId) {
        // The message and sync happen only when the quest was active. The completed set is not
        // touched, so an abandoned quest can be accepted again from zero.
        if (getActive(player).remove(questId) != null) {
            player.func_145747_a(new TextComponentString("§cHas abandonado la mision."));
            syncToClient(player);
        }
    }

    /* ── Verificar si una misión se ha completado ─────── */
    public static boolean isComplete(EntityPlayer player, String questId) {
        Map<String, Integer> active = getActive(player);
        if (!active.containsKey(questId)) return false;
        Quest q = getQuestById(questId);
        if (q == null) return false;
        // Progress at or above amount counts as complete, so values above the target from collect
        // counts or loaded NBT still pass.
        return active.get(questId) >= q.amount;
    }

    /* ── Entregar una misión al Orco Misionero ────────── */
    public static void turnInQuest(EntityPlayerMP player, String questId) {
        // Only an active quest whose progress has reached its amount can be turned in; anything
        // else returns silently.
        if (!isComplete(player, questId)) return;
        Quest q = getQuestById(questId);
        if (q == null) return;

        // Consumir items si es misión de collect
        if (q.type == TYPE_COLLECT) {
            // Items are taken before the quest is marked done. If the player no longer holds the
            // full amount, nothing is removed and the quest stays active for a later turn-in.
            if (!removeItemFromInventory(player, q.target, q.amount)) {
                player.func_145747_a(new TextComponentString("§cYa no tienes los items necesarios."));
                return;
            }
        }

        // Marcar como completada
        getActive(player).remove(questId);
        // The quest moves from active to completed before rewards are paid, so getCompleted blocks
        // re-acceptance from this point on.
        getCompleted(player).add(questId);

        // Dar recompensa en cobre
        ModCoins.giveCopper(player, q.rewardCopper);

        // Dar XP extra de misión
        int xpGained = MobLevelSystem.giveXPToPlayer(player, q.rewardXP);

        // Item especial por jefe o misión difícil
        if (q.id.equals("lichking")) {
            // The two boss quests get fixed extras. Otherwise the XP threshold applies, which in
            // the current catalogue matches "endermen" at 5000 and "diamonds" at 8000.
            CustomItemDropSystem.dropSpecificItem(player, "trinket_legendary");
        } else if (q.id.equals("tirion")) {
            CustomItemDropSystem.dropRandomCustomItem(player, 30, 50);
        } else if (q.rewardXP >= 5000) {
            CustomItemDropSystem.dropRandomCustomItem(player, 10, 20);
        }

        // Mensaje visual
        player.func_145747_a(new TextComponentString("§a§l========================================"));
        player.func_145747_a(new TextComponentString("§a§l  ¡Mision completada!"));
        player.func_145747_a(new TextComponentString("§e  " + q.title));
        player.func_145747_a(new TextComponentString("§6  Recompensa: §f" + ModCoins.formatCoins(q.rewardCopper)));
        // Shows the value returned by giveXPToPlayer rather than rewardXP, so the message reflects
        // what that call reports as granted.
        player.func_145747_a(new TextComponentString("§b  +" + xpGained + " XP"));
        player.func_145747_a(new TextComponentString("§a§l========================================"));

        player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
            SoundEvents.field_187802_ec, player.func_184176_by(), 1.0f, 1.0f);

        // Sends the client state only after the active map, the completed set and the rewards have
        // all been updated.
        syncToClient(player);
    }

    /* ── Progreso de misiones de tipo kill ────────────── */
    @SubscribeEvent
    public static void onMobDeath(LivingDeathEvent event) {
        // Returns early when field_72995_K of the dying entity's world is set, so progress is
        // counted only where that flag is false.
        if (event.getEntityLiving().field_70170_p.field_72995_K) return;

        EntityLivingBase mob = event.getEntityLiving();
        Entity killer = event.getSource().func_76346_g();
        // Falls back to the source's other entity when func_76346_g gives null. Credit goes only
        // when the resolved entity is an EntityPlayerMP, so deaths with no player behind them
        // never count.
        if (killer == null) killer = event.getSource().func_76364_f();
        if (!(killer instanceof EntityPlayerMP)) return;
        EntityPlayerMP player = (EntityPlayerMP) killer;

        // Matching uses the exact class name, so a subclass of a target mob has a different name
        // and does not advance the quest.
        String mobClassName = mob.getClass().getName();
        Map<String, Integer> active = getActive(player);
        boolean changed = false;

        // Every matching active kill quest is checked, so one death could advance several quests
        // that share a target. The client is synced once at the end instead of once per quest.
        for (Quest q : QUESTS) {
            if (q.type != TYPE_KILL) continue;
            if (!active.containsKey(q.id)) continue;
            // Progress is boxed, so equals compares it with the autoboxed amount by value. A quest
            // sitting exactly at its target is skipped here.
            if (active.get(q.id).equals(q.amount)) continue; // ya completa
            if (!mobClassName.equals(q.target)) continue;

            int current = active.get(q.id);
            // Also skips progress above amount, which can come from loaded NBT. For example,
            // "zombies" at 9/10 goes to 10 and sends the completion message instead of the
            // progress line.
            if (current < q.amount) {
                active.put(q.id, current + 1);
                changed = true;
                if (current + 1 >= q.amount) {
                    player.func_145747_a(new TextComponentString(
                        "§a§lMision completa: §r§e" + q.title + "§a. Vuelve con el Orco Misionero para reclamar tu recompensa."));
                } else {
                    player.func_145747_a(new TextComponentString(
                        "§aProgreso §e" + q.title + "§a: " + (current + 1) + "/" + q.amount));
                }
            }
        }

        if (changed) syncToClient(player);
    }

    /* ── Progreso de misiones de tipo collect ─────────── */
    public static void refreshCollectProgress(EntityPlayer player) {
        // Meant to be called whenever inventory contents may have changed. Progress follows the
        // current count in both directions while below the target, and is clamped to amount once
        // reached.
        Map<String, Integer> active = getActive(player);
        boolean changed = false;
        for (Quest q : QUESTS) {
            if (q.type != TYPE_COLLECT) continue;
            if (!active.containsKey(q.id)) continue;
            int count = countItemInInventory(player, q.target);
            int old = active.get(q.id);
            // Updates a count below the target, including a drop after completion. For example,
            // "iron" at 16 with 12 ingots left goes back to 12 and is no longer turn-in ready.
            if (count != old && count < q.amount) {
                active.put(q.id, count);
                changed = true;
            } else if (count >= q.amount && old < q.amount) {
                active.put(q.id, q.amount);
                changed = true;
                player.func_145747_a(new TextComponentString(
                    "§a§lMision completa: §r§e" + q.title + "§a. Vuelve con el Orco Misionero para reclamar tu recompensa."));
            }
        }
        if (changed) syncToClient(player);
    }

    private static int countItemInInventory(EntityPlayer player, String itemId) {
        // An id that resolves to null gives a count of 0, so such a collect quest can never
        // progress.
        Item item = Item.func_111206_d(itemId);
        if (item == null) return 0;
        int count = 0;
        // Only field_70462_a is scanned, and matching is by Item identity alone, so item damage
        // and NBT on the stacks are ignored.
        for (ItemStack stack : player.field_71071_by.field_70462_a) {
            if (!stack.func_190926_b() && stack.func_77973_b() == item) {
                count += stack.func_190916_E();
            }
        }
        return count;
    }

    /**
     * Slots are drained in list order, and a stack that becomes empty is replaced by the shared
     * empty stack. Nothing is taken unless the whole amount is held; returns true when it was taken.
     */
    private static boolean removeItemFromInventory(EntityPlayer player, String itemId, int amount) {
        Item item = Item.func_111206_d(itemId);
        // The upfront count makes removal all or nothing, so the loop below always finds enough.
        if (item == null || countItemInInventory(player, itemId) < amount) return false;
        int remaining = amount;
        // The loop stops as soon as remaining reaches zero, so later matching stacks are left
        // alone.
        for (int i = 0; i < player.field_71071_by.field_70462_a.size() && remaining > 0; i++) {
            ItemStack stack = player.field_71071_by.field_70462_a.get(i);
            if (!stack.func_190926_b() && stack.func_77973_b() == item) {
                // Takes the smaller of what is still needed and the stack size. For example,
                // needing 16 from stacks of 10 and 64 takes 10 and then 6.
                int take = Math.min(remaining, stack.func_190916_E());
                stack.func_190918_g(take);
                remaining -= take;
                if (stack.func_190926_b()) {
                    player.field_71071_by.field_70462_a.set(i, ItemStack.field_190927_a);
                }
            }
        }
        player.field_71069_bz.func_75142_b();
        return remaining == 0;
    }

    /* ── Persistencia en NBT ──────────────────────────── */
    public static NBTTagCompound writeForPlayer(EntityPlayer player) {
        // Builds a fresh compound each call and only reads state. A player with no entries still
        // gets empty "active" and "completed" lists.
        NBTTagCompound tag = new NBTTagCompound();
        Map<String, Integer> active = getActive(player);
        Set<String> completed = getCompleted(player);

        NBTTagList activeList = new NBTTagList();
        for (Map.Entry<String, Integer> e : active.entrySet()) {
            NBTTagCompound q = new NBTTagCompound();
            // Each active quest is stored as a compound of its id and integer progress, which
            // readForPlayer reads back under the same keys.
            q.func_74778_a("id", e.getKey());
            q.func_74768_a("progress", e.getValue());
            activeList.func_74742_a(q);
        }
        tag.func_74782_a("active", activeList);

        NBTTagList completedList = new NBTTagList();
        for (String id : completed) {
            completedList.func_74742_a(new NBTTagString(id));
        }
        tag.func_74782_a("completed", completedList);

        return tag;
    }

    public static void readForPlayer(EntityPlayer player, NBTTagCompound tag) {
        Map<String, Integer> active = getActive(player);
        Set<String> completed = getCompleted(player);
        // Clears the existing map and set in place rather than replacing them, so objects already
        // held from getActive or getCompleted stay current. A null tag leaves the player with no
        // quests at all.
        active.clear(); completed.clear();
        if (tag == null) return;

        // Reads "active" as a list of compounds (NBT type 10), so a list stored with another
        // element type is not read as active quests.
        NBTTagList activeList = tag.func_150295_c("active", 10);
        for (int i = 0; i < activeList.func_74745_c(); i++) {
            NBTTagCompound q = activeList.func_150305_b(i);
            // Ids are restored without checking them against QUESTS. An unknown id just stays in
            // the map, and getQuestById returning null makes isComplete false for it.
            active.put(q.func_74779_i("id"), q.func_74762_e("progress"));
        }

        // La lista de completadas guarda etiquetas de texto (tipo 8)
        NBTTagList completedList = tag.func_150295_c("completed", 8);
        for (int i = 0; i < completedList.func_74745_c(); i++) {
            completed.add(completedList.func_150307_f(i));
        }
    }

    /* ── Sync con el cliente ──────────────────────────── */
    public static void syncToClient(EntityPlayer player) {
        // Every state-changing method above ends here, so this is the single point where quest
        // state leaves the server.
        RPGNetwork.sendQuestSync((EntityPlayerMP) player);
    }
}
