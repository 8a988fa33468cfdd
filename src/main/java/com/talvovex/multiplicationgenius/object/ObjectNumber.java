/*
 * Number tile made of a background sprite plus an MBMText showing an int, both attached to the
 * given parent as siblings. A repeating 0.2 s timer blinks the text while the effect flag is on;
 * setText and setEffect(false) make it steady again. effectHidden squeezes the text's X scale to
 * zero, then calls the finishEffectHidden hook and effectShow. effectShow grows the text back and
 * then calls finishEffectShow; both hooks can be overridden by subclasses.
 */
package com.talvovex.multiplicationgenius.object;

import com.talvovex.multiplicationgenius.common.Resource;
import com.talvovex.multiplicationgenius.util.MBMText;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class ObjectNumber extends Sprite {
	private int index = 0;
	private Boolean isEffect = false;
	/**
	 * Ticks every 0.2 s; with the flag on, odd counts show the text and even counts hide it, so it
	 * blinks about 2.5 times a second.
	 */
	private TimerHandler effect = new TimerHandler(0.2f, true, new ITimerCallback() {
		@Override
		public void onTimePassed(final TimerHandler pTimerHandler) {
			if (isEffect) {
				index++;
				
				if (index % 2 == 0) {
					mTextNumber.setVisible(false);
				} else {
					mTextNumber.setVisible(true);
				}
			}
		}
	});
	
	private int mNumber = 0;
	private MBMText mTextNumber;

	public ObjectNumber(float pX, float pY, TextureRegion pTextureRegion, Entity parent) {
		super(pX, pY, pTextureRegion);
		mTextNumber = new MBMText("0", Resource.mBitmapFont);
		// The text is a sibling, not a child, so pX and pY are added to place it in the parent's
		// coordinates at the sprite's center.
		mTextNumber.setPosition(getWidth()/2 + pX - mTextNumber.getWidth()/2, getHeight()/2 + pY - mTextNumber.getHeight()/2);
		
		parent.attachChild(this);
		parent.attachChild(mTextNumber);
		
		registerUpdateHandler(effect);
	}
	
	public void setText(int number) {
		isEffect = false;
		mNumber = number;
		
		mTextNumber.setText(mNumber + "");
		mTextNumber.setScaleCenterX(mTextNumber.getWidth() / 2);
		mTextNumber.setScaleCenterY(mTextNumber.getHeight() / 2);
		mTextNumber.setScale(1.5f);
		// The scale ends at 1.5 across and 2 tall around the text's center; the extra 5 nudges it
		// down.
		mTextNumber.setScaleY(2.0f);
		mTextNumber.setPosition(mX + getWidth() / 2
				- mTextNumber.getWidth() / 2, mY
				+ getHeight() / 2 - mTextNumber.getHeight()
				/ 2 + 5);
		mTextNumber.setVisible(true);
	}
	
	public int getNumber() {
		return mNumber;
	}
	
	public void effectShow() {
		// Scale X goes from 0 to 1.5 over 1 s while Y stays at 2.
		mTextNumber.registerEntityModifier( new ScaleModifier(1f, 0f, 1.5f, 2f, 2f, 
		    new IEntityModifier.IEntityModifierListener() {
				
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
				
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					finishEffectShow();
				}
		}));
	}
	
	public void effectHidden() {
		// Dropping any running scale modifier first keeps two modifiers from fighting over the
		// same scale.
		mTextNumber.clearEntityModifiers();
		
		mTextNumber.setScaleX(1.5f);
		
		mTextNumber.registerEntityModifier( new ScaleModifier(1f, 1.5f, 0f, 2f, 2f, 
		    new IEntityModifier.IEntityModifierListener() {
				
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
				
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					finishEffectHidden();
					effectShow();
				}
		}));
	}
	
	protected void finishEffectShow() {}
	
	protected void finishEffectHidden() {}

	public void setEffect(Boolean pBoolean) {
		isEffect = pBoolean;
		
		if (!pBoolean) {
			mTextNumber.setVisible(true);
		}
	}
}
