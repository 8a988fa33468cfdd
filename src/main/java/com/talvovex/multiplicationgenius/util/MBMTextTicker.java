/*
 * Shows text glyph by glyph: after each layout every sprite is hidden, and a delay modifier makes
 * the i-th glyph visible after i times delayTime seconds.
 */
package com.talvovex.multiplicationgenius.util;

import com.talvovex.common.util.MUtil;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.util.modifier.IModifier;

public class MBMTextTicker extends MBMText {
	/**
	 * Defaults to 0.3, so the third glyph shows at 0.6 s; the superclass constructor runs setText
	 * before this default is assigned.
	 */
	private float delayTime;

	public MBMTextTicker(String t, MBitmapFont f) {
		super(t, f);
		delayTime = 0.3f;
	}

	/**
	 * Applies from the next setText.
	 */
	public void setDelayTime(float t) {
		delayTime = t;
	}

	@Override
	public void setText(String t) {
		super.setText(t);
		for (int i = 0; i < text.size(); i++) {
			final AnimatedSprite sprite = text.get(i);
			MUtil.invisibleEntity(sprite);
			DelayModifier modifier = new DelayModifier(i * delayTime,
					new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
							MUtil.visibleEntity(sprite);
						}

						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {

						}
					});
			sprite.registerEntityModifier(modifier);
		}
	}
}
