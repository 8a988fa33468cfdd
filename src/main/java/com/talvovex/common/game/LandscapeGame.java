/*
 * Builds the engine for a landscape game. It sets the shared camera size to 720×480, derives
 * scaleRatio from the display size, and creates a smooth camera with a fill resolution policy and
 * sound and music enabled.
 */
package com.talvovex.common.game;

import android.util.DisplayMetrics;

import com.talvovex.common.constant.SCREEN;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

public abstract class LandscapeGame extends Game {
		  @Override
		  public Engine onLoadEngine() {
				  // This must run first, since the scale math below and the later
				  // Game.onLoadResources both read these values.
				  SCREEN.CAMERA_WIDTH = SCREEN.LANSCAPE_WIDTH;
					SCREEN.CAMERA_HEIGHT = SCREEN.LANSCAPE_HEIGHT;

			final DisplayMetrics mDM = new DisplayMetrics();
			this.getWindowManager().getDefaultDisplay().getMetrics(mDM);
			final float screenDensity = getApplicationContext().getResources()
					.getDisplayMetrics().density;
			final int w = (int) (mDM.widthPixels - 0 * screenDensity);
			// 50 dp is taken off the height but nothing off the width. At 1280×720 and density 2:
			// w = 1280, h = 620, sX ≈ 1.778, sY ≈ 1.292, so scaleRatio ≈ 1.376.
			final int h = (int) (mDM.heightPixels - 50 * screenDensity);
			final float sX = w / (float) SCREEN.CAMERA_WIDTH;
			final float sY = h / (float) SCREEN.CAMERA_HEIGHT;
			scaleRatio = sX / sY;


			this.mCamera = new SmoothCamera(0, 0, SCREEN.CAMERA_WIDTH, SCREEN.CAMERA_HEIGHT,
					150, 150, 10);
			final EngineOptions mEngineOptions = new EngineOptions(true,
					EngineOptions.ScreenOrientation.LANDSCAPE,
					new FillResolutionPolicy(), mCamera);
			mEngineOptions.setNeedsSound(true);
			mEngineOptions.setNeedsMusic(true);
			return new Engine(mEngineOptions);
		}

	
}
