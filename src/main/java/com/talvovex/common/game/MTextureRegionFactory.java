/*
 * Builds AndEngine texture regions that skip a border of PADDING pixels on every side of each
 * image, while the whole image, border included, is still copied onto the atlas. Asset and
 * drawable-resource entry points only turn a path or resource ID into a bitmap source and pass it
 * on. For a plain BitmapTextureAtlas the chain ends in createFromSourcePadded or
 * createTiledFromSourcePadded, which do the inset math. For a BuildableBitmapTextureAtlas it ends
 * in MBuildableTextureAtlasTextureRegionFactory. Every path uses the superclass's shared
 * sCreateTextureRegionBuffersManaged flag.
 */
package com.talvovex.common.game;

import android.content.Context;

import org.anddev.andengine.opengl.texture.atlas.ITextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.ResourceBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.texture.source.ITextureAtlasSource;

/*
 * Regions are inset by PADDING pixels so that borders are not repeated on the atlas.
 */
public class MTextureRegionFactory extends BitmapTextureAtlasTextureRegionFactory {

	/**
	 * Reads the image from the app's assets, prefixing the path with the superclass's
	 * sAssetBasePath, and places it at the given atlas position with the PADDING inset.
	 */
	public static TextureRegion createFromAssetX(final BitmapTextureAtlas pBitmapTextureAtlas,
			final Context pContext, final String pAssetPath, final int pTexturePositionX,
			final int pTexturePositionY, int PADDING) {
		final IBitmapTextureAtlasSource bitmapTextureAtlasSource = new AssetBitmapTextureAtlasSource(
				pContext, BitmapTextureAtlasTextureRegionFactory.sAssetBasePath + pAssetPath);
		return MTextureRegionFactory.createFromSourceX(pBitmapTextureAtlas, bitmapTextureAtlasSource,
				pTexturePositionX, pTexturePositionY, PADDING);
	}

	/**
	 * Supplies the class-wide buffer-managed flag, so callers only choose the position and
	 * padding, then hands off to createFromSourcePadded.
	 */
	public static TextureRegion createFromSourceX(
			final BitmapTextureAtlas pBitmapTextureAtlas,
			final IBitmapTextureAtlasSource pBitmapTextureAtlasSource, final int pTexturePositionX,
			final int pTexturePositionY, int PADDING) {
		return MTextureRegionFactory.createFromSourcePadded(pBitmapTextureAtlas,
				pBitmapTextureAtlasSource, pTexturePositionX, pTexturePositionY,
				MTextureRegionFactory.sCreateTextureRegionBuffersManaged, PADDING);
	}

	/**
	 * Places the full bitmap at (x, y) but returns a region covering only its interior; with a
	 * 64x64 image at (0, 0) and PADDING 2 the bitmap fills 0..63 on the atlas and the region
	 * starts at (2, 2) and is 60x60.
	 */
	public static <T extends ITextureAtlasSource> TextureRegion createFromSourcePadded(
			ITextureAtlas<T> pTextureAtlas, T pTextureAtlasSource, int pTexturePositionX,
			int pTexturePositionY, boolean pCreateTextureRegionBuffersManaged, int PADDING) {
		// Width and height each lose 2*PADDING, so PADDING must stay below half the image's
		// smaller side to leave a positive size; PADDING 0 gives the whole image.
		final TextureRegion textureRegion = new TextureRegion(pTextureAtlas,
				pTexturePositionX + PADDING, pTexturePositionY + PADDING,
				pTextureAtlasSource.getWidth() - 2 * PADDING, pTextureAtlasSource.getHeight() - 2
						* PADDING);

		// Subtracting PADDING from the region's position puts the bitmap back at the caller's (x,
		// y), so the border pixels sit on the atlas just outside the region. The caller must keep
		// (x, y) plus the full, unpadded source size inside the atlas and clear of other sources.
		pTextureAtlas.addTextureAtlasSource(pTextureAtlasSource,
				textureRegion.getTexturePositionX() - PADDING,
				textureRegion.getTexturePositionY() - PADDING);

		// Set only after the region exists; it affects the region's buffer, not where the bitmap
		// is drawn.
		textureRegion.setTextureRegionBufferManaged(pCreateTextureRegionBuffersManaged);

		return textureRegion;
	}

