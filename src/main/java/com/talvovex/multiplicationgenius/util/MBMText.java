/*
 * Draws a string as glyph sprites from a bitmap font, attached as children of a tiny rectangle.
 * setText moves a pen across the string, reusing existing sprites slot by slot, taking new ones
 * from a pool of frozen sprites or from the font, and freezing leftovers back into that pool. The
 * final pen position gives the width and height that setAlign uses.
 */
package com.talvovex.multiplicationgenius.util;

import android.util.Log;

import com.talvovex.common.util.MUtil;

import java.util.ArrayList;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;

public class MBMText extends Rectangle {
	public static final int CENTER = 0;
	public static final int LEFT = 1;
	public static final int RIGHT = 2;
	protected ArrayList<AnimatedSprite> text;
	private float cursorX;
	private float cursorY;
	private MBitmapFont font;
	private String mText;
	private ArrayList<AnimatedSprite> textToReuse;
	private int color;

	public MBMText(float pX, float pY, String t, MBitmapFont f) {
		super(pX, pY, 0.1f, 0.1f);
		font = f;
		text = new ArrayList<AnimatedSprite>();
		textToReuse = new ArrayList<AnimatedSprite>();
		cursorX = 0;
		cursorY = 0;
		setText(t);
		color = 0;
	}

	public MBMText(String t, MBitmapFont f) {
		this(0, 0, t, f);
	}

	public void addToScene(Scene s, int layer) {
		s.getChild(layer).attachChild(this);
	}

	public void addToScene(Scene s) {
		s.attachChild(this);
	}

	public void setText(String s) {
		mText = s;
		cursorX = 0;
		cursorY = 0;
		// j counts sprite slots and advances only for drawn characters, so "a b" uses slots 0 and
		// 1.
		int j = 0;
		for (int i = 0; i < s.length(); i++) {
			char now = s.charAt(i);
			if (now == '\n') {
				cursorX = 0;
				cursorY += font.LINE_SPACING;
				// Like a space, a line break takes no sprite slot.
				j--;
			} else if (now == ' ') {
				cursorX += font.SPACE;
				j--;
			} else {
				try {
					// When slot j does not exist yet, get throws and the catch appends a sprite
					// through addChar(null).
					AnimatedSprite spr = text.get(j);
					addChar(spr, now);
				} catch (Exception e) {
					addChar(null, now);
				}
			}
			j++;
		}
		// Sprites left over from a longer previous text are hidden and kept for reuse
		while (text.size() > j) {
			AnimatedSprite spr = text.remove(text.size() - 1);
			textToReuse.add(spr);
			MUtil.freezeEntity(spr);
		}
		if (color != 0)
			setColor(color);
	}

	public String getText() {
		return mText;
	}

	public void setColor(int c) {
		color = c;
		for (int i = 0; i < text.size(); i++) {
			MUtil.setColor(text.get(i), c);
		}
	}

	/**
	 * Width is the pen position after the last glyph minus its trailing gap, so for multi-line
	 * text it is the last line's width; before font is set it falls back to the rectangle's own
	 * size.
	 */
	@Override
	public float getWidth() {
		return font != null ? cursorX - font.CHAR_SPACE : super.getWidth();
	}

	@Override
	public float getHeight() {
		return font != null ? cursorY + font.getSprite().getHeight() : super.getHeight();
	}

	/**
	 * camW is the width to align within; the vertical position is kept.
	 */
	public void setAlign(int m, int camW) {
		switch (m) {
		case CENTER:
			setPosition((camW - getWidth()) * 0.5f, mY);
			break;
		case RIGHT:
			setPosition(camW - getWidth(), mY);
			break;
		case LEFT:
		default:
			setPosition(0, mY);
			break;
		}
	}

	private void addChar(AnimatedSprite s, char c) {
		Log.d("Char", String.valueOf(c));
		if (s == null) {
			if (textToReuse.isEmpty()) {
				s = font.getSprite();
				text.add(s);
				attachChild(s);
			} else {
				s = textToReuse.remove(0);
				text.add(s);
				MUtil.unfreezeEntity(s);
			}
		}
		float pWidth = font.setChar(s, c);
		s.setPosition(cursorX, cursorY);
		cursorX += pWidth;
	}
}
