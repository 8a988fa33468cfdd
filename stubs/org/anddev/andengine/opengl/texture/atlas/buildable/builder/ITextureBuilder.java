// Stand-in for the GLES1 AndEngine API (no registry serves it): only what this project calls.
package org.anddev.andengine.opengl.texture.atlas.buildable.builder;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.atlas.ITextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.buildable.BuildableTextureAtlas.TextureAtlasSourceWithLocationCallback;
import org.anddev.andengine.opengl.texture.source.ITextureAtlasSource;

public interface ITextureBuilder<S extends ITextureAtlasSource, T extends ITextureAtlas<S>> {
	/** Adds every source to the atlas at a free place and calls its callback. */
	void pack(T pTextureAtlas, ArrayList<TextureAtlasSourceWithLocationCallback<S>> pTextureAtlasSourcesWithLocationCallback)
			throws TextureAtlasSourcePackingException;

	class TextureAtlasSourcePackingException extends Exception {
		private static final long serialVersionUID = 1L;

		public TextureAtlasSourcePackingException(final String pMessage) {
			super(pMessage);
		}
	}
}
