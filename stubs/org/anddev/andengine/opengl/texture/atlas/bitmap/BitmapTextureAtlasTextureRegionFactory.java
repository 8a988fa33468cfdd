// Stand-in for the GLES1 AndEngine API (no registry serves it): only what this project calls.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import org.anddev.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	/** Prefixed to the asset paths the factories are given. */
	protected static String sAssetBasePath = "";
	/**
	 * Never read in this stub, unlike AndEngine, whose factory methods pass this flag on to each
	 * texture region they create.
	 */
	protected static boolean sCreateTextureRegionBuffersManaged;

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/** The region takes its place when the atlas is built. */
	public static TextureRegion createFromAsset(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas,
			final Context pContext, final String pAssetPath) {
		final IBitmapTextureAtlasSource source = new AssetBitmapTextureAtlasSource(pContext, sAssetBasePath + pAssetPath);
		final TextureRegion textureRegion = new TextureRegion(pBuildableBitmapTextureAtlas, 0, 0, source.getWidth(),
				source.getHeight());
		pBuildableBitmapTextureAtlas.addTextureAtlasSource(source,
				placed -> textureRegion.setTexturePosition(placed.getTexturePositionX(), placed.getTexturePositionY()));
		return textureRegion;
	}

	public static TiledTextureRegion createTiledFromSource(final BitmapTextureAtlas pBitmapTextureAtlas,
			final IBitmapTextureAtlasSource pSource, final int pTexturePositionX, final int pTexturePositionY,
			final int pTileColumns, final int pTileRows) {
		final TiledTextureRegion tiledTextureRegion = new TiledTextureRegion(pBitmapTextureAtlas, pTexturePositionX,
				pTexturePositionY, pSource.getWidth(), pSource.getHeight(), pTileColumns, pTileRows);
		pBitmapTextureAtlas.addTextureAtlasSource(pSource, pTexturePositionX, pTexturePositionY);
		return tiledTextureRegion;
	}
}
