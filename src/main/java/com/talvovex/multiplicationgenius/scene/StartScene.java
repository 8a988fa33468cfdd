/*
 * Builds the start menu: a full-screen background and five buttons, each of which plays the tap
 * sound and switches the engine to another scene. Each target scene is created on its first tap,
 * stored in a field and reused. Each one is also given a back override that sets
 * Resource.idSceneCurrent to the start scene and shows this menu again. New game fills
 * Resource.ListRangeNumber with 2 to 12, while practice empties it and lets the selection screen
 * rebuild it from its checkboxes.
 */
package com.talvovex.multiplicationgenius.scene;

import com.talvovex.multiplicationgenius.common.Constant;
import com.talvovex.multiplicationgenius.common.Resource;
import com.talvovex.multiplicationgenius.util.SoundEngine;
import com.talvovex.multiplicationgenius.util.SpriteFactory;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.util.GLHelper;

public class StartScene extends Scene {
	private Engine mEngine;

	public StartScene(Engine mEngine) {
		this.mEngine = mEngine;

		setBackground(new SpriteBackground(new BaseSprite(0, 0,
				Constant.CAMERA_WIDTH, Constant.CAMERA_HEIGHT, SpriteFactory
						.shareFactory
						.preloadRegion("gfx/start/start.png")) {

			@Override
			protected void onInitDraw(GL10 pGL) {
				super.onInitDraw(pGL);
				GLHelper.enableDither(pGL);
			}
		}));

		Sprite newGame = new Sprite(107, 204, SpriteFactory.shareFactory
				.preloadRegion("gfx/start/new_game.png")) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					SoundEngine.shareEngine.playSound("mfx/touch.ogg");
					// Replaces the table list with all eleven tables, 2 to 12, before play starts.
					Resource.ListRangeNumber.clear();
					for (int i = 2; i <= 12; i++) {
						Resource.ListRangeNumber.add(i);
					}
					
					if (playScene == null) {
						// Lazily built with argument 0; its BackMenu shows this menu and then also
						// runs PlayScene's own BackMenu.
						playScene = new PlayScene(0) {
							@Override
							protected void BackMenu() {
								Resource.idSceneCurrent = Constant.ID_STARTSCENE;
								StartScene.this.mEngine.setScene(StartScene.this);
								super.BackMenu();
							}
						};
					}
					// The reused play scene is reset on every start, before it is shown.
					playScene.reset();
					mEngine.setScene(playScene);
					return true;
				} else {
					return false;
				}
			}
		};

		attachChild(newGame);
		registerTouchArea(newGame);

		Sprite practice = new Sprite(107, 294, SpriteFactory.shareFactory
				.preloadRegion("gfx/start/practice.png")) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					SoundEngine.shareEngine.playSound("mfx/touch.ogg");
					// Emptied so that selectScene.reset() below rebuilds the list only from the
					// boxes left checked on the last visit, without duplicates.
					Resource.ListRangeNumber.clear();
					
					if (selectScene == null) {
						selectScene = new SelectScene(mEngine) {

							@Override
							protected void BackMenu() {
								Resource.idSceneCurrent = Constant.ID_STARTSCENE;
								StartScene.this.mEngine.setScene(StartScene.this);
							}

						};
					}
					
					// reset() marks the selection screen as current and re-adds the checked
					// numbers, so it must follow the clear above.
					selectScene.reset();
					mEngine.setScene(selectScene);
					return true;
				}
				return false;
			}

		};
		attachChild(practice);
		registerTouchArea(practice);

		Sprite times_table = new Sprite(108, 381, SpriteFactory.shareFactory
				.preloadRegion("gfx/start/times_table.png")) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					SoundEngine.shareEngine.playSound("mfx/touch.ogg");
					if (timeTables == null) {
						timeTables = new TimeTables() {
							@Override
							protected void BackMenu() {
								Resource.idSceneCurrent = Constant.ID_STARTSCENE;
								StartScene.this.mEngine.setScene(StartScene.this);
							}
						};
					}
					// The id is set before the switch; the tables scene gets no reset and is shown
					// as it was left.
					Resource.idSceneCurrent = Constant.ID_TIMETABLESCENE;
					mEngine.setScene(timeTables);
					return true;
				} else {
					return false;
				}
			}
		};

		attachChild(times_table);
		registerTouchArea(times_table);

		Sprite high_score = new Sprite(108, 467, SpriteFactory.shareFactory
				.preloadRegion("gfx/start/high_score.png")) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					SoundEngine.shareEngine.playSound("mfx/touch.ogg");
					if (highScoreScene == null) {
						highScoreScene=new HighScoreScene() {
							
							@Override
							protected void BackMenu() {
								Resource.idSceneCurrent = Constant.ID_STARTSCENE;
								StartScene.this.mEngine.setScene(StartScene.this);
							}
						};
					}
					// resetScene() runs on each visit, before the switch.
					highScoreScene.resetScene();
					mEngine.setScene(highScoreScene);
					return true;
				} else {
					return false;
				}
			}
		};

		attachChild(high_score);
		registerTouchArea(high_score);

		Sprite about = new Sprite(109, 557, SpriteFactory.shareFactory
				.preloadRegion("gfx/start/about.png")) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					SoundEngine.shareEngine.playSound("mfx/touch.ogg");
					if (aboutScene == null) {
						aboutScene = new AboutScene() {

							@Override
							protected void backMenu() {
								// AboutScene's hook is backMenu with a lowercase b, unlike the
								// BackMenu of the other scenes.
								Resource.idSceneCurrent = Constant.ID_STARTSCENE;
								StartScene.this.mEngine.setScene(StartScene.this);
							}
						};
					}
					Resource.idSceneCurrent = Constant.ID_ABOUTSCENE;
					mEngine.setScene(aboutScene);
					return true;
				} else {
					return false;
				}
			}
		};
		attachChild(about);
		registerTouchArea(about);

	}

	/**
	 * Lazily created target scenes, null until their button is first tapped. Field initialisers
	 * run before the constructor body, so these are null when the buttons above are built.
	 */
	private PlayScene playScene = null;
	private SelectScene selectScene = null;
	private TimeTables timeTables = null;
	private HighScoreScene highScoreScene = null;
	private AboutScene aboutScene = null;
	
}
