/*
 * Hosts the game on AndEngine, which calls onLoadEngine, then onLoadResources, then onLoadScene.
 * Along the way the activity fills the static SpriteFactory, SoundEngine and Resource slots that
 * scenes later read. The view comes from an XML layout that also holds an ad view, which is loaded
 * in onCreate. Back-key handling reads Resource.idSceneCurrent to decide whether to quit or return
 * to the single StartScene built at load time.
 */
package com.talvovex.multiplicationgenius.game;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;

import com.talvovex.multiplicationgenius.common.Constant;
import com.talvovex.multiplicationgenius.common.Resource;
import com.talvovex.multiplicationgenius.scene.PlayScene;
import com.talvovex.multiplicationgenius.scene.StartScene;
import com.talvovex.multiplicationgenius.util.MBitmapFont;
import com.talvovex.multiplicationgenius.util.SoundEngine;
import com.talvovex.multiplicationgenius.util.SpriteFactory;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.ArrayList;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class GameActivity extends BaseGameActivity {

	private Camera mCamera;
	/**
	 * Kept so every back press from another scene returns to this same instance instead of
	 * building a new one.
	 */
	private StartScene startScene;

	@Override
	protected void onSetContentView() {
		// The render surface comes from the layout rather than being created in code, so it can
		// sit beside the ad view; mEngine already exists here and is set as its renderer.
		super.setContentView(R.layout.main);
		mRenderSurfaceView = findViewById(R.id.playscreen);
		mRenderSurfaceView.setEGLConfigChooser(true);
		mRenderSurfaceView.setRenderer(mEngine);
		
	}

	@Override
	public Engine onLoadEngine() {
		// Camera of 480 by 720 world units; FillResolutionPolicy stretches it over the whole
		// screen without keeping the aspect ratio.
		mCamera = new Camera(0, 0, Constant.CAMERA_WIDTH, Constant.CAMERA_HEIGHT);
		
		final EngineOptions engineOption = new EngineOptions(true,
				EngineOptions.ScreenOrientation.PORTRAIT, new FillResolutionPolicy(), mCamera);
		engineOption.setNeedsSound(true);
		engineOption.setNeedsMusic(true);
		
		// Touch events are run on the update thread, so scene touch handlers do not race with
		// entity updates.
		engineOption.getTouchOptions().enableRunOnUpdateThread();
		
		return new Engine(engineOption);
	}

	@Override
	public void onLoadResources() {
		// The shared instances must be set before any preload call below and before any scene uses
		// them.
		SpriteFactory.shareFactory = new SpriteFactory(mEngine, this);
		SoundEngine.shareEngine = new SoundEngine(mEngine, this);

		SpriteFactory.shareFactory.preloadRegion("gfx/start/high_score.png");
		SpriteFactory.shareFactory.preloadRegion("gfx/start/new_game.png");
		SpriteFactory.shareFactory.preloadRegion("gfx/start/start.png");
		SpriteFactory.shareFactory.preloadRegion("gfx/start/times_table.png");
		SpriteFactory.shareFactory.preloadRegion("gfx/start/about.png");
		
		SpriteFactory.shareFactory.preloadRegion("gfx/play/play.png");
		SpriteFactory.shareFactory.preloadRegion("gfx/play/number_bg0.png");
		SpriteFactory.shareFactory.preloadRegion("gfx/play/number_bg1.png");
		SpriteFactory.shareFactory.preloadRegion("gfx/play/number_bg2.png");
		SpriteFactory.shareFactory.preloadRegion("gfx/play/number_bg3.png");

		SpriteFactory.shareFactory.preloadTiledRegion("gfx/items/none.png", 2, 1);
		SpriteFactory.shareFactory.preloadTiledRegion("gfx/items/good.png", 9, 5);
		SpriteFactory.shareFactory.preloadTiledRegion("gfx/items/perfect.png", 9, 5);
		SpriteFactory.shareFactory.preloadTiledRegion("gfx/items/soso.png", 2, 5);
		SpriteFactory.shareFactory.preloadTiledRegion("gfx/items/bad.png", 2, 5);
		SpriteFactory.shareFactory.preloadTiledRegion("gfx/play/sound.png", 2, 1);
		
		SpriteFactory.shareFactory.preloadRegion("gfx/select/bg.png");
		SpriteFactory.shareFactory.preloadRegion("gfx/select/button_back.png");
		SpriteFactory.shareFactory.preloadRegion("gfx/select/play.png");
		SpriteFactory.shareFactory.preloadTiledRegion("gfx/select/check.png", 1, 2);
		
		SpriteFactory.shareFactory.preloadRegion("gfx/times_tables/bg.png");
		SpriteFactory.shareFactory.preloadRegion("gfx/times_tables/board.png");
		SpriteFactory.shareFactory.preloadTiledRegion("gfx/times_tables/button.png", 1, 2);
		
		SpriteFactory.shareFactory.preloadRegion("gfx/items/done.png");
		SpriteFactory.shareFactory.preloadRegion("gfx/items/stop.png");
		
		SpriteFactory.shareFactory.preloadRegion("gfx/items/particle.png");
		
		// The asset path is also the key later passed to playSound, as the back-key handler does
		// with touch.ogg.
		SoundEngine.shareEngine.preloadSound("mfx/touch.ogg");
		SoundEngine.shareEngine.preloadSound("mfx/sound_choose_false.ogg");
		SoundEngine.shareEngine.preloadSound("mfx/sound_choose_true.ogg");
		SoundEngine.shareEngine.preloadMusic("mfx/bgplay.ogg");
		
		SpriteFactory.shareFactory.preloadRegion("gfx/about/bg.png");
		
		// Each font size gets its own 1024 by 1024 atlas; all three sizes, 80, 36 and 24, come
		// from the same asset file.
		final BitmapTextureAtlas textureFont = new BitmapTextureAtlas(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		Resource.mFontNumber = FontFactory.createFromAsset(textureFont, this,
				"font/font_number.tff", 80, true, Color.WHITE);
        
        final BitmapTextureAtlas textureFont1 = new BitmapTextureAtlas(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        Resource.mFontTime = FontFactory.createFromAsset(textureFont1, this,
				"font/font_number.tff", 36, true, Color.WHITE);
        
        final BitmapTextureAtlas textureFont2 = new BitmapTextureAtlas(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
       
        Resource.mFontAlert = FontFactory.createFromAsset(textureFont2, this,
				"font/font_number.tff", 24, true, Color.WHITE);
        
        // If the bitmap font cannot be built, the stack trace is printed and loading goes on with
        // mBitmapFont left unassigned.
        try {
        	Resource.mBitmapFont = new MBitmapFont(this, "font1");
        } catch (Exception e) {
			e.printStackTrace();
		}
        
        // Atlases and fonts become drawable only once they are handed to the texture and font
        // managers.
        mEngine.getTextureManager().loadTextures(textureFont, textureFont1, textureFont2);
        mEngine.getFontManager().loadFonts(Resource.mFontNumber, Resource.mFontTime, Resource.mFontAlert);
	}

	@Override
	public Scene onLoadScene() {
		mEngine.registerUpdateHandler(new FPSLogger());
		
		// Resets the shared number list to empty on every scene load.
		Resource.ListRangeNumber = new ArrayList<Integer>();
		startScene = new StartScene(mEngine);
		// Set explicitly so that the back key quits from this scene.
		Resource.idSceneCurrent = Constant.ID_STARTSCENE;
		return startScene;
	}

	@Override
	public void onLoadComplete() {}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		
		// Only the back key is handled; it plays the touch sound first, whatever scene is showing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			SoundEngine.shareEngine.playSound("mfx/touch.ogg");
			
			switch (Resource.idSceneCurrent) {
			// From the start scene, back closes the activity; every other known scene id switches
			// back to startScene and records it as current.
			case Constant.ID_STARTSCENE:
				finish();
				break;
			case Constant.ID_SELECTSCENE:
				Resource.idSceneCurrent = Constant.ID_STARTSCENE;
				getEngine().setScene(startScene);
				
				break;
			case Constant.ID_TIMETABLESCENE:
				Resource.idSceneCurrent = Constant.ID_STARTSCENE;
				getEngine().setScene(startScene);
				
				break;
			// The cast depends on the engine's current scene being a PlayScene whenever this id is
			// set; pausing stops play before the scene is swapped out.
			case Constant.ID_PLAYSCENE:
				((PlayScene)getEngine().getScene()).pause();
				Resource.idSceneCurrent = Constant.ID_STARTSCENE;
				getEngine().setScene(startScene);
				break;
			case Constant.ID_HIGHSCORESCENE:
				Resource.idSceneCurrent = Constant.ID_STARTSCENE;
				getEngine().setScene(startScene);
				break;
			case Constant.ID_ABOUTSCENE:
				Resource.idSceneCurrent = Constant.ID_STARTSCENE;
				getEngine().setScene(startScene);
				break;

			default:
				break;
			}
			// Returning true consumes the back press for any scene id, including unknown ones;
			// other keys return false without reaching the superclass.
			result = true;
		}
		
		return result;
	}

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		// The ad view is looked up only after super.onCreate, which sets the content view through
		// onSetContentView.
		super.onCreate(pSavedInstanceState);
		
		AdView adView = this.findViewById(R.id.ads);
		adView.loadAd(new AdRequest());
	}
}
