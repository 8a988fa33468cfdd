// Stand-in for the GLES1 AndEngine API (no registry serves it): keeps the loaded textures.
package org.anddev.andengine.opengl.texture;

import java.util.HashSet;

import org.anddev.andengine.opengl.texture.atlas.ITextureAtlas;

public class TextureManager {
	private final HashSet<ITextureAtlas<?>> mTexturesLoaded = new HashSet<ITextureAtlas<?>>();

	/** False when the texture was already loaded. */
	public boolean loadTexture(final ITextureAtlas<?> pTexture) {
		return this.mTexturesLoaded.add(pTexture);
	}

	public void loadTextures(final ITextureAtlas<?>... pTextures) {
		for (final ITextureAtlas<?> texture : pTextures) {
			this.loadTexture(texture);
		}
	}
}
