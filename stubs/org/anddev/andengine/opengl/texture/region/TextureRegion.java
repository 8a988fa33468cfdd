// Stand-in for the GLES1 AndEngine API (no registry serves it): a rectangle of an atlas.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.atlas.ITextureAtlas;

public class TextureRegion {
	protected final ITextureAtlas<?> mTexture;
	protected int mTexturePositionX, mTexturePositionY;
	protected final int mWidth, mHeight;
	private boolean mFlippedHorizontal;

	public TextureRegion(final ITextureAtlas<?> pTexture, final int pTexturePositionX, final int pTexturePositionY,
			final int pWidth, final int pHeight) {
		this.mTexture = pTexture;
		this.mTexturePositionX = pTexturePositionX;
		this.mTexturePositionY = pTexturePositionY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}

	public int getTexturePositionX() {
		return this.mTexturePositionX;
	}

	public int getTexturePositionY() {
		return this.mTexturePositionY;
	}

	public void setTexturePosition(final int pTexturePositionX, final int pTexturePositionY) {
		this.mTexturePositionX = pTexturePositionX;
		this.mTexturePositionY = pTexturePositionY;
	}

	/** GL buffers are a drawing matter; nothing is drawn. */
	public void setTextureRegionBufferManaged(final boolean pTextureRegionBufferManaged) {
	}

	public boolean isFlippedHorizontal() {
		return this.mFlippedHorizontal;
	}

	public void setFlippedHorizontal(final boolean pFlippedHorizontal) {
		// Only the flag is stored; AndEngine also rewrites the region's texture coordinates here
		// and in setTexturePosition.
		this.mFlippedHorizontal = pFlippedHorizontal;
	}

	public TextureRegion deepCopy() {
		return new TextureRegion(this.mTexture, this.mTexturePositionX, this.mTexturePositionY, this.mWidth, this.mHeight);
	}
}
