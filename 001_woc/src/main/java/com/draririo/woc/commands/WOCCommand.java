/*
 * Server command /woc that dispatches on its first argument. It can show help or stats, open the
 * customization screen, or, for senders passing the level-2 check, spawn boss entities, give
 * items, set the level or add XP. Every subcommand resolves the sender's func_174793_f result to a
 * player and returns silently when it is not one. Level, XP and health work through the
 * IRPGCapability the player carries and through the RPGEventHandler and MobLevelSystem helpers.
 * Replies are colour-coded Spanish chat text.
 */
package com.draririo.woc.commands;

import com.draririo.woc.ModItems;
import com.draririo.woc.entity.EntityLichKing;
import com.draririo.woc.entity.EntityTirion;
import com.draririo.woc.rpg.IRPGCapability;
import com.draririo.woc.rpg.MobLevelSystem;
import com.draririo.woc.rpg.RPGCapability;
import com.draririo.woc.rpg.RPGEventHandler;
import com.draririo.woc.rpg.RPGNetwork;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.TextComponentString;

public class WOCCommand extends CommandBase {

    @Override
    public String func_71517_b() { return "woc"; }

    @Override
    public String func_71518_a(ICommandSender sender) { return "/woc <customize|level|spawn|give|setlevel|addxp|help>"; }

    /**
     * Returning 0 here and true from func_184882_a lets anyone run /woc. The OP-only subcommands
     * repeat a func_70003_b check at level 2 themselves, while help, level and customize have no
     * check.
     */
    @Override
    public int func_82362_a() { return 0; }

