// Stand-in for the GLES1 AndEngine API (no registry serves it): collects images and has a builder
// place them.
package org.anddev.andengine.opengl.texture.atlas.buildable;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.atlas.ITextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.buildable.builder.ITextureBuilder;
import org.anddev.andengine.opengl.texture.source.ITextureAtlasSource;
import org.anddev.andengine.util.Callback;

public class BuildableTextureAtlas<S extends ITextureAtlasSource, T extends ITextureAtlas<S>> implements ITextureAtlas<S> {
	private final T mTextureAtlas;
	private final ArrayList<TextureAtlasSourceWithLocationCallback<S>> mTextureAtlasSourcesToPlace = new ArrayList<TextureAtlasSourceWithLocationCallback<S>>();

	public BuildableTextureAtlas(final T pTextureAtlas) {
		this.mTextureAtlas = pTextureAtlas;
	}

	@Override
	public int getWidth() {
		return this.mTextureAtlas.getWidth();
	}

	@Override
	public int getHeight() {
		return this.mTextureAtlas.getHeight();
	}

	@Override
	public void addTextureAtlasSource(final S pTextureAtlasSource, final int pTexturePositionX,
			final int pTexturePositionY) {
		this.mTextureAtlas.addTextureAtlasSource(pTextureAtlasSource, pTexturePositionX, pTexturePositionY);
	}

	/** The source is placed by the next build, which then calls back with it. */
	public void addTextureAtlasSource(final S pTextureAtlasSource, final Callback<S> pCallback) {
		this.mTextureAtlasSourcesToPlace.add(new TextureAtlasSourceWithLocationCallback<S>(pTextureAtlasSource, pCallback));
	}

	@Override
	public void clearTextureAtlasSources() {
		this.mTextureAtlas.clearTextureAtlasSources();
		this.mTextureAtlasSourcesToPlace.clear();
	}

	public BuildableTextureAtlas<S, T> build(final ITextureBuilder<S, T> pTextureAtlasBuilder)
			throws ITextureBuilder.TextureAtlasSourcePackingException {
		pTextureAtlasBuilder.pack(this.mTextureAtlas, this.mTextureAtlasSourcesToPlace);
		this.mTextureAtlasSourcesToPlace.clear();
		return this;
	}

	public static class TextureAtlasSourceWithLocationCallback<S extends ITextureAtlasSource> {
		private final S mTextureAtlasSource;
		private final Callback<S> mCallback;

		public TextureAtlasSourceWithLocationCallback(final S pTextureAtlasSource, final Callback<S> pCallback) {
			this.mTextureAtlasSource = pTextureAtlasSource;
			this.mCallback = pCallback;
		}

		public S getTextureAtlasSource() {
			return this.mTextureAtlasSource;
		}

		public Callback<S> getCallback() {
			return this.mCallback;
		}
	}
}
