/*
 * Paged grid of thumbnail sprites attached to the scene as children of a tiny rectangle. The
 * constructor creates one 512x512 atlas and region per slot, loading the images named path plus 0
 * to n-1. loadPage reloads the atlases with a given page's images and freezes unused slots.
 * setLayout arranges the slots in a row-by-column grid, and selectItem maps a touch to a global
 * item index.
 */
package com.talvovex.common.ui.coverflow;

import android.util.Log;

import com.talvovex.common.game.MBaseGameActivity;
import com.talvovex.common.util.MUtil;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * This element is added directly to scene, not coverflow
 */
public class CoverFlowItem extends Rectangle {

	/** game */
	private MBaseGameActivity game;

	/** The thumbnails */
	private Sprite[] thumbnails;

	private BitmapTextureAtlas[] textures;

	private TextureRegion[] regions;

	private String path;

	private int totalItemsThisPage;

	private int selectedItem;

	private int numOfItemsEachPage;

	public CoverFlowItem(MBaseGameActivity game, final Scene scene,
			String path, int numOfItemsEachPage) {

		super(0, 0, .1f, .1f);

		this.game = game;
		this.path = path;
		this.numOfItemsEachPage = numOfItemsEachPage;

		// Create one texture atlas per thumbnail slot
		textures = new BitmapTextureAtlas[numOfItemsEachPage];

		for (int i = 0; i < textures.length; i++) {
			textures[i] = new BitmapTextureAtlas(512, 512,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			game.loadTexture(textures[i]);
		}

		regions = new TextureRegion[textures.length];

		thumbnails = new Sprite[regions.length];

		for (int i = 0; i < textures.length; i++) {
			regions[i] = game.createTextureRegion(path + i, textures[i]);
			thumbnails[i] = new Sprite(10, 10, regions[i]);
			attachChild(thumbnails[i]);
		}

		scene.attachChild(this);
	}

	/**
	 * Only the slots filled by the last loadPage are tested; totalItemsThisPage is 0 before any
	 * loadPage, so nothing can be selected until then. A miss leaves -1. For example, with 6 items
	 * per page, slot 1 on page 2 gives 13.
	 */
	public void selectItem(float pX, float pY, int page) {
		selectedItem = -1;
		for (int i = 0; i < totalItemsThisPage; i++) {
			if (thumbnails[i].contains(pX, pY)) {
				selectedItem = i;
				break;
			}
		}
		if (selectedItem >= 0)
			selectedItem += numOfItemsEachPage * page;
	}

	public int getSeletedItem() {
		return selectedItem;
	}

	public void loadPage(int page, int totalItems) {
		// For example, 14 items at 6 per page give page 2 min(14 - 12, 6) = 2 slots.
		totalItemsThisPage = Math.min(totalItems - numOfItemsEachPage * page,
				numOfItemsEachPage);
		for (int i = 0; i < totalItemsThisPage; i++) {
			textures[i].clearTextureAtlasSources();
			// The first load that throws stops reloading, but totalItemsThisPage is not reduced,
			// so later slots stay unfrozen with cleared atlases.
			try {
				game.createTextureRegion(path + (numOfItemsEachPage * page + i),
						textures[i]);
			} catch (Exception e) {
				Log.i("Thong bao", "Catched catched catched");
				break;
			}
		}

		for (int i = 0; i < thumbnails.length; i++) {
			if (i < totalItemsThisPage)
				MUtil.unfreezeEntity(thumbnails[i]);
			else
				MUtil.freezeEntity(thumbnails[i]);
		}
	}

	/**
	 * Slot i goes to column i % col and row i / col. Each cell is the padded screen area divided
	 * by the counts, and the thumbnail is centred in its cell using the size of thumbnails[0]. For
	 * example, a width of 800 with 40 padding on each side and 4 columns gives areaW 180. A
	 * thumbnail 160 wide gives dx 10, so slot 5 lands at x 180 + 40 + 10 = 230.
	 */
	public void setLayout(int row, int col, float topPadding,
			float bottomPadding, float leftPadding, float rigthPadding) {
		float w = game.CAMERA_WIDTH - leftPadding - rigthPadding;
		float h = game.CAMERA_HEIGHT - topPadding - bottomPadding;
		float areaW = w / col;
		float areaH = h / row;
		float dx = (areaW - thumbnails[0].getWidth()) * .5f;
		float dy = (areaH - thumbnails[0].getHeight()) * .5f;
		for (int i = 0; i < thumbnails.length; i++) {
			thumbnails[i].setPosition(i % col * areaW + leftPadding + dx, i
					/ col * areaH + topPadding + dy);
		}
	}

}
