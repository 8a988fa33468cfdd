/*
 * A reusable burst effect: a tiny rectangle carries ten Star children. Each explose call resets
 * the stars to the burst point, fires them outward at evenly spaced angles and hides the whole
 * group one second later. The group is frozen after construction, and each explose call unfreezes
 * it. It is attached to a scene through one of the addToScene overloads.
 */
package com.talvovex.multiplicationgenius.util;

import com.talvovex.common.util.MUtil;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.MathUtils;
import org.anddev.andengine.util.modifier.IModifier;

public class StarDust extends Rectangle {
	private final static int TOTAL_STARS = 10;
	/**
	 * 360 / 10 gives 36 degrees, so the ten stars cover one full turn.
	 */
	private final static float ANGLE_STEP = 360f / TOTAL_STARS;

	private Star[] stars = new Star[TOTAL_STARS];
	private float angle;

	public StarDust(TextureRegion pTextureRegion) {
		// The rectangle serves only as a parent placed at the burst point, and the stars'
		// coordinates are relative to it.
		super(0, 0, 0.1f, 0.1f);

		for (int i = 0; i < stars.length; i++) {
			stars[i] = new Star(pTextureRegion);
			attachChild(stars[i]);
		}
		MUtil.freezeEntity(this);
	}

	public void addToScene(Scene pScene, int pLayerIndex) {
		pScene.getChild(pLayerIndex).attachChild(this);
	}

	public void addToScene(Scene pScene) {
		pScene.attachChild(this);
	}

	/**
	 * Hides the group without detaching it, so the same object can burst again.
	 */
	private void removeFromScene() {
		MUtil.invisibleEntity(this);
	}

	/**
	 * The stars launch when the one-second delay starts, and the group hides when the delay ends,
	 * before the stars' own 1.5-second timers run out.
	 */
	public void explose(float x, float y) {
		MUtil.unfreezeEntity(this);
		setPosition(x, y);
		// A random start between 45 and 65 degrees rotates the whole ring, so successive bursts
		// differ.
		angle = MathUtils.random(0, 20) + 45;
		DelayModifier tmp = new DelayModifier(1.0f,
				new IEntityModifier.IEntityModifierListener() {
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
						// Send the stars out in a circle, alternating large and small ones
						for (int i = 0; i < stars.length; i++) {
							Star star = stars[i];
							// Resetting returns the star to its starting state at the container's
							// origin before it is scaled and relaunched.
							star.reset();
							if (i % 2 == 0) {
								star.setScale(MathUtils.random(0.8f, 1.1f));
							} else {
								star.setScale(MathUtils.random(0.3f, 0.5f));
							}
							float speed = 0.6f;
							// Speed is 0.6 pixels per frame; at an angle of 45 degrees, both vx
							// and vy come to about 0.42.
							float vy = (float) (speed * Math.sin(angle
									* Math.PI / 180));
							float vx = (float) (speed * Math.cos(angle
									* Math.PI / 180));
							star.setVel(vx, vy);
							angle += ANGLE_STEP;
						}
					}

					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						removeFromScene();
					}
				});

		this.registerEntityModifier(tmp);
	}

	public void explose(Sprite x) {
		MUtil.unfreezeEntity(this);
		// Puts the burst 20 pixels right of and below the sprite's position; the rest works as in
		// explose(float, float).
		setPosition(x.getX() + 20, x.getY() + 20);
		angle = MathUtils.random(0, 20) + 45;
		DelayModifier tmp = new DelayModifier(1.0f,
				new IEntityModifier.IEntityModifierListener() {
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
						for (int i = 0; i < stars.length; i++) {
							Star star = stars[i];
							star.reset();
							if (i % 2 == 0) {
								star.setScale(MathUtils.random(0.8f, 1.1f));
							} else {
								star.setScale(MathUtils.random(0.3f, 0.5f));
							}
							float speed = 0.6f;
							float vy = (float) (speed * Math.sin(angle
									* Math.PI / 180));
							float vx = (float) (speed * Math.cos(angle
									* Math.PI / 180));
							star.setVel(vx, vy);
							angle += ANGLE_STEP;
						}
					}

					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						removeFromScene();
					}
				});

		this.registerEntityModifier(tmp);
	}
}
