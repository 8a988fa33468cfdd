// Stand-in for the GLES1 AndEngine API (no registry serves it): places images; nothing is uploaded.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.ITextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class BitmapTextureAtlas implements ITextureAtlas<IBitmapTextureAtlasSource> {
	private final int mWidth, mHeight;

	public BitmapTextureAtlas(final int pWidth, final int pHeight) {
		this(pWidth, pHeight, TextureOptions.BILINEAR);
	}

	public BitmapTextureAtlas(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public int getWidth() {
		return this.mWidth;
	}

	@Override
	public int getHeight() {
		return this.mHeight;
	}

	/** Throws IllegalArgumentException when the image does not lie inside the atlas. */
	@Override
	public void addTextureAtlasSource(final IBitmapTextureAtlasSource pTextureAtlasSource, final int pTexturePositionX,
			final int pTexturePositionY) {
		if (pTexturePositionX < 0 || pTexturePositionY < 0
				|| pTexturePositionX + pTextureAtlasSource.getWidth() > this.mWidth
				|| pTexturePositionY + pTextureAtlasSource.getHeight() > this.mHeight) {
			throw new IllegalArgumentException("Supplied TextureAtlasSource " + pTextureAtlasSource.getWidth() + "x"
					+ pTextureAtlasSource.getHeight() + " does not fit a " + this.mWidth + "x" + this.mHeight
					+ " atlas at " + pTexturePositionX + "/" + pTexturePositionY);
		}
		pTextureAtlasSource.setTexturePosition(pTexturePositionX, pTexturePositionY);
	}

	@Override
	public void clearTextureAtlasSources() {
		// Nothing is uploaded, so the atlas holds no sources to clear.
	}
}
