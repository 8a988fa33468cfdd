/*
 * Draws a string as a row of AnimatedSprites, one for each non-space character, taking glyphs and
 * x positions from an MBitmapFont. setText resets the font's pen and reuses existing sprites in
 * order. When it runs out, it takes sprites from a reuse pool or creates new ones, and it freezes
 * any leftovers into that pool. The width is the pen position held in the font, so sharing one
 * font between texts makes each width reflect the last text laid out.
 */
package com.talvovex.common.util;

import java.util.ArrayList;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;

public class MBMText extends Rectangle {
	private MBitmapFont font;
	private ArrayList<AnimatedSprite> text;
	private ArrayList<AnimatedSprite> textToReuse;

	public MBMText(float pX, float pY, String sBefore, MBitmapFont pFont) {
		super(pX, pY, 0.1f, 0.1f);
		this.font = pFont;
		this.text = new ArrayList<AnimatedSprite>();
		this.textToReuse = new ArrayList<AnimatedSprite>();
		this.setText(sBefore);
	}

	public MBMText(String sBefore, MBitmapFont pFont) {
		this(0f, 0f, sBefore, pFont);
	}

	public void addToScene(Scene pScene, int layer) {
		pScene.getChild(layer).attachChild(this);
	}

	public void addToScene(Scene pScene) {
		pScene.attachChild(this);
	}

	public void setText(String s) {
		this.font.reset();
		int i = 0;
		int c;
		int j = 0;
		while (i < s.length()) {
			c = s.charAt(i);
			if (c == 32) {// space
				this.font.setChar(null, c);
				// j counts sprites used, so a space consumes none: "a b" uses 2 sprites.
				j--;
			} else {
			// get(j) throws once j passes the end of the list, and the catch then supplies a
			// sprite through addChar.
			try {
				AnimatedSprite pSprite = this.text.get(j);
				this.font.setChar(pSprite, c);
			} catch (Exception e) {
				this.addChar(c);
			}
			}
			i++;
			j++;
		}
		// Sprites left over from a longer earlier string are hidden and parked for reuse.
		while (text.size() > j) {
			AnimatedSprite pSprite = this.text.remove(text.size() - 1);
			this.textToReuse.add(pSprite);
			MUtil.freezeEntity(pSprite);
		}
	}

	public float getTextWidth() {
		return this.font.getPx();
	}

	public float getTextHeight() {
		// Height of the first sprite; this throws when the text has no visible characters.
		return this.text.get(0).getHeight();
	}

	@Override
	public float getWidth() {
		return getTextWidth();
	}

	@Override
	public float getHeight() {
		return getTextHeight();
	}

	public void alignCenterX(int camW) {
		this.setPosition((camW - this.getTextWidth()) * 0.5f, this.mY);
	}

	private void addChar(int c) {
		if (this.textToReuse.isEmpty()) {
			AnimatedSprite pSprite = this.font.getSprite();
			this.text.add(pSprite);
			this.font.setChar(pSprite, c);
			this.attachChild(pSprite);
		} else {
			// Pooled sprites stay attached as children, so they are only unfrozen.
			AnimatedSprite pSprite = this.textToReuse.remove(0);
			this.text.add(pSprite);
			MUtil.unfreezeEntity(pSprite);
			this.font.setChar(pSprite, c);
		}
	}

}
