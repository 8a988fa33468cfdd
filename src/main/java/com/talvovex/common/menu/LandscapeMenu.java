/*
 * Sets up a landscape menu with a fixed, non-moving camera of the shared landscape size. It
 * records in scaleRatio how the full display resolution stretches that camera horizontally versus
 * vertically. It also loads the menu background image into the common menu texture.
 */
package com.talvovex.common.menu;

import android.util.DisplayMetrics;

import com.talvovex.common.constant.SCREEN;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;

public abstract class LandscapeMenu extends MMenu {
	
	@Override
	public void setScreenSize() {
		// Fills the inherited CAMERA_WIDTH and CAMERA_HEIGHT, which onLoadEngine reads right after
		// calling this.
		CAMERA_WIDTH = SCREEN.LANSCAPE_WIDTH;
		CAMERA_HEIGHT = SCREEN.LANSCAPE_HEIGHT;		
	}

	@Override
	public Engine onLoadEngine() {
		// Must run before the ratio is computed, since the divisions below use CAMERA_WIDTH and
		// CAMERA_HEIGHT.
		setScreenSize();

		// get metrics
		DisplayMetrics mDM = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDM);

		// ratio between horizontal and vertical screen scale
		int w = mDM.widthPixels;
		int h = mDM.heightPixels;
		float sX = (float) w / CAMERA_WIDTH;
		float sY = (float) h / CAMERA_HEIGHT;
		// Uses the full pixel size with no bar subtraction; a ratio above 1 means the display
		// stretches the camera more horizontally than vertically.
		scaleRatio = sX / sY;

		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		EngineOptions engineOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE, new FillResolutionPolicy(),
				mCamera);
		return new Engine(engineOptions);
	}

	@Override
	public void loadBackground() {
		// Loaded without padding, so the region covers the whole image.
		menuBgRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mCommonMenuTexture, this, "menu/menu_bg.png");
	}
}
