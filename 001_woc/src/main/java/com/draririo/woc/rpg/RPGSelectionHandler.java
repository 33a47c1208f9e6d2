/*
 * Applies a player's one-time race and class choice on the server. The packet is validated in
 * order: race is human or orc, class id is 1 to 10, the class is allowed for that race, and no
 * choice was made before. Any failure sends the player a red chat message and changes nothing. On
 * success it stores the choice, scales max HP and mana by class multipliers, updates the player's
 * health attribute and pushes the new state to the client.
 */
package com.draririo.woc.rpg;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

// ============================================================
//  HANDLER: RECIBE LA SELECCION EN EL SERVIDOR Y GUARDA
// ============================================================
public class RPGSelectionHandler implements IMessageHandler<RPGSelectionMessage, IMessage> {

    @Override
    public IMessage onMessage(RPGSelectionMessage msg, MessageContext ctx) {
        // The player comes from the server-side connection, not from the packet, so a client can
        // only set its own choice.
        EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
        // The body runs later as a task handed to func_152344_a. onMessage itself returns at once
        // with no reply packet.
        player.func_71121_q().func_152344_a(() -> {
            IRPGCapability rpg = player.getCapability(RPGCapability.CAPABILITY, null);
            if (rpg == null) return;

            // Validar datos
            if (msg.race != RPGClasses.RACE_HUMAN && msg.race != RPGClasses.RACE_ORC) {
                player.func_145747_a(new TextComponentString("§cRaza invalida."));
                return;
            }
            if (msg.charClass < 1 || msg.charClass > 10) {
                player.func_145747_a(new TextComponentString("§cClase invalida."));
                return;
            }

            // Verificar disponibilidad de clase para esta raza
            if (!RPGClasses.isClassAvailableForRace(msg.race, msg.charClass)) {
                player.func_145747_a(new TextComponentString(
                    RPGClasses.getClassUnavailableReason(msg.race, msg.charClass)));
                return;
            }

            // Verificar que no haya elegido antes
            if (rpg.hasChosenRaceClass()) {
                player.func_145747_a(new TextComponentString("§cYa has elegido tu raza y clase. No puedes cambiarlas."));
                return;
            }

            // Guardar en servidor
            rpg.setRace(msg.race);
            rpg.setCharacterClass(msg.charClass);
            rpg.setChosenRaceClass(true);

            // HP segun clase
            int baseHp   = RPGCapability.calculateMaxHp(rpg.getLevel());
            int baseMana = RPGCapability.calculateMaxMana(rpg.getLevel());
            rpg.setMaxHp((int)(baseHp * RPGClasses.getHpMultiplier(msg.charClass)));
            rpg.setMaxMana((int)(baseMana * RPGClasses.getManaMultiplier(msg.charClass)));

            // The attribute's base becomes the new maximum, and the same number is then passed to
            // func_70606_j before the client is synced.
            player.func_110148_a(SharedMonsterAttributes.field_111267_a)
                  .func_111128_a(rpg.getMaxHp());
            player.func_70606_j(rpg.getMaxHp());

            // Sincronizar al cliente
            RPGNetwork.syncToClient(player);

            System.out.println("[WOC] Seleccion guardada en servidor: " +
                player.func_70005_c_() + " raza=" + msg.race + " clase=" + msg.charClass + " HP=" + rpg.getMaxHp());
        });
        return null;
    }
}
