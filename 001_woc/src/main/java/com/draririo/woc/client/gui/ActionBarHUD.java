/*
 * Draws a ten-slot spell bar on the client overlay and turns a slot index into a cast request.
 * Rendering and casting both take slot i as the i-th entry of SpellRegistry.getSpellsForClass for
 * the player's class, so slot N casts the spell shown in slot N. Both stop early when there is no
 * player or the RPG capability is missing or unset. Each frame, each slot is drawn in one of three
 * states. An unlocked spell gets an icon plus cooldown, resource and hotkey overlays. A spell
 * above the player's level shows "?" and its level, and an index past the list gets only a
 * background and border. castSlot rejects a spell whose level is too high with a chat message and
 * otherwise sends its id to the server.
 */
package com.draririo.woc.client.gui;

import com.draririo.woc.client.render.SpellCooldownCache;
import com.draririo.woc.rpg.IRPGCapability;
import com.draririo.woc.rpg.RPGCapability;
import com.draririo.woc.rpg.RPGClasses;
import com.draririo.woc.rpg.RPGNetwork;
import com.draririo.woc.rpg.Spell;
import com.draririo.woc.rpg.SpellRegistry;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * ActionBarHUD - Barra de acciones en la parte inferior de la pantalla.
 *
 * Muestra los hechizos disponibles segun clase y nivel del jugador.
 * Teclas 1-0 para usar los hechizos.
 */
@SideOnly(Side.CLIENT)
public class ActionBarHUD {

    /**
     * Slots are square, so SLOT_SIZE is both width and height. Each slot advances SLOT_SIZE +
     * SLOT_GAP = 24 px to the right.
     */
    private static final int SLOT_SIZE = 22;
    private static final int SLOT_GAP = 2;
    /**
     * Only indices 0-9 are drawn, so spells past the tenth list entry never appear on the bar.
     * castSlot itself only checks the index against the list size.
     */
    private static final int SLOTS = 10;

    @SubscribeEvent
    public void onRenderOverlay(RenderGameOverlayEvent.Post event) {
        // The Post event fires once per overlay element; reacting only to ALL draws the bar once
        // per frame, on top of the vanilla HUD.
        if (event.getType() != RenderGameOverlayEvent.ElementType.ALL) {
            return;
        }

        Minecraft mc = Minecraft.func_71410_x();
        EntityPlayer player = mc.field_71439_g;
        // There is no client player while no world is loaded, so nothing is drawn then.
        if (player == null) return;

        IRPGCapability rpg = player.getCapability(RPGCapability.CAPABILITY, null);
        // No bar is shown until race and class are chosen; castSlot applies the same gate.
        if (rpg == null || !rpg.hasChosenRaceClass()) return;

        renderActionBar(mc, player, rpg);
    }

