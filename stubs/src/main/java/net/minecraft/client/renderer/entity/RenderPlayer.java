// Stand-in for Minecraft 1.12.2's RenderPlayer (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;

/** Player renderer: posts RenderPlayerEvent.Pre/Post around drawing with the player's skin field. */
public class RenderPlayer extends RenderLivingBase<AbstractClientPlayer> {
    /** Internal: one entry per player drawn, "name -> skin texture". */
    public final List<String> drawn = new ArrayList<>();
    /** Internal: one entry per worn armour piece drawn, "name SLOT -> texture (model class)". */
    public final List<String> armourDrawn = new ArrayList<>();
    private final ModelBiped armourModel = new ModelBiped(1.0F);
    private final ModelBiped leggingsModel = new ModelBiped(0.5F);

    public RenderPlayer(RenderManager renderManager) {
        super(renderManager, new ModelBiped(0.0F, 0.0F, 64, 64), 0.5F);
    }

    @Override
    protected ResourceLocation func_110775_a(AbstractClientPlayer entity) {
        return entity.getLocationSkin();
    }

    @Override
    public void func_76986_a(AbstractClientPlayer entity, double x, double y, double z, float entityYaw, float partialTicks) {
        if (MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(entity, this))) {
            return;
        }
        super.func_76986_a(entity, x, y, z, entityYaw, partialTicks);
        drawn.add(entity.func_70005_c_() + " -> " + lastTexture);
        renderArmour(entity, partialTicks);
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Post(entity, this));
    }

    // Each worn ItemArmor: the item picks the model (given the default one) and the texture; a
    // null texture means the material's "<domain>:textures/models/armor/<name>_layer_<1|2>.png"
    // (layer 2 for the legs).
    private void renderArmour(AbstractClientPlayer entity, float partialTicks) {
        for (EntityEquipmentSlot slot : new EntityEquipmentSlot[]{EntityEquipmentSlot.HEAD, EntityEquipmentSlot.CHEST, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET}) {
            ItemStack stack = entity.func_184582_a(slot);
            if (stack.func_190926_b() || !(stack.func_77973_b() instanceof ItemArmor)) continue;
            ItemArmor armour = (ItemArmor) stack.func_77973_b();
            if (armour.armorType != slot) continue;
            ModelBiped fallback = slot == EntityEquipmentSlot.LEGS ? leggingsModel : armourModel;
            ModelBiped model = armour.getArmorModel(entity, stack, slot, fallback);
            if (model == null) model = fallback;
            String texture = armour.getArmorTexture(stack, slot, null);
            if (texture == null) {
                String name = armour.material.getTextureName();
                String domain = "minecraft";
                int colon = name.indexOf(':');
                if (colon >= 0) { domain = name.substring(0, colon); name = name.substring(colon + 1); }
                texture = domain + ":textures/models/armor/" + name + "_layer_" + (slot == EntityEquipmentSlot.LEGS ? 2 : 1) + ".png";
            }
            float age = entity.field_70173_aa + partialTicks;
            model.func_78088_a(entity, 0.0F, 0.0F, age, 0.0F, entity.field_70125_A, 0.0625F);
            armourDrawn.add(entity.func_70005_c_() + " " + slot + " -> " + texture + " (" + model.getClass().getSimpleName() + ")");
        }
    }
}
