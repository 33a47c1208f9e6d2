// Stand-in for Forge's PlayerInteractEvent (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Cancelable;

public class PlayerInteractEvent extends PlayerEvent {
    private final EnumHand hand;

    public PlayerInteractEvent(EntityPlayer player, EnumHand hand) {
        super(player);
        this.hand = hand;
    }

    public EnumHand getHand() { return hand; }

    /** The stack in the interacting hand. */
    public ItemStack getItemStack() { return getEntityPlayer().func_184586_b(hand); }

    public World getWorld() { return getEntityPlayer().field_70170_p; }

    /** Right-click with an item in the air; cancelled = the item's onItemRightClick is not called. */
    @Cancelable
    public static class RightClickItem extends PlayerInteractEvent {
        public RightClickItem(EntityPlayer player, EnumHand hand) { super(player, hand); }
    }
}
