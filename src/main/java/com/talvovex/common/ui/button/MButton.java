/*
 * Two-tile touch button that adds itself to the activity's shared MButtonManager list when
 * constructed, creating the list if needed. Any touch other than a release shows tile 1. A release
 * shows tile 0 and sets a flag only when it lands inside the button. Callers poll that flag with
 * pressed() and clear it with release().
 */
package com.talvovex.common.ui.button;

import com.talvovex.common.game.MBaseGameActivity;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class MButton extends AnimatedSprite {
	/** True once the touch was released inside the button */
	private boolean response = false;

	public MButton(MBaseGameActivity game, final float pX, final float pY,
			final TiledTextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
		if (game.MButtonManager == null)
			game.MButtonManager = new ArrayList<>();
		game.MButtonManager.add(this);
	}

	/**
	 * Only non-release actions return true; the release event reports false even when it sets the
	 * flag.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {

		boolean result = false;

		switch (pSceneTouchEvent.getAction()) {
		case TouchEvent.ACTION_UP:
			this.setCurrentTileIndex(0);
			response = false;

			// Adds the sprite's position to the local touch point to test the release against the
			// button's bounds.
			if (this.contains(mX + pTouchAreaLocalX,
					mY + pTouchAreaLocalY))
				response = true;
			break;

		default:
			response = false;
			this.setCurrentTileIndex(1);
			result = true;
		}

		return result;
	}

	/**
	 * Registering the touch area is what makes onAreaTouched fire. The layer index selects which
	 * child of the scene receives the sprite.
	 */
	public void addToScene(Scene scene, int layer) {
		scene.getChild(layer).attachChild(this);
		scene.registerTouchArea(this);

	}

	public void addToScene(Scene scene) {
		scene.attachChild(this);
		scene.registerTouchArea(this);
	}

	public void release() {
		setCurrentTileIndex(0);
		response = false;
	}

	public boolean pressed() {
		return response;
	}

	public void action() {
	}

}