    @Override
    public boolean func_184882_a(MinecraftServer server, ICommandSender sender) { return true; }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        // No arguments, help and any unknown first word all print the help list.
        if (args.length < 1) { showHelp(sender); return; }
        // The subcommand is matched case-insensitively; spawn and give also lower-case their
        // second argument, so Tirion and TIRION both match.
        switch (args[0].toLowerCase()) {
            case "help": showHelp(sender); break;
            case "spawn":
                // A permission failure throws a CommandException with the generic permission key
                // instead of replying, and this check comes before the argument count test.
                if (!sender.func_70003_b(2, func_71517_b())) { throw new CommandException("commands.generic.permission"); }
                if (args.length < 2) { sender.func_145747_a(new TextComponentString("§cUso: /woc spawn <lichking|tirion>")); return; }
                spawnEntity(sender, args[1].toLowerCase());
                break;
            case "give":
                if (!sender.func_70003_b(2, func_71517_b())) { throw new CommandException("commands.generic.permission"); }
                if (args.length < 2) { sender.func_145747_a(new TextComponentString("§cUso: /woc give <frostmourne|ashbringer>")); return; }
                giveItem(sender, args[1].toLowerCase());
                break;
            case "level":
                showLevel(sender);
                break;
            case "setlevel":
                if (!sender.func_70003_b(2, func_71517_b())) { throw new CommandException("commands.generic.permission"); }
                if (args.length < 2) { sender.func_145747_a(new TextComponentString("§cUso: /woc setlevel <1-80>")); return; }
                // The level text is converted by func_175755_a before setLevel, which then clamps
                // it.
                setLevel(sender, func_175755_a(args[1]));
                break;
            case "addxp":
                if (!sender.func_70003_b(2, func_71517_b())) { throw new CommandException("commands.generic.permission"); }
                if (args.length < 2) { sender.func_145747_a(new TextComponentString("§cUso: /woc addxp <cantidad>")); return; }
                addXP(sender, func_175755_a(args[1]));
                break;
            case "customize":
                openCustomization(sender); break;
            default: showHelp(sender); break;
        }
    }

    private void openCustomization(ICommandSender sender) {
        // Only an EntityPlayerMP can be handed to RPGNetwork.openCustomizationGUI; any other
        // sender gets no reply.
        if (!(sender.func_174793_f() instanceof EntityPlayerMP)) return;
        EntityPlayerMP player = (EntityPlayerMP) sender.func_174793_f();
        IRPGCapability rpg = player.getCapability(RPGCapability.CAPABILITY, null);
        // A missing capability counts the same as not having picked a race and class yet.
        if (rpg == null || !rpg.hasChosenRaceClass()) {
            sender.func_145747_a(new TextComponentString("§cDebes elegir tu raza y clase antes de personalizar tu personaje."));
            return;
        }
        RPGNetwork.openCustomizationGUI(player);
    }

    private void spawnEntity(ICommandSender sender, String name) {
        if (!(sender.func_174793_f() instanceof EntityPlayer)) return;
        EntityPlayer player = (EntityPlayer) sender.func_174793_f();
        switch (name) {
            // lichking and lich_king are aliases. Each boss spawns offset by 3 in the third
            // coordinate from the player, takes the player's field_70177_z, and holds its
            // signature item in the main hand before being passed to the world's func_72838_d.
            case "lichking": case "lich_king":
                EntityLichKing lk = new EntityLichKing(player.field_70170_p);
                lk.func_70012_b(player.field_70165_t, player.field_70163_u, player.field_70161_v + 3, player.field_70177_z, 0);
                lk.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModItems.frostmourne));
                player.field_70170_p.func_72838_d(lk);
                sender.func_145747_a(new TextComponentString("§b§lRey Exanime invocado."));
                break;
            case "tirion":
                EntityTirion t = new EntityTirion(player.field_70170_p);
                t.func_70012_b(player.field_70165_t, player.field_70163_u, player.field_70161_v + 3, player.field_70177_z, 0);
                t.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModItems.ashbringer));
                player.field_70170_p.func_72838_d(t);
                sender.func_145747_a(new TextComponentString("§e§lTirion Vadín invocado."));
                break;
            default: sender.func_145747_a(new TextComponentString("§cUsa: lichking o tirion"));
        }
    }

    private void giveItem(ICommandSender sender, String name) {
        if (!(sender.func_174793_f() instanceof EntityPlayer)) return;
        EntityPlayer player = (EntityPlayer) sender.func_174793_f();
        switch (name) {
            // Each give creates a fresh single ItemStack of the named item; unknown names get only
            // a usage reply.
            case "frostmourne": player.func_191521_c(new ItemStack(ModItems.frostmourne)); sender.func_145747_a(new TextComponentString("§bFrostmourne obtenida.")); break;
            case "ashbringer": player.func_191521_c(new ItemStack(ModItems.ashbringer)); sender.func_145747_a(new TextComponentString("§eAshbringer obtenida.")); break;
            default: sender.func_145747_a(new TextComponentString("§cUsa: frostmourne o ashbringer"));
        }
    }

    private void showLevel(ICommandSender sender) {
        if (!(sender.func_174793_f() instanceof EntityPlayer)) return;
        EntityPlayer player = (EntityPlayer) sender.func_174793_f();
        IRPGCapability rpg = player.getCapability(RPGCapability.CAPABILITY, null);
        // With no capability the command prints nothing at all.
        if (rpg == null) return;
        sender.func_145747_a(new TextComponentString("§e=== RPG Stats ==="));
        // The /80 shown here matches the cap that setLevel enforces.
        sender.func_145747_a(new TextComponentString("§aNivel: " + rpg.getLevel() + "/80"));
        sender.func_145747_a(new TextComponentString("§bXP: " + rpg.getXP() + "/" + rpg.getXPForNextLevel()));
        sender.func_145747_a(new TextComponentString("§cHP Max: " + rpg.getMaxHp()));
    }

    private void setLevel(ICommandSender sender, int level) {
        if (!(sender.func_174793_f() instanceof EntityPlayerMP)) return;
        EntityPlayerMP player = (EntityPlayerMP) sender.func_174793_f();
        IRPGCapability rpg = player.getCapability(RPGCapability.CAPABILITY, null);
        if (rpg == null) return;
        // Clamped to the range 1 to 80: setlevel 100 stores 80, and setlevel 0 or -5 stores 1. XP
        // then restarts at 0 for the new level.
        rpg.setLevel(Math.max(1, Math.min(80, level)));
        rpg.setXP(0);
        // applyMaxHealth runs before func_70606_j is given rpg.getMaxHp(), and the reply reads the
        // level and HP back from the capability after clamping.
        RPGEventHandler.applyMaxHealth(player, rpg);
        player.func_70606_j(rpg.getMaxHp());
        sender.func_145747_a(new TextComponentString("§aNivel establecido a " + rpg.getLevel() + " | HP: " + rpg.getMaxHp()));
    }

    private void addXP(ICommandSender sender, int amount) {
        if (!(sender.func_174793_f() instanceof EntityPlayerMP)) return;
        EntityPlayerMP player = (EntityPlayerMP) sender.func_174793_f();
        IRPGCapability rpg = player.getCapability(RPGCapability.CAPABILITY, null);
        if (rpg == null) return;
        // MobLevelSystem applies the XP. The reply shows its return value rather than the
        // requested amount, and it reads XP and the next-level threshold afterwards, so the totals
        // include the gain.
        int added = MobLevelSystem.giveXPToPlayer(player, amount);
        sender.func_145747_a(new TextComponentString("§b+" + added + " XP | Total: " + rpg.getXP() + "/" + rpg.getXPForNextLevel()));
    }

    private void showHelp(ICommandSender sender) {
        // The help text lists every subcommand and marks the ones gated by the permission check as
        // OP.
        sender.func_145747_a(new TextComponentString("§6=== WOC - World of Craft ==="));
        sender.func_145747_a(new TextComponentString("§e/woc customize §7- Personaliza tu personaje (skin)"));
        sender.func_145747_a(new TextComponentString("§e/woc level §7- Muestra tu nivel y XP"));
        sender.func_145747_a(new TextComponentString("§e/woc spawn lichking §7- Invoca al Rey Exanime (OP)"));
        sender.func_145747_a(new TextComponentString("§e/woc spawn tirion §7- Invoca a Tirion Vadín (OP)"));
        sender.func_145747_a(new TextComponentString("§e/woc give frostmourne §7- Da Frostmourne (OP)"));
        sender.func_145747_a(new TextComponentString("§e/woc give ashbringer §7- Da Ashbringer (OP)"));
        sender.func_145747_a(new TextComponentString("§e/woc setlevel <1-80> §7- Establece tu nivel (OP)"));
        sender.func_145747_a(new TextComponentString("§e/woc addxp <n> §7- Añade XP (OP)"));
    }
}
