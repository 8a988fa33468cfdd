/*
 * Creates texture regions on a buildable atlas with their drawn area inset from the source edges.
 * A region gets its size at once, but its atlas position is only known once the atlas is built;
 * the callback given to addTextureAtlasSource then sets it, shifted by the padding. For example, a
 * 66×66 source with padding 1 gives a 64×64 region, and if it is packed at (100, 20) the region
 * starts at (101, 21). The tiled variant does the same and splits the inset area into columns ×
 * rows tiles.
 */
package com.talvovex.common.game;

import org.anddev.andengine.opengl.texture.atlas.ITextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.buildable.BuildableTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.texture.source.ITextureAtlasSource;
import org.anddev.andengine.util.Callback;

public class MBuildableTextureAtlasTextureRegionFactory {

	/**
	 * Creates a region inset by padding on each side of the source.
	 */
	public static <T extends ITextureAtlasSource, A extends ITextureAtlas<T>> TextureRegion createFromSource(
			final BuildableTextureAtlas<T, A> pBuildableTextureAtlas,
			final T pTextureAtlasSource,
			final boolean pTextureRegionBufferManaged, final int padding) {

		// Padding 0 keeps the full image, while padding of half the source size or more leaves no
		// positive width or height.
		final TextureRegion textureRegion = new TextureRegion(
				pBuildableTextureAtlas, padding, padding,
				pTextureAtlasSource.getWidth() - padding * 2,
				pTextureAtlasSource.getHeight() - padding * 2);
		pBuildableTextureAtlas.addTextureAtlasSource(pTextureAtlasSource,
				new Callback<T>() {
					@Override
					public void onCallback(final T pCallbackValue) {
						textureRegion.setTexturePosition(
								pCallbackValue.getTexturePositionX() + padding,
								pCallbackValue.getTexturePositionY() + padding);
					}
				});

		// The managed-buffer flag is passed straight to the region.
		textureRegion.setTextureRegionBufferManaged(pTextureRegionBufferManaged);

		return textureRegion;
	}

	/**
	 * Creates a tiled region inset by padding on each side of the source.
	 */
	public static <T extends ITextureAtlasSource, A extends ITextureAtlas<T>> TiledTextureRegion createTiledFromSource(
			final BuildableTextureAtlas<T, A> pBuildableTextureAtlas,
			final T pTextureAtlasSource, final int pTileColumns,
			final int pTileRows, final boolean pTextureRegionBufferManaged,
			final int padding) {

		// The tile size is the inset size divided by the column and row counts, so a 130×66 source
		// with padding 1 and 2×1 tiles gives two 64×64 tiles.
		final TiledTextureRegion tiledTextureRegion = new TiledTextureRegion(
				pBuildableTextureAtlas, padding, padding,
				pTextureAtlasSource.getWidth() - padding * 2,
				pTextureAtlasSource.getHeight() - padding * 2, pTileColumns,
				pTileRows);

		pBuildableTextureAtlas.addTextureAtlasSource(pTextureAtlasSource,
				new Callback<T>() {
					@Override
					public void onCallback(final T pCallbackValue) {
						tiledTextureRegion.setTexturePosition(
								pCallbackValue.getTexturePositionX() + padding,
								pCallbackValue.getTexturePositionY() + padding);
					}
				});

		tiledTextureRegion
				.setTextureRegionBufferManaged(pTextureRegionBufferManaged);

		return tiledTextureRegion;
	}
}