    private void renderActionBar(Minecraft mc, EntityPlayer player, IRPGCapability rpg) {
        ScaledResolution sr = new ScaledResolution(mc);
        int screenWidth = sr.func_78326_a();
        int screenHeight = sr.func_78328_b();

        // 10 * (22 + 2) - 2 = 238 px: the gap after the last slot is left out.
        int totalWidth = SLOTS * (SLOT_SIZE + SLOT_GAP) - SLOT_GAP;
        // Example: a scaled width of 480 gives (480 - 238) / 2 - 120 = 1. A narrower screen, such as
        // the default 427, starts at 4, so the background stays on screen too.
        int startX = Math.max(4, (screenWidth - totalWidth) / 2 - 120); // Desplazado a la izquierda del centro
        // The slot row sits 5 px above the bottom edge. For example, a scaled height of 240 gives
        // y = 213, and the background spans 209 to 239.
        int y = screenHeight - SLOT_SIZE - 5;

        // Fondo de la barra
        Gui.func_73734_a(startX - 4, y - 4, startX + totalWidth + 4, y + SLOT_SIZE + 4, 0x80000000);

        // Obtener hechizos disponibles
        List<Spell> spells = SpellRegistry.getSpellsForClass(rpg.getCharacterClass());

        // All ten slots get a background and border even when the class has fewer spells.
        for (int i = 0; i < SLOTS; i++) {
            int x = startX + i * (SLOT_SIZE + SLOT_GAP);

            // Fondo del slot
            Gui.func_73734_a(x, y, x + SLOT_SIZE, y + SLOT_SIZE, 0xFF202020);

            // An index past the list end gives null, as does a null list entry; either leaves the
            // slot empty.
            Spell spell = i < spells.size() ? spells.get(i) : null;

            // Three cases: known and unlocked (this branch), known but above the player's level
            // (else-if), and empty (neither).
            if (spell != null && rpg.getLevel() >= spell.requiredLevel) {
                // Icono del hechizo
                renderSpellIcon(mc, spell, x, y);

                // Overlay de cooldown (gris oscurecido)
                long now = player.field_70170_p.func_82737_E();
                // now is the world's total tick count, and the cache returns how many ticks of
                // this spell's cooldown are left at that tick.
                long remaining = SpellCooldownCache.getRemainingTicks(spell.id, now);
                // The dark overlay is drawn after the icon so it dims it.
                if (remaining > 0) {
                    Gui.func_73734_a(x, y, x + SLOT_SIZE, y + SLOT_SIZE, 0x99000000);
                    // Texto con segundos restantes
                    int seconds = (int) Math.ceil(remaining / 20.0);
                    // Ticks become seconds rounded up: 25 ticks gives ceil(1.25) = 2, and 1 to 20
                    // ticks give 1, so the counter never shows 0 while a cooldown is active.
                    String cdText = String.valueOf(seconds);
                    // The text is centered by subtracting half its rendered width from the slot's
                    // center.
                    int textX = x + SLOT_SIZE / 2 - mc.field_71466_p.func_78256_a(cdText) / 2;
                    // Subtracting 4 from the vertical center roughly centers the 8 px tall font.
                    int textY = y + SLOT_SIZE / 2 - 4;
                    mc.field_71466_p.func_175063_a(cdText, textX, textY, 0xFFFFFF);
                }

                // Mana check con color (la clase 1 usa ira)
                boolean isWarrior = rpg.getCharacterClass() == RPGClasses.CLASS_WARRIOR;
                // Warriors compare rage and every other class compares mana, both against the same
                // spell.manaCost field.
                int currentResource = isWarrior ? rpg.getRage() : rpg.getMana();
                // The red tint can stack on top of the cooldown shade when both apply.
                if (currentResource < spell.manaCost) {
                    Gui.func_73734_a(x, y, x + SLOT_SIZE, y + SLOT_SIZE, 0x55FF0000);
                }

                // Numero de hotkey
                String keyText = (i == 9 ? "0" : String.valueOf(i + 1));
                // The hotkey label goes in the top-left corner, and the tenth slot (i == 9) shows
                // "0".
                mc.field_71466_p.func_175063_a(keyText, x + 2, y + 2, 0xFFFFFF);
            } else if (spell != null) {
                // Bloqueado
                Gui.func_73734_a(x, y, x + SLOT_SIZE, y + SLOT_SIZE, 0xFF101010);
                // A locked slot gets a near-black fill and a grey "?" at its center.
                mc.field_71466_p.func_175063_a("?", x + SLOT_SIZE / 2 - 2, y + SLOT_SIZE / 2 - 4, 0x666666);
                // The orange number in the top-left corner is the level needed, in the spot where
                // an unlocked slot shows its hotkey.
                String lvlText = String.valueOf(spell.requiredLevel);
                mc.field_71466_p.func_175063_a(lvlText, x + 2, y + 2, 0xFFAA00);
            }

            // Borde del slot
            Gui.func_73734_a(x, y, x + SLOT_SIZE, y + 1, 0xFFFFAA00);
            // The border is drawn last, after every overlay, so it always stays visible. It is
            // four 1 px strips: top, bottom, left, right.
            Gui.func_73734_a(x, y + SLOT_SIZE - 1, x + SLOT_SIZE, y + SLOT_SIZE, 0xFFFFAA00);
            Gui.func_73734_a(x, y, x + 1, y + SLOT_SIZE, 0xFFFFAA00);
            Gui.func_73734_a(x + SLOT_SIZE - 1, y, x + SLOT_SIZE, y + SLOT_SIZE, 0xFFFFAA00);
        }
    }

    /**
     * Draws the spell's item icon when getIconItem knows the id. Otherwise it draws the first
     * character of the spell's display name.
     */
    private void renderSpellIcon(Minecraft mc, Spell spell, int x, int y) {
        // Renderizar item como icono segun el hechizo
        ItemStack iconStack = getIconItem(spell);
        if (iconStack != null) {
            // The item draws are wrapped in RenderHelper lighting calls so lighting does not carry
            // over to the flat rectangles and text drawn next.
            RenderHelper.func_74520_c();
            // The offset of 3 centers a 16 px item in the 22 px slot (3 + 16 + 3 = 22).
            mc.func_175599_af().func_180450_b(iconStack, x + 3, y + 3);
            // Draws the item's overlay decorations at the same spot; the null text argument adds
            // no custom label.
            mc.func_175599_af().func_180453_a(mc.field_71466_p, iconStack, x + 3, y + 3, null);
            RenderHelper.func_74518_a();
        } else {
            // Fallback: primera letra
            String letter = spell.displayName.substring(0, 1);
            // The fallback letter is gold and placed at about the slot center, like the "?" of a
            // locked slot.
            mc.field_71466_p.func_175063_a(letter, x + SLOT_SIZE / 2 - 2, y + SLOT_SIZE / 2 - 4, 0xFFD700);
        }
    }

