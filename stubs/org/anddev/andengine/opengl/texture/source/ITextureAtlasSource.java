// Stand-in for the GLES1 AndEngine API (no registry serves it): only what this project calls.
package org.anddev.andengine.opengl.texture.source;

/** An image with a size and the place an atlas gave it. */
public interface ITextureAtlasSource {
	int getTexturePositionX();

	int getTexturePositionY();

	void setTexturePosition(int pTexturePositionX, int pTexturePositionY);

	int getWidth();

	int getHeight();
}
