/*
 * A sprite that starts hidden. When it is given a velocity it shows itself and moves by that
 * amount on each engine update. After 1.5 seconds it stops and hides again.
 */
package com.talvovex.multiplicationgenius.util;

import com.talvovex.common.util.MUtil;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class Star extends Sprite {
	private float velY;
	private float velX;

	public Star(TextureRegion pTextureRegion) {
		super(0, 0, pTextureRegion);

		this.velY = 0;
		this.velX = 0;

		MUtil.invisibleEntity(this);
	}

	public void setVel(float pX, float pY) {
		MUtil.visibleEntity(this);
		// Clearing the modifiers drops any pending stop from an earlier flight, so a star
		// relaunched mid-flight gets a full 1.5 seconds.
		this.clearEntityModifiers();
		this.velX = pX;
		this.velY = pY;
		this.fly();
	}

	// Stops and hides the star after a short flight
	private void fly() {
		DelayModifier tmp = new DelayModifier(1.5f, new IEntityModifier.IEntityModifierListener() {
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
			}

			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				velX = velY = 0;
				MUtil.invisibleEntity(Star.this);
			}
		});

		this.registerEntityModifier(tmp);
	}

	@Override
	public void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// The velocity is added once per update call and is not scaled by pSecondsElapsed, so it
		// is measured in pixels per frame.
		this.mX += this.velX;
		this.mY += this.velY;
	}
}
