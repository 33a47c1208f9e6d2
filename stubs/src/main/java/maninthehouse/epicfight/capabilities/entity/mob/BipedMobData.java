// Stand-in for Epic Fight's BipedMobData (other mod, not available here): only the members this mod uses, with plain behaviour.
package maninthehouse.epicfight.capabilities.entity.mob;

import maninthehouse.epicfight.animation.LivingMotion;
import maninthehouse.epicfight.animation.types.StaticAnimation;
import maninthehouse.epicfight.client.animation.AnimatorClient;
import maninthehouse.epicfight.gamedata.Models;
import maninthehouse.epicfight.model.Model;
import maninthehouse.epicfight.utils.game.IExtendedDamageSource;
import net.minecraft.entity.EntityLivingBase;

/** Epic Fight's per-mob data for player-shaped mobs. Created by ProviderEntity when the mob joins a world. */
public abstract class BipedMobData<T extends EntityLivingBase> {
    protected final Faction faction;
    protected T orgEntity;
    protected AnimatorClient animator;
    protected boolean armed;
    protected LivingMotion currentMotion = LivingMotion.IDLE;

    public BipedMobData(Faction faction) { this.faction = faction; }

    /** Binds the data to its mob; on the client side the animator is built and filled by initAnimator. */
    public void onEntityJoinWorld(T entityIn) {
        this.orgEntity = entityIn;
        if (entityIn.field_70170_p != null && entityIn.field_70170_p.field_72995_K) {
            this.animator = new AnimatorClient();
            initAnimator(this.animator);
        }
    }

    protected void initAnimator(AnimatorClient animatorClient) {}

    /** Runs after onEntityJoinWorld. */
    public void postInit() {}

    /** The mob fights with the armed (weapon) attack set. */
    protected void setAIAsArmed() { this.armed = true; }

    /** Called each tick on the mob's side. */
    public abstract void updateMotion();

    /** Motion from the mob's state: dead, moving or standing. */
    protected void commonCreatureUpdateMotion() {
        T e = this.orgEntity;
        if (e == null) return;
        if (e.field_70128_L || e.func_110143_aJ() <= 0.0F) {
            currentMotion = LivingMotion.DEATH;
        } else if (e.field_70159_w * e.field_70159_w + e.field_70179_y * e.field_70179_y > 1.0E-4D) {
            currentMotion = LivingMotion.WALKING;
        } else {
            currentMotion = LivingMotion.IDLE;
        }
    }

    public abstract StaticAnimation getHitAnimation(IExtendedDamageSource.StunType stunType);

    public abstract <M extends Model> M getEntityModel(Models<M> modelDB);

    // Internal (host/tests): state of the data.
    public T getOriginalEntity() { return orgEntity; }
    public Faction getFaction() { return faction; }
    public boolean isArmed() { return armed; }
    public AnimatorClient getAnimator() { return animator; }
    public LivingMotion getCurrentMotion() { return currentMotion; }
}
