// Stand-in for the GLES1 AndEngine API (no registry serves it): only what this project calls.
package org.anddev.andengine.opengl.texture.atlas;

import org.anddev.andengine.opengl.texture.source.ITextureAtlasSource;

public interface ITextureAtlas<T extends ITextureAtlasSource> {
	int getWidth();

	int getHeight();

	void addTextureAtlasSource(T pTextureAtlasSource, int pTexturePositionX, int pTexturePositionY);

	void clearTextureAtlasSources();
}
