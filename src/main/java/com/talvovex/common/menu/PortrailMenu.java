/*
 * Portrait version of the menu: it fixes the camera to the portrait screen constants, creates an
 * engine that stretches the camera to fill the display, and supplies the menu background image.
 */
package com.talvovex.common.menu;

import android.util.DisplayMetrics;

import com.talvovex.common.constant.SCREEN;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;

public abstract class PortrailMenu extends MMenu {
	@Override
	public void setScreenSize(){
		CAMERA_WIDTH = SCREEN.PORTRAIL_WIDTH;
		CAMERA_HEIGHT = SCREEN.PORTRAIL_HEIGHT;
	}
	
	@Override
	public Engine onLoadEngine() {
		setScreenSize();
		
		DisplayMetrics mDM = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDM);
		int w = mDM.widthPixels;
		int h = mDM.heightPixels;
		
		float sX = w / (float) SCREEN.PORTRAIL_WIDTH;
		float sY = h / (float) SCREEN.PORTRAIL_HEIGHT;
		
		// This is computed before resources and scenes load, since they read it. For example, a
		// 480 by 800 camera on a 720 by 1280 display gives sX 1.5, sY 1.6 and scaleRatio 0.9375.
		// FillResolutionPolicy stretches each axis separately, so scaling Y by this ratio gives
		// the toggles the same effective scale on both axes.
		scaleRatio = sX / sY;
		
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, new FillResolutionPolicy(), mCamera);
		return new Engine(engineOptions);
	}
	
	@Override
	public void loadBackground() {
		// Called from onLoadResources before the shared atlas is built, so the background is
		// packed along with the other menu images.
		menuBgRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mCommonMenuTexture, this, "menu/menu_bg.png");
	}

}
