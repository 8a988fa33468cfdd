/*
 * Alert sprite with a child text in the alert font; tile 0 paints the text with only the green
 * channel, any other tile with only red.
 */
package com.talvovex.multiplicationgenius.object;

import com.talvovex.multiplicationgenius.common.Resource;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.HorizontalAlign;

public class TextAlert extends AnimatedSprite {
	private ChangeableText mText;
	
	public TextAlert(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
		this.mText = new ChangeableText(0, 0, Resource.mFontAlert, "0",HorizontalAlign.CENTER, 10);
		this.attachChild(this.mText);
	}
	
	/**
	 * Because getWidth reports the text width, this centers the text on pX: a text 60 wide at pX
	 * 100 starts at 70.
	 */
	public void setText(String pText, float pX, float pY) {
		this.mText.setText(pText);
		this.setPosition(pX - mText.getWidth()/2, pY);
	}
	
	@Override
	public float getWidth() {
		return mText.getWidth();
	}
	
	@Override
	public void setCurrentTileIndex(int pTileIndex) {
		if (pTileIndex == 0) {
			mText.setColor(0, 1, 0);
		} else {
			mText.setColor(1, 0, 0);
		}
		
		super.setCurrentTileIndex(pTileIndex);
	}
}
