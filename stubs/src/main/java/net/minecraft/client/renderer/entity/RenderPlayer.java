// Stand-in for Minecraft 1.12.2's RenderPlayer (host program, not available here): only the members this mod uses, with plain behaviour.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;

/** Player renderer: posts RenderPlayerEvent.Pre/Post around drawing with the player's skin field. */
public class RenderPlayer extends RenderLivingBase<AbstractClientPlayer> {
    /** Internal: one entry per player drawn, "name -> skin texture". */
    public final List<String> drawn = new ArrayList<>();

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
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Post(entity, this));
    }
}
