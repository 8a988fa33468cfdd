/*
 * Loads image assets into textures on demand and hands out sprites built on them, caching each
 * region so a file is read and loaded into the engine's texture manager once per key. Plain
 * regions are cached by file name, and tiled regions by file name plus row and column counts, so
 * one file cut into a different grid gets its own texture. Each cache has its own lock, and every
 * method takes the same path: look up the key; on a miss, size a power-of-two atlas to the image,
 * cut the region, load the atlas and store the region. It then returns the region or wraps it in a
 * new sprite at (0,0).
 */
package com.talvovex.multiplicationgenius.util;

import android.content.Context;

import com.talvovex.common.game.MTextureRegionFactory;

import java.util.HashMap;
import java.util.Map;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.MathUtils;

public class SpriteFactory {
	private Engine mEngine;
	private Context mContext;
	/**
	 * Plain regions keyed by asset file name, shared by preloadRegion and sprite.
	 */
	private Map<String, TextureRegion> _regions;
	/**
	 * Tiled regions keyed by file name, row count and column count, shared by the four tiled
	 * methods.
	 */
	private Map<SpriteKey, TiledTextureRegion> _tiledRegion;
	public static SpriteFactory shareFactory = null;

	public SpriteFactory(Engine pEngine, Context pContext) {
		mEngine = pEngine;
		mContext = pContext;
		_regions = new HashMap<String, TextureRegion>();
		_tiledRegion = new HashMap<SpriteKey, TiledTextureRegion>();
	}

