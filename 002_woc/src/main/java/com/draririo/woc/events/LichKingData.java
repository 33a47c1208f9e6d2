/*
 * Epic Fight capability data for the Lich King: it puts the entity in the undead faction, switches
 * its AI to the armed setup once it joins the world, and binds twelve living motions to the
 * standard biped animations. Hit reactions pick the long or short biped hit animation from the
 * stun type, and the model lookup returns the biped entity model, so the Lich King is animated and
 * rendered as a biped. LichKingEpicFightIntegration creates instances through the supplier it
 * registers.
 */
package com.draririo.woc.events;

import com.draririo.woc.entity.EntityLichKing;

import maninthehouse.epicfight.animation.LivingMotion;
import maninthehouse.epicfight.animation.types.StaticAnimation;
import maninthehouse.epicfight.capabilities.entity.mob.BipedMobData;
import maninthehouse.epicfight.capabilities.entity.mob.Faction;
import maninthehouse.epicfight.client.animation.AnimatorClient;
import maninthehouse.epicfight.gamedata.Animations;
import maninthehouse.epicfight.gamedata.Models;
import maninthehouse.epicfight.model.Model;
import maninthehouse.epicfight.utils.game.IExtendedDamageSource;

public class LichKingData extends BipedMobData<EntityLichKing> {

    public LichKingData() {
        super(Faction.UNDEAD);
    }

    @Override
    public void onEntityJoinWorld(EntityLichKing entityIn) {
        super.onEntityJoinWorld(entityIn);
        // Runs after the parent's join handling, so the armed AI is applied to an entity the base
        // class has already processed.
        this.setAIAsArmed();
    }

    @Override
    protected void initAnimator(AnimatorClient animatorClient) {
        // The parent's animator setup runs first, and these bindings are added after it.
        super.initAnimator(animatorClient);
        animatorClient.addLivingAnimation(LivingMotion.IDLE, Animations.BIPED_IDLE);
        animatorClient.addLivingAnimation(LivingMotion.WALKING, Animations.BIPED_WALK);
        animatorClient.addLivingAnimation(LivingMotion.RUNNING, Animations.BIPED_RUN);
        animatorClient.addLivingAnimation(LivingMotion.SNEAKING, Animations.BIPED_SNEAK);
        animatorClient.addLivingAnimation(LivingMotion.SWIMMING, Animations.BIPED_SWIM);
        animatorClient.addLivingAnimation(LivingMotion.FLOATING, Animations.BIPED_FLOAT);
        animatorClient.addLivingAnimation(LivingMotion.FALL, Animations.BIPED_FALL);
        animatorClient.addLivingAnimation(LivingMotion.FLYING, Animations.BIPED_FLYING);
        animatorClient.addLivingAnimation(LivingMotion.JUMPING, Animations.BIPED_JUMP);
        animatorClient.addLivingAnimation(LivingMotion.MOUNT, Animations.BIPED_MOUNT);
        animatorClient.addLivingAnimation(LivingMotion.DEATH, Animations.BIPED_DEATH);
        animatorClient.addLivingAnimation(LivingMotion.KNEELING, Animations.BIPED_KNEEL);
        System.out.println("[WOC] LichKingData.initAnimator - animaciones del jugador registradas");
    }

    @Override
    public void postInit() {
        super.postInit();
    }

    public void updateMotion() {
        // Motion selection is left to the shared creature routine; nothing here is specific to
        // this entity.
        commonCreatureUpdateMotion();
    }

    public StaticAnimation getHitAnimation(IExtendedDamageSource.StunType stunType) {
        // Only LONG gets the long animation; any other stun type, null included, falls through to
        // the short one.
        if (stunType == IExtendedDamageSource.StunType.LONG) {
            return Animations.BIPED_HIT_LONG;
        } else {
            return Animations.BIPED_HIT_SHORT;
        }
    }

    @SuppressWarnings("unchecked")
    public <M extends Model> M getEntityModel(Models<M> modelDB) {
        // The cast is unchecked: if a caller's M is not the biped model's type, the
        // ClassCastException shows up at the call site, not here.
        return (M)modelDB.ENTITY_BIPED;
    }
}