	/**
	 * Tiled version of the asset loader: same base-path prefix and inset, with the inset area
	 * split into a column-by-row grid.
	 */
	public static TiledTextureRegion createTiledFromAssetX(
			final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext,
			final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY,
			final int pTileColumns, final int pTileRows, int PADDING) {
		final IBitmapTextureAtlasSource bitmapTextureAtlasSource = new AssetBitmapTextureAtlasSource(
				pContext, BitmapTextureAtlasTextureRegionFactory.sAssetBasePath + pAssetPath);
		return MTextureRegionFactory.createTiledFromSourceX(pBitmapTextureAtlas, bitmapTextureAtlasSource,
				pTexturePositionX, pTexturePositionY, pTileColumns, pTileRows, PADDING);
	}

	public static TiledTextureRegion createTiledFromSourceX(
			final BitmapTextureAtlas pBitmapTextureAtlas,
			final IBitmapTextureAtlasSource pBitmapTextureAtlasSource, final int pTexturePositionX,
			final int pTexturePositionY, final int pTileColumns, final int pTileRows, int PADDING) {
		return MTextureRegionFactory.createTiledFromSourcePadded(pBitmapTextureAtlas,
				pBitmapTextureAtlasSource, pTexturePositionX, pTexturePositionY,
				MTextureRegionFactory.sCreateTextureRegionBuffersManaged, pTileColumns, pTileRows,
				PADDING);
	}

	/**
	 * Uses the same inset as createFromSourcePadded, but lays the tile grid over the inset area,
	 * so padding surrounds only the whole sheet, never the gaps between tiles. For example, a
	 * 130x66 strip with 4 columns, 1 row and PADDING 1 gives a 128x64 region of four 32x64 tiles.
	 */
	public static <T extends ITextureAtlasSource> TiledTextureRegion createTiledFromSourcePadded(
			ITextureAtlas<T> pTextureAtlas, T pTextureAtlasSource, int pTexturePositionX,
			int pTexturePositionY, boolean pCreateTextureRegionBuffersManaged, int pTileColumns,
			int pTileRows, int PADDING) {
		final TiledTextureRegion tiledTextureRegion = new TiledTextureRegion(pTextureAtlas,
				pTexturePositionX + PADDING, pTexturePositionY + PADDING,
				pTextureAtlasSource.getWidth() - 2 * PADDING, pTextureAtlasSource.getHeight() - 2
						* PADDING, pTileColumns, pTileRows);

		// As in the untiled method, the full sheet goes back at the caller's (x, y), with its
		// border just outside the tiled region.
		pTextureAtlas.addTextureAtlasSource(pTextureAtlasSource,
				tiledTextureRegion.getTexturePositionX() - PADDING,
				tiledTextureRegion.getTexturePositionY() - PADDING);

		tiledTextureRegion.setTextureRegionBufferManaged(pCreateTextureRegionBuffersManaged);

		return tiledTextureRegion;
	}

	// ===========================================================
	// From Resource
	// ===========================================================

	// Static region
	public static TextureRegion createFromResourceX(final BitmapTextureAtlas pBitmapTextureAtlas,
			final Context pContext, final int pDrawableResourceID, final int pTexturePositionX,
			final int pTexturePositionY, int PADDING) {
		// Takes an Android drawable resource ID, so no asset base path is involved; placement and
		// padding follow createFromSourceX.
		final IBitmapTextureAtlasSource bitmapTextureAtlasSource = new ResourceBitmapTextureAtlasSource(
				pContext, pDrawableResourceID);
		return MTextureRegionFactory.createFromSourceX(pBitmapTextureAtlas, bitmapTextureAtlasSource,
				pTexturePositionX, pTexturePositionY, PADDING);
	}

	// Tiled region
	public static TiledTextureRegion createTiledFromResourceX(
			final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext,
			final int pDrawableResourceID, final int pTexturePositionX, final int pTexturePositionY,
			final int pTileColumns, final int pTileRows, int PADDING) {
		// Drawable-resource version of the tiled loader; the grid is split over the inset area as
		// in createTiledFromSourcePadded.
		final IBitmapTextureAtlasSource bitmapTextureAtlasSource = new ResourceBitmapTextureAtlasSource(
				pContext, pDrawableResourceID);
		return MTextureRegionFactory.createTiledFromSourceX(pBitmapTextureAtlas, bitmapTextureAtlasSource,
				pTexturePositionX, pTexturePositionY, pTileColumns, pTileRows, PADDING);
	}