	/**
	 * Returns the cached region for the file and creates it on the first request, so later calls
	 * with the same name return the same object without reading the asset again.
	 */
	public TextureRegion preloadRegion(String pFileName) {
		synchronized (_regions) {
			TextureRegion r = _regions.get(pFileName);
			if (r == null) {
				final AssetBitmapTextureAtlasSource assetBitmapTextureAtlasSource = new AssetBitmapTextureAtlasSource(mContext, pFileName);
				// Atlas sides must be powers of two, so a 100x60 image gets a 128x64 atlas with
				// the image placed at its top-left corner.
				final int w = MathUtils.nextPowerOfTwo(assetBitmapTextureAtlasSource.getWidth());
				final int h = MathUtils.nextPowerOfTwo(assetBitmapTextureAtlasSource.getHeight());
				final BitmapTextureAtlas tex = new BitmapTextureAtlas(w, h, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				r = // Texture with borders
							MTextureRegionFactory.createFromSourceX(tex, assetBitmapTextureAtlasSource, 0, 0, 1);

				// The atlas is loaded into the texture manager before the region is cached, so any
				// region taken from the cache is ready to draw.
				mEngine.getTextureManager().loadTexture(tex);
				_regions.put(pFileName, r);
			}

			return r;
		}
	}

	/**
	 * Shares its cache with preloadRegion, so whichever of the two first sees a file decides its
	 * texture options. This method builds the atlas with the default options rather than bilinear
	 * premultiplied alpha. Each call returns a fresh sprite at (0,0) over the shared region.
	 */
	public Sprite sprite(final String pFileName) {
		synchronized (_regions) {
			TextureRegion r = _regions.get(pFileName);
			if (r == null) {
				final AssetBitmapTextureAtlasSource assetBitmapTextureAtlasSource = new AssetBitmapTextureAtlasSource(mContext, pFileName);
				final int w = MathUtils.nextPowerOfTwo(assetBitmapTextureAtlasSource.getWidth());
				final int h = MathUtils.nextPowerOfTwo(assetBitmapTextureAtlasSource.getHeight());
				final BitmapTextureAtlas tex = new BitmapTextureAtlas(w, h);
				r = // Texture with borders
						MTextureRegionFactory.createFromSourceX(tex, assetBitmapTextureAtlasSource, 0, 0, 1);

				mEngine.getTextureManager().loadTexture(tex);
				_regions.put(pFileName, r);
			}

			return new Sprite(0, 0, r);
		}
	}

	/**
	 * The region factory below takes the column count before the row count, the reverse of this
	 * method's parameter order.
	 */
	public TiledTextureRegion preloadTiledRegion(final String pFileName,
			final int pRowCount, final int pColCount) {
		synchronized (_tiledRegion) {
			final SpriteKey key = SpriteKey.makeKey(pFileName, pRowCount, pColCount);
			TiledTextureRegion r = _tiledRegion.get(key);
			if (r == null) {
				final AssetBitmapTextureAtlasSource assetBitmapTextureAtlasSource = new AssetBitmapTextureAtlasSource(mContext, pFileName);
				final int w = MathUtils.nextPowerOfTwo(assetBitmapTextureAtlasSource.getWidth());
				final int h = MathUtils.nextPowerOfTwo(assetBitmapTextureAtlasSource.getHeight());
				final BitmapTextureAtlas tex = new BitmapTextureAtlas(w, h, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				r = // Texture with borders
							MTextureRegionFactory.createTiledFromSourceX(tex, assetBitmapTextureAtlasSource, 0, 0, pColCount, pRowCount, 1);
				mEngine.getTextureManager().loadTexture(tex);
				_tiledRegion.put(key, r);
			}

			return r;
		}
	}

	/**
	 * Uses the same cache and keys as the bordered tiled methods. If one of them loaded this file
	 * and grid first, its bordered region is returned here, and the reverse also holds.
	 */
	public TiledTextureRegion preloadBorderlessTiledRegion(final String pFileName,
			final int pRowCount, final int pColCount) {
		synchronized (_tiledRegion) {
			final SpriteKey key = SpriteKey.makeKey(pFileName, pRowCount, pColCount);
			TiledTextureRegion r = _tiledRegion.get(key);
			if (r == null) {
				final AssetBitmapTextureAtlasSource assetBitmapTextureAtlasSource = new AssetBitmapTextureAtlasSource(mContext, pFileName);
				final int w = MathUtils.nextPowerOfTwo(assetBitmapTextureAtlasSource.getWidth());
				final int h = MathUtils.nextPowerOfTwo(assetBitmapTextureAtlasSource.getHeight());
				final BitmapTextureAtlas tex = new BitmapTextureAtlas(w, h, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				r = // Texture without borders
							BitmapTextureAtlasTextureRegionFactory.createTiledFromSource(tex, assetBitmapTextureAtlasSource, 0, 0, pColCount, pRowCount);
				mEngine.getTextureManager().loadTexture(tex);
				_tiledRegion.put(key, r);
			}

			return r;
		}
	}

	/**
	 * Gets or builds the bordered tiled region, then wraps it in a new sprite at the origin.
	 */
	public TiledSprite tiledSprite(final String pFileName, final int pRowCount,
			final int pColCount, final boolean pClonable) {
		synchronized (_tiledRegion) {
			final SpriteKey key = SpriteKey.makeKey(pFileName, pRowCount, pColCount);
			TiledTextureRegion r = _tiledRegion.get(key);
			if (r == null) {
				final AssetBitmapTextureAtlasSource assetBitmapTextureAtlasSource = new AssetBitmapTextureAtlasSource(mContext, pFileName);
				final int w = MathUtils.nextPowerOfTwo(assetBitmapTextureAtlasSource.getWidth());
				final int h = MathUtils.nextPowerOfTwo(assetBitmapTextureAtlasSource.getHeight());
				final BitmapTextureAtlas tex = new BitmapTextureAtlas(w, h, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				r = // Texture with borders
							MTextureRegionFactory.createTiledFromSourceX(tex, assetBitmapTextureAtlasSource, 0, 0, pColCount, pRowCount, 1);
				mEngine.getTextureManager().loadTexture(tex);
				_tiledRegion.put(key, r);
			}

			// A deep copy gives the sprite its own region, so changing its current tile does not
			// change the tile shown by other sprites built from the cached region. Without the
			// copy, all those sprites share one tile index.
			if (pClonable) {
				return new TiledSprite(0, 0, r.deepCopy());
			} else {
				return new TiledSprite(0, 0, r);
			}
		}
	}

	/**
	 * Does the same lookup as tiledSprite but returns an animated sprite. Pass pClonable when
	 * several animations of one sheet must run independently.
	 */
	public AnimatedSprite animatedSprite(final String pFileName, final int pRowCount,
			   final int pColCount, final boolean pClonable) {
		synchronized (_tiledRegion) {
			final SpriteKey key = SpriteKey.makeKey(pFileName, pRowCount, pColCount);
			TiledTextureRegion r = _tiledRegion.get(key);
			if (r == null) {
				final AssetBitmapTextureAtlasSource assetBitmapTextureAtlasSource = new AssetBitmapTextureAtlasSource(mContext, pFileName);
				final int w = MathUtils.nextPowerOfTwo(assetBitmapTextureAtlasSource.getWidth());
				final int h = MathUtils.nextPowerOfTwo(assetBitmapTextureAtlasSource.getHeight());
				final BitmapTextureAtlas tex = new BitmapTextureAtlas(w, h, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				r = // Texture with borders
						MTextureRegionFactory.createTiledFromSourceX(tex, assetBitmapTextureAtlasSource, 0, 0, pColCount, pRowCount, 1);
				mEngine.getTextureManager().loadTexture(tex);
				_tiledRegion.put(key, r);
			}

			if (pClonable) {
				return new AnimatedSprite(0, 0, r.deepCopy());
			} else {
				return new AnimatedSprite(0, 0, r);
			}
		}
	}
}
