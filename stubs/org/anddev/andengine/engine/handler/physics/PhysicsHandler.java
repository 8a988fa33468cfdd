// Stand-in for the GLES1 AndEngine API (no registry serves it): only what this project calls.
package org.anddev.andengine.engine.handler.physics;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.IEntity;

/** Moves its entity by a velocity (px/s) that changes by an acceleration (px/s^2). */
public class PhysicsHandler implements IUpdateHandler {
	private final IEntity mEntity;
	private float mVelocityX, mVelocityY, mAccelerationX, mAccelerationY;

	public PhysicsHandler(final IEntity pEntity) {
		this.mEntity = pEntity;
	}

	public void setVelocity(final float pVelocityX, final float pVelocityY) {
		this.mVelocityX = pVelocityX;
		this.mVelocityY = pVelocityY;
	}

	public void setAcceleration(final float pAccelerationX, final float pAccelerationY) {
		this.mAccelerationX = pAccelerationX;
		this.mAccelerationY = pAccelerationY;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		final float t = pSecondsElapsed;
		this.mEntity.setPosition(this.mEntity.getX() + this.mVelocityX * t + 0.5f * this.mAccelerationX * t * t,
				this.mEntity.getY() + this.mVelocityY * t + 0.5f * this.mAccelerationY * t * t);
		this.mVelocityX += this.mAccelerationX * t;
		this.mVelocityY += this.mAccelerationY * t;
	}
}
