package com.talvovex.common.ui.button;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * A button on a plain region: it fades while pressed and calls action() when released over it. It
 * consumes its own touches, so the scene's area listener never sees them.
 */
public class MFadeButton extends Sprite {
	private boolean pressed = false;

	public MFadeButton(final float pX, final float pY, final TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		switch (pSceneTouchEvent.getAction()) {
		case TouchEvent.ACTION_UP:
			this.setAlpha(1f);
			if (pressed) {
				pressed = false;
				action();
			}
			break;
		default:
			pressed = true;
			this.setAlpha(0.5f);
		}
		return true;
	}

	/**
	 * Empty hook for subclasses.
	 */
	public void action() {
	}
}
