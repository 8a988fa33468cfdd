/*
 * Gives each particle a velocity from the given ranges and a constant opposing acceleration of
 * -2v/mTime, so it stops at mTime/2 and is back at its spawn point at mTime; e.g. v=100, mTime=2
 * peaks 50 away at t=1.
 */
package com.talvovex.multiplicationgenius.util;

import org.anddev.andengine.entity.particle.Particle;
import org.anddev.andengine.entity.particle.initializer.BaseDoubleValueInitializer;

public class ReturnMoveModifier extends BaseDoubleValueInitializer {
	private float mTime;

	public ReturnMoveModifier(float pFromVelocityX, float pToVelocityX,
			float pFromVelocityY, float pToVelocityY, float pTime) {
		super(pFromVelocityX, pToVelocityX, pFromVelocityY, pToVelocityY);
		mTime = pTime;
	}

	@Override
	protected void onInitializeParticle(Particle pParticle, float pVelocityX,
			float pVelocityY) {
		pParticle.getPhysicsHandler().setVelocity(pVelocityX, pVelocityY);
		pParticle.getPhysicsHandler().setAcceleration(-2 * pVelocityX / mTime,
				-2 * pVelocityY / mTime);
	}
}
