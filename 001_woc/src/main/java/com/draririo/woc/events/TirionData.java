/*
 * Gives EntityTirion Epic Fight combat behaviour as a villager-faction biped: armed AI once it
 * joins the world, standard biped animations for each living motion, a long or short hit reaction
 * chosen by stun type, and the shared biped model.
 */
package com.draririo.woc.events;

import com.draririo.woc.entity.EntityTirion;

import maninthehouse.epicfight.animation.LivingMotion;
import maninthehouse.epicfight.animation.types.StaticAnimation;
import maninthehouse.epicfight.capabilities.entity.mob.BipedMobData;
import maninthehouse.epicfight.capabilities.entity.mob.Faction;
import maninthehouse.epicfight.client.animation.AnimatorClient;
import maninthehouse.epicfight.gamedata.Animations;
import maninthehouse.epicfight.gamedata.Models;
import maninthehouse.epicfight.model.Model;
import maninthehouse.epicfight.utils.game.IExtendedDamageSource;

public class TirionData extends BipedMobData<EntityTirion> {

    public TirionData() {
        super(Faction.VILLAGER);
    }

    @Override
    public void onEntityJoinWorld(EntityTirion entity) {
        super.onEntityJoinWorld(entity);
        // Runs after the inherited join handling, so the armed AI is applied on top of what that
        // step sets up.
        this.setAIAsArmed();
    }

    @Override
    protected void initAnimator(AnimatorClient animator) {
        // Keeps the superclass registrations, then maps six motions to the generic biped clips.
        super.initAnimator(animator);
        animator.addLivingAnimation(LivingMotion.IDLE, Animations.BIPED_IDLE);
        animator.addLivingAnimation(LivingMotion.WALKING, Animations.BIPED_WALK);
        animator.addLivingAnimation(LivingMotion.RUNNING, Animations.BIPED_RUN);
        animator.addLivingAnimation(LivingMotion.FALL, Animations.BIPED_FALL);
        animator.addLivingAnimation(LivingMotion.JUMPING, Animations.BIPED_JUMP);
        animator.addLivingAnimation(LivingMotion.DEATH, Animations.BIPED_DEATH);
    }

    @Override
    public void updateMotion() {
        this.commonCreatureUpdateMotion();
    }

    @Override
    public StaticAnimation getHitAnimation(IExtendedDamageSource.StunType stunType) {
        // Only LONG gives the long hit animation; every other stun type, null included, falls
        // through to the short one.
        if (stunType == IExtendedDamageSource.StunType.LONG) {
            return Animations.BIPED_HIT_LONG;
        }
        return Animations.BIPED_HIT_SHORT;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <M extends Model> M getEntityModel(Models<M> modelDB) {
        // The cast is unchecked at run time, so the biped model is returned for whatever M the
        // caller asks for.
        return (M) modelDB.ENTITY_BIPED;
    }
}