    /**
     * Maps a spell id to the item used as its icon; several spells share the same item. A new
     * ItemStack is made on every call, which means once per drawn slot per frame. An id with no
     * case returns null, and the caller then falls back to a letter.
     */
    private ItemStack getIconItem(Spell spell) {
        switch (spell.id) {
            case "heroic_strike": return new ItemStack(Items.field_151040_l);
            case "charge": return new ItemStack(Items.field_151021_T);
            case "shield_slam": return new ItemStack(Items.field_185159_cQ);
            case "battle_shout": return new ItemStack(Items.field_151153_ao);
            case "execute": return new ItemStack(Items.field_151056_x);
            case "consecration": return new ItemStack(Blocks.field_150426_aN);
            case "hammer_of_justice": return new ItemStack(Items.field_151019_K);
            case "holy_light": return new ItemStack(Items.field_151153_ao);
            case "shield": return new ItemStack(Items.field_185159_cQ);
            case "avenging_wrath": return new ItemStack(Items.field_151065_br);
            case "shoot_bow": return new ItemStack(Items.field_151031_f);
            case "hunters_mark": return new ItemStack(Items.field_151148_bJ);
            case "aimed_shot": return new ItemStack(Items.field_151032_g);
            case "multi_shot": return new ItemStack(Items.field_185166_h);
            case "beial_wrath": return new ItemStack(Items.field_151103_aS);
            case "sinister_strike": return new ItemStack(Items.field_151040_l);
            case "backstab": return new ItemStack(Items.field_151035_b);
            case "stealth": return new ItemStack(Items.field_151116_aA);
            case "ambush": return new ItemStack(Items.field_151045_i);
            case "eviscerate": return new ItemStack(Items.field_151097_aZ);
            case "smite": return new ItemStack(Items.field_151114_aO);
            case "heal": return new ItemStack(Items.field_151034_e);
            case "power_word_fortitude": return new ItemStack(Items.field_151164_bB);
            case "shield_priest": return new ItemStack(Items.field_185159_cQ);
            case "flash_heal": return new ItemStack(Items.field_151153_ao);
            case "icy_touch": return new ItemStack(Items.field_151126_ay);
            case "plague_strike": return new ItemStack(Items.field_151070_bp);
            case "death_grip": return new ItemStack(Items.field_151112_aM);
            case "death_coil": return new ItemStack(Items.field_151079_bi);
            case "army_of_dead": return new ItemStack(Items.field_151103_aS);
            case "lightning_bolt": return new ItemStack(Items.field_151128_bU);
            case "healing_wave": return new ItemStack(Items.field_151131_as);
            case "chain_lightning": return new ItemStack(Items.field_179562_cC);
            case "totem": return new ItemStack(Blocks.field_150451_bX);
            case "bloodlust": return new ItemStack(Items.field_151065_br);
            case "fireball": return new ItemStack(Items.field_151059_bz);
            case "frostbolt": return new ItemStack(Items.field_151126_ay);
            case "arcane_missiles": return new ItemStack(Items.field_151061_bv);
            case "frost_nova": return new ItemStack(Blocks.field_150432_aD);
            case "pyroblast": return new ItemStack(Items.field_151072_bj);
            case "shadow_bolt": return new ItemStack(Items.field_151044_h);
            case "corruption": return new ItemStack(Items.field_151071_bq);
            case "immolate": return new ItemStack(Items.field_151033_d);
            case "fear": return new ItemStack(Items.field_151073_bk);
            case "life_tap": return new ItemStack(Items.field_151069_bo);
            case "wrath": return new ItemStack(Items.field_151055_y);
            case "moonfire": return new ItemStack(Blocks.field_150426_aN);
            case "regrowth": return new ItemStack(Items.field_151015_O);
            case "rejuvenation": return new ItemStack(Items.field_151127_ba);
            case "barkskin": return new ItemStack(Blocks.field_150364_r);
            default: return null;
        }
    }

    /**
     * Lanza el hechizo asignado al slot indicado.
     */
    public static void castSlot(int slot) {
        // Reads the same client state as the render path, so a slot only casts the spell the bar
        // shows there.
        Minecraft mc = Minecraft.func_71410_x();
        EntityPlayer player = mc.field_71439_g;
        if (player == null) return;

        IRPGCapability rpg = player.getCapability(RPGCapability.CAPABILITY, null);
        if (rpg == null || !rpg.hasChosenRaceClass()) return;

        List<Spell> spells = SpellRegistry.getSpellsForClass(rpg.getCharacterClass());
        // An index at or past the list size does nothing, for example slot 7 for a class with 5
        // spells.
        if (slot >= spells.size()) return;

        Spell spell = spells.get(slot);
        // A null list entry is ignored, matching the empty slot the bar draws for it.
        if (spell == null) return;

        // The client checks the level before sending; a locked spell only produces a red chat
        // message and no packet.
        if (rpg.getLevel() < spell.requiredLevel) {
            // The message starts with the section-sign code for red text.
            player.func_145747_a(new TextComponentString(
                "\u00A7cNecesitas nivel " + spell.requiredLevel + " para usar " + spell.displayName + "."));
            return;
        }

        // Enviar al servidor
        RPGNetwork.sendSpellCast(spell.id);
    }
}
