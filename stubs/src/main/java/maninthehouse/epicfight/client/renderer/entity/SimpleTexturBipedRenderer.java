// Stand-in for Epic Fight's SimpleTexturBipedRenderer (other mod, not available here): only the members this mod uses, with plain behaviour.
package maninthehouse.epicfight.client.renderer.entity;

import maninthehouse.epicfight.capabilities.entity.mob.BipedMobData;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.ResourceLocation;

/** Epic Fight renderer for a biped mob with one texture; nothing is drawn here. */
public class SimpleTexturBipedRenderer<E extends EntityLivingBase, T extends BipedMobData<E>> {
    private final ResourceLocation texture;

    public SimpleTexturBipedRenderer(String texturePath) { this.texture = new ResourceLocation(texturePath); }

    protected ResourceLocation getEntityTexture(E entity) { return texture; }

    /** Internal: the texture this renderer would draw the entity with. */
    public ResourceLocation textureFor(E entity) { return getEntityTexture(entity); }
}
