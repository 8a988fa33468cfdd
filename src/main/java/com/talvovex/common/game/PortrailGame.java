/*
 * Configures a portrait, full-screen engine whose camera takes the shared portrait size. The
 * engine smooths camera movement and enables sound and music. It also stores in scaleRatio how
 * unevenly the display, less 50 density-scaled pixels of height, stretches that camera on each
 * axis.
 */
package com.talvovex.common.game;

import android.util.DisplayMetrics;

import com.talvovex.common.constant.SCREEN;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

public abstract class PortrailGame extends Game {

	/**
	 * Also sets the value of the "scaleRatio" variable in Game class
	 */
	@Override
	public Engine onLoadEngine() {
		// Writes the shared SCREEN camera size, so any code that reads it afterwards sees the
		// portrait dimensions.
		SCREEN.CAMERA_WIDTH = SCREEN.PORTRAIL_WIDTH;
		SCREEN.CAMERA_HEIGHT = SCREEN.PORTRAIL_HEIGHT;

		// get metrics
		DisplayMetrics mDM = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDM);

		// subtract reserved bars from resolution, scaled by pixel density
		float screenDensity = getApplicationContext().getResources().getDisplayMetrics().density;
		// Width loses nothing, while height loses 50 pixels times the display density; at density
		// 1.5 that is 75 pixels.
		int w = (int) (mDM.widthPixels - 0f * screenDensity);
		int h = (int) (mDM.heightPixels - 50f * screenDensity);
		float sX = (float) w / SCREEN.CAMERA_WIDTH;
		float sY = (float) h / SCREEN.CAMERA_HEIGHT;
		// For a 480x800 camera on a 480x854 display at density 1.5, h = 779, sX = 1.0, sY ≈ 0.974,
		// so scaleRatio ≈ 1.027.
		scaleRatio = sX / sY;

		// SmoothCamera eases toward its targets: at most 10 units per second on each axis, and
		// zoom changes by at most 2.0 per second.
		mCamera = new SmoothCamera(0, 0, SCREEN.CAMERA_WIDTH, SCREEN.CAMERA_HEIGHT, 10, 10, 2.0f);
		EngineOptions mEngineOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.PORTRAIT, new FillResolutionPolicy(),
				mCamera);
		// Both flags must be set before the Engine is built, or it creates no sound or music
		// managers.
		mEngineOptions.setNeedsSound(true);
		mEngineOptions.setNeedsMusic(true);

		return new Engine(mEngineOptions);
	}
}
