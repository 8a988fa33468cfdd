/*
 * Loads a bitmap font from the first line of an asset text file and hands out sprites on its tile
 * sheet and per-character advances.
 */
package com.talvovex.multiplicationgenius.util;

import android.content.res.AssetManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class MBitmapFont {
	public float SPACE = 5;
	public int CHAR_SPACE = 3;

	private TiledTextureRegion region;
	public float LINE_SPACING = 15;
	private String charGroup;
	private int[] fontSize;

	public MBitmapFont(BaseGameActivity m, String path) throws Exception {
		AssetManager am = m.getAssets();
		InputStreamReader reader = new InputStreamReader(am.open("font/" + path
				+ ".txt"), "UTF-8");
		BufferedReader br = new BufferedReader(reader);
		// The line holds the glyphs in tile order, a '|', then numbers: two unread, the width and
		// height given to the region loader, then each glyph's width; "AB|0,0,2,1,9,12" gives A 9,
		// B 12.
		String s = br.readLine();
		br.close();
		int lastIndex = s.lastIndexOf('|');
		charGroup = s.substring(0, lastIndex);
		String[] param = s.substring(lastIndex + 1).split(",");
		fontSize = new int[param.length - 4];
		for (int i = 0; i < fontSize.length; i++) {
			fontSize[i] = Integer.parseInt(param[i + 4]);
		}
		int width = Integer.parseInt(param[2]);
		int height = Integer.parseInt(param[3]);
		region = SpriteFactory.shareFactory.preloadBorderlessTiledRegion("font/" + path
				+ ".png", height, width);
		SPACE = region.getTileWidth() / 4;
		LINE_SPACING = region.getTileHeight() + 5;
	}

	public AnimatedSprite getSprite() {
		return new AnimatedSprite(0, 0, region.deepCopy());
	}

	public void setCharSpacing(int n) {
		CHAR_SPACE = n;
	}

	/**
	 * Adds n minus the default gap of 5, so with 20-pixel tiles setLineSpacing(8) gives 28, and a
	 * second call 31.
	 */
	public void setLineSpacing(int n) {
		LINE_SPACING += (n - 5);
	}

	/**
	 * Advance is SPACE for a space or null sprite, 0 for an unknown character, else glyph width
	 * plus CHAR_SPACE, or SPACE plus CHAR_SPACE if unlisted.
	 */
	public float setChar(AnimatedSprite a, char c) {
		float ret;
		if (c == ' ' || a == null) {
			ret = SPACE;
		} else {
			int index = charGroup.indexOf(c);
			Log.d("Index", String.valueOf(index));
			if (index == -1)
				ret = 0;
			else {
				a.setCurrentTileIndex(index);
				if (index < 0 | index > fontSize.length - 1)
					ret = SPACE + CHAR_SPACE;
				else
					ret = fontSize[index] + CHAR_SPACE;
			}
		}
		return ret;
	}
}
