/*
 * Loads a tiled bitmap font and lays out characters by moving a shared pen x. The constructor
 * reads the first line of gfx/<name>.txt, then builds the texture atlas and tiled region from it.
 * setChar places a sprite at the pen and advances it by the glyph width plus 3, or by 5 for a
 * space. reset must run before each new string. Exceptions during loading are printed and leave
 * the region and widths null.
 */
package com.talvovex.common.util;

import android.content.res.AssetManager;

import com.talvovex.common.game.MBaseGameActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class MBitmapFont {
	public static final int NUMBER = 0;
	public static final int ALPHABET = 1;
	private static final int CHAR_SPACE = 3;
	private static final int SPACE = 5;

	private BitmapTextureAtlas fontBitmap;
	private TiledTextureRegion region;
	private int[] fontSize;
	private float pX;
	private int mode;

	public MBitmapFont(final MBaseGameActivity pGame, final String fontName, final int mode) {
		try {
			final AssetManager pAM = pGame.getAssets();
			InputStreamReader fontFile = new InputStreamReader(pAM.open("gfx/" + fontName + ".txt"), "UTF-8");
			BufferedReader input = new BufferedReader(fontFile);

			// Line format: atlas width, atlas height, columns, rows, then one glyph width for each
			// tile.
			String[] sInfo = input.readLine().split(",");
			input.close();

			this.fontSize = new int[sInfo.length - 4];
			for (int i = 0; i < this.fontSize.length; i++) {
				this.fontSize[i] = Integer.parseInt(sInfo[i + 4]);
			}
			final int w = Integer.parseInt(sInfo[0]), h = Integer.parseInt(sInfo[1]);
			this.fontBitmap = new BitmapTextureAtlas(w, h,
					TextureOptions.BILINEAR);
			int col = Integer.parseInt(sInfo[2]);
			int row = Integer.parseInt(sInfo[3]);
			this.region = pGame.createTiledTextureRegion(fontName, col, row,
					this.fontBitmap);
			pGame.loadTexture(fontBitmap);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// These are set even when loading failed.
		this.pX = 0.0f;
		this.mode = mode;
	}

	public AnimatedSprite getSprite() {
		// Each sprite gets its own copy of the region, so tile indices do not interfere.
		return new AnimatedSprite(0, 0, this.region.deepCopy());
	}

	public void setChar(AnimatedSprite sprite, int character) {
		if (character == 32) {// space
			this.pX += SPACE;
			return;
		} else {
			sprite.setPosition(this.pX, 0);
			switch (this.mode) {
			case NUMBER:
				setCharNumber(sprite, character);
				break;
			case ALPHABET:
				setCharAlphabet(sprite, character);
				break;
			}
		}
	}

	private void setCharAlphabet(AnimatedSprite sprite, int character) {
		// Lowercase folds to uppercase: 'a' (97) becomes 'A' (65), which is tile 0; '!' uses tile
		// 26.
		if (character >= 97) {// small character
			character -= 32;
		}
		if (character == 33) { // !
			sprite.setCurrentTileIndex(26);
			pX += this.fontSize[26] + CHAR_SPACE;
		} else {
			sprite.setCurrentTileIndex(character - 65);
			pX += this.fontSize[character - 65] + CHAR_SPACE;
		}
	}

	private void setCharNumber(AnimatedSprite sprite, int character) {
		// Number mode maps code minus 33 to a tile: '0' (48) is tile 15. If there is no width for
		// that index, the width of tile 0 is used.
		sprite.setCurrentTileIndex(character - 33);
		try {
			pX += this.fontSize[character - 33] + CHAR_SPACE;
		} catch (Exception e) {
			pX += this.fontSize[0] + CHAR_SPACE;
		}
	}

	public void reset() {
		this.pX = 0;
	}

	public float getPx() {
		return this.pX;
	}

}