	// ===========================================================
	// BuildableBitmapTextureAtlas
	// ===========================================================

	// ===========================================================
	// From Asset
	// ===========================================================

	// Static region
	public static TextureRegion createFromAssetX(
			final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, final Context pContext,
			final String pAssetPath, int PADDING) {
		// Buildable-atlas overload: no position is passed, and the source goes to the buildable
		// path with the padding.
		final IBitmapTextureAtlasSource bitmapTextureAtlasSource = new AssetBitmapTextureAtlasSource(
				pContext, BitmapTextureAtlasTextureRegionFactory.sAssetBasePath + pAssetPath);
		return MTextureRegionFactory.createFromSourceX(pBuildableBitmapTextureAtlas,
				bitmapTextureAtlasSource, PADDING);
	}

	// Tiled region
	public static TiledTextureRegion createTiledFromAssetX(
			final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas,
			final Context pContext, final String pAssetPath, final int pTileColumns,
			final int pTileRows, int PADDING) {
		// Tiled asset loader for a buildable atlas; only columns, rows and padding are given, with
		// no atlas position.
		final IBitmapTextureAtlasSource bitmapTextureAtlasSource = new AssetBitmapTextureAtlasSource(
				pContext, BitmapTextureAtlasTextureRegionFactory.sAssetBasePath + pAssetPath);
		return MTextureRegionFactory.createTiledFromSourceX(pBuildableBitmapTextureAtlas,
				bitmapTextureAtlasSource, pTileColumns, pTileRows, PADDING);
	}

	// ===========================================================
	// From Resource
	// ===========================================================

	// Static region
	public static TextureRegion createFromResourceX(
			final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas,
			final Context pContext, final int pDrawableResourceID, int PADDING) {
		// Drawable-resource loader for a buildable atlas, passing the padding on unchanged.
		final IBitmapTextureAtlasSource bitmapTextureAtlasSource = new ResourceBitmapTextureAtlasSource(
				pContext, pDrawableResourceID);
		return MTextureRegionFactory.createFromSourceX(pBuildableBitmapTextureAtlas,
				bitmapTextureAtlasSource, PADDING);
	}

	// Tiled region
	public static TiledTextureRegion createTiledFromResourceX(
			final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas,
			final Context pContext, final int pDrawableResourceID, final int pTileColumns,
			final int pTileRows, int PADDING) {
		final IBitmapTextureAtlasSource bitmapTextureAtlasSource = new ResourceBitmapTextureAtlasSource(
				pContext, pDrawableResourceID);
		return MTextureRegionFactory.createTiledFromSourceX(pBuildableBitmapTextureAtlas,
				bitmapTextureAtlasSource, pTileColumns, pTileRows, PADDING);
	}

	// From Source

	// Static region
	public static TextureRegion createFromSourceX(
			final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas,
			final IBitmapTextureAtlasSource pBitmapTextureAtlasSource, int PADDING) {
		// Delegates to MBuildableTextureAtlasTextureRegionFactory, adding the class-wide
		// buffer-managed flag.
		return MBuildableTextureAtlasTextureRegionFactory.createFromSource(
				pBuildableBitmapTextureAtlas, pBitmapTextureAtlasSource,
				MTextureRegionFactory.sCreateTextureRegionBuffersManaged, PADDING);
	}

	// Tiled region
	public static TiledTextureRegion createTiledFromSourceX(
			final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas,
			final IBitmapTextureAtlasSource pBitmapTextureAtlasSource, final int pTileColumns,
			final int pTileRows, int PADDING) {
		// Tiled delegation to MBuildableTextureAtlasTextureRegionFactory; the same flag goes in,
		// after the column and row counts.
		return MBuildableTextureAtlasTextureRegionFactory.createTiledFromSource(
				pBuildableBitmapTextureAtlas, pBitmapTextureAtlasSource, pTileColumns, pTileRows,
				MTextureRegionFactory.sCreateTextureRegionBuffersManaged, PADDING);
	}

}
