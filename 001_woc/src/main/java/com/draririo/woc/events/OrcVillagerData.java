/*
 * Supplies Epic Fight combat data for the orc villager entity, as a biped mob in the natural
 * faction. When the entity joins the world it runs the base setup and then switches to armed AI,
 * and on the client each living motion is mapped to a standard biped animation. Motion updates use
 * the shared creature routine, and rendering uses the shared biped model.
 */
package com.draririo.woc.events;

import com.draririo.woc.entity.EntityOrcVillager;

import maninthehouse.epicfight.animation.LivingMotion;
import maninthehouse.epicfight.animation.types.StaticAnimation;
import maninthehouse.epicfight.capabilities.entity.mob.BipedMobData;
import maninthehouse.epicfight.capabilities.entity.mob.Faction;
import maninthehouse.epicfight.client.animation.AnimatorClient;
import maninthehouse.epicfight.gamedata.Animations;
import maninthehouse.epicfight.gamedata.Models;
import maninthehouse.epicfight.model.Model;
import maninthehouse.epicfight.utils.game.IExtendedDamageSource;

public class OrcVillagerData extends BipedMobData<EntityOrcVillager> {

    public OrcVillagerData() {
        super(Faction.NATURAL);
    }

    @Override
    public void onEntityJoinWorld(EntityOrcVillager entity) {
        super.onEntityJoinWorld(entity);
        this.setAIAsArmed();
    }

    @Override
    protected void initAnimator(AnimatorClient animator) {
        super.initAnimator(animator);
        animator.addLivingAnimation(LivingMotion.IDLE, Animations.BIPED_IDLE);
        animator.addLivingAnimation(LivingMotion.WALKING, Animations.BIPED_WALK);
        animator.addLivingAnimation(LivingMotion.RUNNING, Animations.BIPED_RUN);
        animator.addLivingAnimation(LivingMotion.FALL, Animations.BIPED_FALL);
        animator.addLivingAnimation(LivingMotion.JUMPING, Animations.BIPED_JUMP);
        animator.addLivingAnimation(LivingMotion.DEATH, Animations.BIPED_DEATH);
    }

    public void updateMotion() {
        this.commonCreatureUpdateMotion();
    }

    public StaticAnimation getHitAnimation(IExtendedDamageSource.StunType stunType) {
        // Any other stun type, including null, falls through to the short hit animation.
        if (stunType == IExtendedDamageSource.StunType.LONG) {
            return Animations.BIPED_HIT_LONG;
        }
        return Animations.BIPED_HIT_SHORT;
    }

    @SuppressWarnings("unchecked")
    public <M extends Model> M getEntityModel(Models<M> modelDB) {
        // The unchecked cast relies on the caller's M matching the type of the biped model entry.
        return (M) modelDB.ENTITY_BIPED;
    }
}
