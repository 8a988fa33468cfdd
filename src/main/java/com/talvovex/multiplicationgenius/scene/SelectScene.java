/*
 * Builds the practice-selection screen: a grid of eleven toggle boxes for the tables 2 to 12, a
 * back button and a play button. Each box keeps its checked state in its own tile index and
 * mirrors it into the shared list Resource.ListRangeNumber, adding its number when checked and
 * removing it when unchecked. If nothing is checked, the play button fills that list with 2 to 12
 * before it shows a lazily built PlayScene, which it resets on every entry. reset() re-adds the
 * numbers of the checked boxes, so a caller clears the list first and then calls it before showing
 * this scene.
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
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.util.GLHelper;

public class SelectScene extends Scene {
	private Engine mEngine;
	/**
	 * One checkbox per table number, each named by the number it toggles; tile index 1 means
	 * checked and 0 means unchecked. The sprites live as long as this scene, so the checked state
	 * carries over between visits and reset() reads it back.
	 */
	private TiledSprite choose2;
	private TiledSprite choose3;
	private TiledSprite choose4;
	private TiledSprite choose5;
	private TiledSprite choose6;
	private TiledSprite choose7;
	private TiledSprite choose8;
	private TiledSprite choose9;
	private TiledSprite choose10;
	private TiledSprite choose11;
	private TiledSprite choose12;

	/**
	 * Built on the first play tap and reused afterwards; null until then.
	 */
	private PlayScene playScene = null;

	public SelectScene(Engine mEngine) {
		this.mEngine = mEngine;

		// The background sprite spans the whole camera, from (0, 0) across CAMERA_WIDTH by
		// CAMERA_HEIGHT.
		setBackground(new SpriteBackground(new BaseSprite(0, 0,
				Constant.CAMERA_WIDTH, Constant.CAMERA_HEIGHT, SpriteFactory
						.shareFactory.preloadRegion("gfx/select/bg.png")) {

			@Override
			protected void onInitDraw(GL10 pGL) {
				super.onInitDraw(pGL);
				// Enables GL dithering as part of the background's draw setup, after the base
				// class has done its own setup.
				GLHelper.enableDither(pGL);
			}
		}));

		// check.png is cut into 1 column by 2 rows, giving tile 0 (unchecked) and tile 1
		// (checked). deepCopy gives this box its own region: in AndEngine the current tile index
		// is held by the tiled region, so one shared region would make every box flip together.
		choose2 = new TiledSprite(39, 195, SpriteFactory.shareFactory
				.preloadTiledRegion("gfx/select/check.png", 1, 2).deepCopy()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only the press acts; any other action returns false and leaves the event
				// unconsumed, so one tap toggles once rather than on both down and up.
				if (pSceneTouchEvent.isActionDown()) {
					SoundEngine.shareEngine.playSound("mfx/touch.ogg");
					// Toggle by current tile: unchecked (0) adds 2 to the list and shows the
					// check, checked (1) removes it and clears the check.
					if (this.getCurrentTileIndex() == 0) {
						Resource.ListRangeNumber.add(2);
						this.setCurrentTileIndex(1);
					} else {
						// indexOf returns an int, so this is removal by position and drops the
						// first occurrence of 2. It relies on 2 being in the list while the box is
						// checked; for example, the list [2, 5] becomes [5].
						Resource.ListRangeNumber
								.remove(Resource.ListRangeNumber.indexOf(2));
						this.setCurrentTileIndex(0);
					}
					return true;
				} else {
					return false;
				}
			}
		};

		// Attaching makes the box drawn, and registering the touch area routes touches to
		// onAreaTouched; a box needs both to work.
		attachChild(choose2);
		registerTouchArea(choose2);

		// Same toggle logic for 3; the top row sits at y = 195 with x at 39, 153, 267 and 378,
		// about 114 apart.
		choose3 = new TiledSprite(153, 195, SpriteFactory.shareFactory
				.preloadTiledRegion("gfx/select/check.png", 1, 2).deepCopy()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					SoundEngine.shareEngine.playSound("mfx/touch.ogg");
					if (this.getCurrentTileIndex() == 0) {
						Resource.ListRangeNumber.add(3);
						this.setCurrentTileIndex(1);
					} else {
						Resource.ListRangeNumber
								.remove(Resource.ListRangeNumber.indexOf(3));
						this.setCurrentTileIndex(0);
					}
					return true;
				} else {
					return false;
				}
			}
		};

		attachChild(choose3);
		registerTouchArea(choose3);

		choose4 = new TiledSprite(267, 195, SpriteFactory.shareFactory
				.preloadTiledRegion("gfx/select/check.png", 1, 2).deepCopy()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					SoundEngine.shareEngine.playSound("mfx/touch.ogg");
					if (this.getCurrentTileIndex() == 0) {
						Resource.ListRangeNumber.add(4);
						this.setCurrentTileIndex(1);
					} else {
						Resource.ListRangeNumber
								.remove(Resource.ListRangeNumber.indexOf(4));
						this.setCurrentTileIndex(0);
					}
					return true;
				} else {
					return false;
				}
			}
		};

		attachChild(choose4);
		registerTouchArea(choose4);

		choose5 = new TiledSprite(378, 195, SpriteFactory.shareFactory
				.preloadTiledRegion("gfx/select/check.png", 1, 2).deepCopy()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					SoundEngine.shareEngine.playSound("mfx/touch.ogg");
					if (this.getCurrentTileIndex() == 0) {
						Resource.ListRangeNumber.add(5);
						this.setCurrentTileIndex(1);
					} else {
						Resource.ListRangeNumber
								.remove(Resource.ListRangeNumber.indexOf(5));
						this.setCurrentTileIndex(0);
					}
					return true;
				} else {
					return false;
				}
			}
		};

		attachChild(choose5);
		registerTouchArea(choose5);

		// The second row at y = 320 holds 6 to 9 and uses the same toggle pattern.
		choose6 = new TiledSprite(39, 320, SpriteFactory.shareFactory
				.preloadTiledRegion("gfx/select/check.png", 1, 2).deepCopy()) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					SoundEngine.shareEngine.playSound("mfx/touch.ogg");
					if (this.getCurrentTileIndex() == 0) {
						Resource.ListRangeNumber.add(6);
						this.setCurrentTileIndex(1);
					} else {
						Resource.ListRangeNumber
								.remove(Resource.ListRangeNumber.indexOf(6));
						this.setCurrentTileIndex(0);
					}
					return true;
				} else {
					return false;
				}
			}
		};

		attachChild(choose6);
		registerTouchArea(choose6);

		choose7 = new TiledSprite(155.5f, 320, SpriteFactory.shareFactory
				.preloadTiledRegion("gfx/select/check.png", 1, 2).deepCopy()) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					SoundEngine.shareEngine.playSound("mfx/touch.ogg");
					if (this.getCurrentTileIndex() == 0) {
						Resource.ListRangeNumber.add(7);
						this.setCurrentTileIndex(1);
					} else {
						Resource.ListRangeNumber
								.remove(Resource.ListRangeNumber.indexOf(7));
						this.setCurrentTileIndex(0);
					}
					return true;
				} else {
					return false;
				}
			}
		};

		attachChild(choose7);
		registerTouchArea(choose7);

		choose8 = new TiledSprite(266.5f, 320, SpriteFactory.shareFactory
				.preloadTiledRegion("gfx/select/check.png", 1, 2).deepCopy()) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					SoundEngine.shareEngine.playSound("mfx/touch.ogg");
					if (this.getCurrentTileIndex() == 0) {
						Resource.ListRangeNumber.add(8);
						this.setCurrentTileIndex(1);
					} else {
						Resource.ListRangeNumber
								.remove(Resource.ListRangeNumber.indexOf(8));
						this.setCurrentTileIndex(0);
					}
					return true;
				} else {
					return false;
				}
			}
		};

		attachChild(choose8);
		registerTouchArea(choose8);

		choose9 = new TiledSprite(379, 320, SpriteFactory.shareFactory
				.preloadTiledRegion("gfx/select/check.png", 1, 2).deepCopy()) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					SoundEngine.shareEngine.playSound("mfx/touch.ogg");
					if (this.getCurrentTileIndex() == 0) {
						Resource.ListRangeNumber.add(9);
						this.setCurrentTileIndex(1);
					} else {
						Resource.ListRangeNumber
								.remove(Resource.ListRangeNumber.indexOf(9));
						this.setCurrentTileIndex(0);
					}
					return true;
				} else {
					return false;
				}
			}
		};

		attachChild(choose9);
		registerTouchArea(choose9);

		// The third row at y = 447 has only three boxes (10 to 12) and starts at x = 153, so it
		// sits under the middle columns.
		choose10 = new TiledSprite(153, 447, SpriteFactory.shareFactory
				.preloadTiledRegion("gfx/select/check.png", 1, 2).deepCopy()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					SoundEngine.shareEngine.playSound("mfx/touch.ogg");
					if (this.getCurrentTileIndex() == 0) {
						Resource.ListRangeNumber.add(10);
						this.setCurrentTileIndex(1);
					} else {
						Resource.ListRangeNumber
								.remove(Resource.ListRangeNumber.indexOf(10));
						this.setCurrentTileIndex(0);
					}
					return true;
				} else {
					return false;
				}
			}
		};

		attachChild(choose10);
		registerTouchArea(choose10);

		choose11 = new TiledSprite(266, 447, SpriteFactory.shareFactory
				.preloadTiledRegion("gfx/select/check.png", 1, 2).deepCopy()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					SoundEngine.shareEngine.playSound("mfx/touch.ogg");
					if (this.getCurrentTileIndex() == 0) {
						Resource.ListRangeNumber.add(11);
						this.setCurrentTileIndex(1);
					} else {
						Resource.ListRangeNumber
								.remove(Resource.ListRangeNumber.indexOf(11));
						this.setCurrentTileIndex(0);
					}
					return true;
				} else {
					return false;
				}
			}
		};

		attachChild(choose11);
		registerTouchArea(choose11);

		choose12 = new TiledSprite(378, 447, SpriteFactory.shareFactory
				.preloadTiledRegion("gfx/select/check.png", 1, 2).deepCopy()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					SoundEngine.shareEngine.playSound("mfx/touch.ogg");
					if (this.getCurrentTileIndex() == 0) {
						Resource.ListRangeNumber.add(12);
						this.setCurrentTileIndex(1);
					} else {
						Resource.ListRangeNumber
								.remove(Resource.ListRangeNumber.indexOf(12));
						this.setCurrentTileIndex(0);
					}
					return true;
				} else {
					return false;
				}
			}
		};

		attachChild(choose12);
		registerTouchArea(choose12);

		// Back button at the bottom left; it plays the tap sound and defers to BackMenu().
		Sprite back = new Sprite(11, 641, SpriteFactory.shareFactory
				.preloadRegion("gfx/select/button_back.png")) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					SoundEngine.shareEngine.playSound("mfx/touch.ogg");
					// BackMenu() is empty in this class, so going back happens only through the
					// override that the creator of this scene supplies.
					SelectScene.this.BackMenu();
					return true;
				} else {
					return false;
				}
			}
		};

		attachChild(back);
		registerTouchArea(back);

		Sprite play = new Sprite(356, 637, SpriteFactory.shareFactory
				.preloadRegion("gfx/select/play.png")) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					// No table selected: practice all of them
					if (Resource.ListRangeNumber.isEmpty()) {
						// Adds all eleven tables, 2 to 12, so play never starts with an empty
						// list; the boxes themselves stay unchecked.
						for (int i = 2; i <= 12; i++) {
							Resource.ListRangeNumber.add(i);
						}

					}
					SoundEngine.shareEngine.playSound("mfx/touch.ogg");
					// The play scene is built once and kept in the field; later taps reuse it.
					if (playScene == null) {
						// Built with argument 1, whereas the start screen builds its own with 0.
						// Its BackMenu sets the current id to the start scene and calls this
						// scene's BackMenu; when StartScene created this screen, that override
						// shows the start menu, so leaving play skips the selection screen.
						playScene = new PlayScene(1) {
							@Override
							protected void BackMenu() {
								Resource.idSceneCurrent = Constant.ID_STARTSCENE;
								SelectScene.this.BackMenu();
							}
						};
					}
					// Reset on every entry, including when the scene is reused, and always before
					// it is shown.
					playScene.reset();
					// The id is updated before the switch, so Resource.idSceneCurrent names the
					// scene being shown.
					Resource.idSceneCurrent = Constant.ID_PLAYSCENE;
					SelectScene.this.mEngine.setScene(playScene);
					return true;
				} else {
					return false;
				}
			}
		};

		attachChild(play);
		registerTouchArea(play);

	}

	// Overridden by the owner to return to the menu
	protected void BackMenu() {

	}

	@Override
	public void reset() {
		// Marks this as the current scene, then re-adds the number of every checked box (tile 1)
		// to the shared list. It adds without checking for existing entries, so the list must be
		// cleared first; for example, with 3 and 7 checked and an empty list, the list becomes [3,
		// 7], in table order.
		Resource.idSceneCurrent = Constant.ID_SELECTSCENE;
		if (choose2.getCurrentTileIndex() == 1) {
			Resource.ListRangeNumber.add(2);
		}
		if (choose3.getCurrentTileIndex() == 1) {
			Resource.ListRangeNumber.add(3);
		}
		if (choose4.getCurrentTileIndex() == 1) {
			Resource.ListRangeNumber.add(4);
		}
		if (choose5.getCurrentTileIndex() == 1) {
			Resource.ListRangeNumber.add(5);
		}
		if (choose6.getCurrentTileIndex() == 1) {
			Resource.ListRangeNumber.add(6);
		}
		if (choose7.getCurrentTileIndex() == 1) {
			Resource.ListRangeNumber.add(7);
		}
		if (choose8.getCurrentTileIndex() == 1) {
			Resource.ListRangeNumber.add(8);
		}
		if (choose9.getCurrentTileIndex() == 1) {
			Resource.ListRangeNumber.add(9);
		}
		if (choose10.getCurrentTileIndex() == 1) {
			Resource.ListRangeNumber.add(10);
		}
		if (choose11.getCurrentTileIndex() == 1) {
			Resource.ListRangeNumber.add(11);
		}
		if (choose12.getCurrentTileIndex() == 1) {
			Resource.ListRangeNumber.add(12);
		}

	}
}
