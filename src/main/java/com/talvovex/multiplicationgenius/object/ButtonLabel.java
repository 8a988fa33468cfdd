/*
 * Tiled button with a centered label whose color follows the tile: choosing tile 0 or any other
 * tile recolors the text before the frame switches.
 */
package com.talvovex.multiplicationgenius.object;

import android.graphics.Color;

import com.talvovex.multiplicationgenius.common.Resource;

import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.HorizontalAlign;

public class ButtonLabel extends TiledSprite {
	private ChangeableText mTextLabel;

	public ButtonLabel(float pX, float pY,
			TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
		// The label uses the time font and is a child, so its coordinates are relative to the
		// button.
		this.mTextLabel = new ChangeableText(0, 0, Resource.mFontTime,
				"0", HorizontalAlign.CENTER, 10);
		this.attachChild(this.mTextLabel);
	}
	
	@Override
	public void setCurrentTileIndex(int pTileIndex) {
		if (pTileIndex == 0) {
			// Each channel is extracted from the packed RGB value and scaled to 0..1; for 0xffffff
			// every channel becomes 255/255 = 1.
			mTextLabel
					.setColor(
							Color.red(0x4369f0) / 255f,
							Color.green(0x4369f0) / 255f,
							Color.blue(0x4369f0) / 255f);
		} else {
			mTextLabel
					.setColor(
							Color.red(0xffffff) / 255f,
							Color.green(0xffffff) / 255f,
							Color.blue(0xffffff) / 255f);
		}
		
		super.setCurrentTileIndex(pTileIndex);
	}
	
	public void setText(String pText, float pX, float pY) {
		mTextLabel.setText(pText);
		setPosition(pX, pY);
		// Centers the label after moving the button: a button 100 wide with a label 40 wide gives
		// x = 50 - 20 = 30.
		mTextLabel.setPosition(getWidth() / 2 - mTextLabel.getWidth() / 2,
				getHeight() / 2 - mTextLabel.getHeight() / 2);
	}
}
