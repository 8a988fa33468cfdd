package com.talvovex.common.menu;

import android.util.DisplayMetrics;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;

/**
 * Portrait menu with a fixed 480x720 camera.
 */
public abstract class PortrailMenu extends MMenu {
	@Override
	public void setScreenSize(){
		CAMERA_WIDTH = 480;
		CAMERA_HEIGHT = 720;
	}
	
	@Override
	public Engine onLoadEngine() {
		setScreenSize();
		
		DisplayMetrics mDM = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDM);
		int w = mDM.widthPixels;
		int h = mDM.heightPixels;
		
		// Example: a 480x800 screen gives sX 1.0, sY 1.111 and scaleRatio 0.9, which undoes the
		// vertical stretch.
		float sX = w / 480.0f;
		float sY = h / 720.0f;
		
		scaleRatio = sX / sY;
		
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// FillResolutionPolicy stretches the camera over the whole screen and distorts the aspect
		// ratio, which scaleRatio corrects.
		EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, new FillResolutionPolicy(), mCamera);
		return new Engine(engineOptions);
	}
	
	@Override
	public void loadBackground() {
		menuBgRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mCommonMenuTexture, this, "menu/menu_bg.png");
	}

}
