/*
 * Adds a pause overlay to the base game activity. It centers the render view in a layout looked up
 * by name, loads the overlay's images after the common ones, and builds the overlay as a scene
 * that slides in over the main scene. The pause button, the back key and onPauseGame can all reach
 * showPauseScene, which shows the overlay as a cancelable child scene. One touch handler serves
 * both scenes: resume dismisses the overlay, quit finishes the activity, and the two icons toggle
 * sound and music in MSoundManager and save the choice through mOption.
 */
package com.talvovex.common.game;

import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.talvovex.common.constant.SCREEN;
import com.talvovex.common.sound.MSoundManager;
import com.talvovex.common.ui.MDialog;
import com.talvovex.common.ui.button.MFadeButton;
import com.talvovex.common.util.MUtil;

import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.view.RenderSurfaceView;

public abstract class Game extends MBaseGameActivity implements Scene.IOnAreaTouchListener{
		protected SmoothCamera mCamera;
		private Scene mPauseScene;
		protected MFadeButton pauseBtn;
		/**
		 * Width-to-height stretch ratio computed in LandscapeGame.onLoadEngine; used to rescale
		 * the option icons vertically.
		 */
		public static float scaleRatio;
		// Texture Resources for Pause Scene
		protected BuildableBitmapTextureAtlas mPauseSceneBuildableTexture;
		private TextureRegion pauseTitleTexture, resumeBtnTexture, quitBtnTexture, pauseBtnRegion;
		private Sprite resumeBtn;
		protected Sprite quitBtn;
		private AnimatedSprite sndOptBtn, musicOptBtn;
		@Override
		protected void onSetContentView() {
				// Both identifiers are looked up by name at runtime, and getIdentifier returns 0
				// when no such resource exists in the package.
				final int game_screen = getResources().getIdentifier("game_screen", "layout", getPackageName());
				final int game_id = getResources().getIdentifier("game_id", "id", getPackageName());
				super.setContentView(game_screen);
				final RelativeLayout relativeLayout = this.findViewById(game_id);
				this.mRenderSurfaceView = new RenderSurfaceView(this);
				// Passing false asks for an EGL config without a depth buffer.
				this.mRenderSurfaceView.setEGLConfigChooser(false);
				this.mRenderSurfaceView.setRenderer(this.mEngine);
				// The engine's own layout params are wrapped so that a RelativeLayout rule can be
				// added to center the surface.
				final RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(super.createSurfaceViewLayoutParams());
				surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
				relativeLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);	
		}

	
		@Override
		public void onLoadResources() {
				// The super call must come first because it creates mOption, sets the asset paths
				// and builds the common atlas whose dialog and icon regions loadPauseScene uses.
				super.onLoadResources();
				// Copies the shared camera size into the instance fields that setBackground reads;
				// LandscapeGame sets SCREEN's values in onLoadEngine, which the engine runs before
				// resource loading.
				CAMERA_WIDTH = SCREEN.CAMERA_WIDTH;
				CAMERA_HEIGHT = SCREEN.CAMERA_HEIGHT;
				loadPauseSceneTexture(); 
		}

		private void loadPauseSceneTexture() {
			
			mPauseSceneBuildableTexture = new BuildableBitmapTextureAtlas(256, 256,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// region Pause Scene Texture

			pauseTitleTexture = createTextureRegion("menu/pausetitle",
					mPauseSceneBuildableTexture);

			resumeBtnTexture = createTextureRegion("menu/resumebtn_label",
					mPauseSceneBuildableTexture);

			quitBtnTexture = createTextureRegion("menu/quitbtn_label",
					mPauseSceneBuildableTexture);

			pauseBtnRegion = createTextureRegion("menu/pause_btn",
					mPauseSceneBuildableTexture);
		    
			buildAndLoadTexture(mPauseSceneBuildableTexture);
			// endregion
		}

		@Override
		public void loadScene() {
			   // Created before loadMainScene so that the subclass's main scene can place and
			   // attach it; the constructor position is only a placeholder of (0, 0).
			   pauseBtn = new MFadeButton(0, 0, pauseBtnRegion) {

					@Override
					public void action() {
						showPauseScene();
					}
				};
						
				loadMainScene();
				loadPauseScene();

				// Main-scene touch areas also land in onAreaTouched, where they match none of the
				// pause buttons.
				mMainScene.setOnAreaTouchListener(this);
		}

		@Override
		public void onLoadComplete() {
				try {
						MSoundManager.playMusic();
				} catch (Exception e) {
				}
		}

		private void loadPauseScene() {
				mPauseScene = new Scene();
				mPauseScene.setBackgroundEnabled(false);
				// Add Half Transparent Background
				Rectangle blur = new Rectangle(0, 0, SCREEN.CAMERA_WIDTH, SCREEN.CAMERA_HEIGHT);
				// A full-camera dark grey rectangle at 70% alpha dims the game behind the dialog.
				MUtil.setColor(blur, 0xff333333);
				blur.setAlpha(0.7f);
				mPauseScene.attachChild(blur);
			
				MDialog dialog = new MDialog(0, 0, this.dialogBoxRegion);
				MUtil.centerEntity(dialog, SCREEN.CAMERA_WIDTH, SCREEN.CAMERA_HEIGHT);
				mPauseScene.attachChild(dialog);
		

				// Add Pause Scene Title
				
				Sprite title = new Sprite(0, 4f, pauseTitleTexture);
				dialog.attachChild(title);
			
				// Add Resume Btn
				resumeBtn = new Sprite(0, 132, resumeBtnTexture);

				// Add Quit Btn
				quitBtn = new Sprite(0, 244, quitBtnTexture);

				// Centering is done after construction because it needs the dialog width; the y
				// positions given above are local to the dialog.
				MUtil.alignCenterX(title, dialog.getWidth());
				MUtil.alignCenterX(resumeBtn, dialog.getWidth());
				MUtil.alignCenterX(quitBtn, dialog.getWidth());
						
				dialog.attachChild(resumeBtn);
				dialog.attachChild(quitBtn);

			

				// Only areas registered on the pause scene receive touches while it is the child
				// scene.
				mPauseScene.registerTouchArea(resumeBtn);
				mPauseScene.registerTouchArea(quitBtn);

				// Add Music-Logo and Sound-Logo
				sndOptBtn = new AnimatedSprite(36, 312, sndOptTexture);
				// The sound icon sits 36 px from the dialog's left edge, and the music icon 36 px
				// from its right edge: a 400 px dialog with 64 px tiles puts it at x = 400 - 64 -
				// 36 = 300.
				musicOptBtn = new AnimatedSprite(dialog
						.getWidth()
						- musicOptTexture.getTileWidth() - 36, 312,
						musicOptTexture);
				// If the view stretches by sX across and sY down, a vertical scale of sX / sY
				// makes the icon's on-screen height grow by sX, the same as its width, which keeps
				// its shape.
				sndOptBtn.setScaleY(scaleRatio);
				musicOptBtn.setScaleY(scaleRatio);
				dialog.attachChild(sndOptBtn);
				dialog.attachChild(musicOptBtn);

				mPauseScene.registerTouchArea(sndOptBtn);
				mPauseScene.registerTouchArea(musicOptBtn);

				// Tile 1 is the "off" look and tile 0 the "on" look, matching the toggles in
				// onAreaTouched.
				if (!this.mOption.isSoundOn()) {
						sndOptBtn.setCurrentTileIndex(1);
				}

				if (!this.mOption.isMusicOn()) {
						musicOptBtn.setCurrentTileIndex(1);
				}
				// The scene starts one camera width to the right, off screen; showAScene slides it
				// from there to x = 0.
				mPauseScene.setPosition(SCREEN.CAMERA_WIDTH, 0);
				mPauseScene.setOnAreaTouchListener(this);

		}

		protected void showPauseScene() {
				this.isPausedGame = true;
				// This cancels a dismiss slide that may still be running, so its finish callback
				// cannot clear the child scene that is being shown again.
				mPauseScene.clearEntityModifiers();
				// The call is cancelable and does not update, so the main scene stops updating
				// while paused; showAScene ignores it when another overlay already holds focus.
				this.showAScene(mPauseScene, true, false);
		}

	
		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
				Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
				// Only the press acts, so a single tap triggers each button once.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						// Check Resume Btn is Clicked
						if (pTouchArea.equals(resumeBtn)) {
								// dismissMScene needs an attached child scene, so the resume
								// button is checked against it first.
								if (this.mMainScene.hasChildScene()) {
										dismissMScene();
								}
						} else if (pTouchArea.equals(sndOptBtn)) {
								// Flips the current flag, shows the tile for the new state (0 on,
								// 1 off), then saves that state.
								MSoundManager.setSndOpt(!MSoundManager.isSoundOn);
								if (MSoundManager.isSoundOn) {
										sndOptBtn.setCurrentTileIndex(0);
								} else {
										sndOptBtn.setCurrentTileIndex(1);
								}
								this.mOption.saveSndOpt(MSoundManager.isSoundOn);
						} else if (pTouchArea.equals(musicOptBtn)) {
								MSoundManager
										.setMusicOpt(!MSoundManager.isMusicOn);
								if (MSoundManager.isMusicOn) {
										musicOptBtn.setCurrentTileIndex(0);
								} else {
										musicOptBtn.setCurrentTileIndex(1);
								}
								this.mOption.saveMusicOpt(MSoundManager.isMusicOn);
						} else if (pTouchArea.equals(quitBtn)) {
								finish();
						}
				}
				// Every touch returns false, so the event is never reported as handled.
				return false;
		}

		@Override
		public boolean onKeyDown(final int keyCode, final KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
						switch (keyCode) {
						case KeyEvent.KEYCODE_BACK:
								// Back closes a cancelable overlay; otherwise it asks for the
								// pause scene, which showAScene ignores while a non-cancelable
								// overlay is shown.
								if (this.mMainScene.hasChildScene()
										&& this.mSceneCancelable) {
										this.dismissMScene();
								} else {
										showPauseScene();
								}
								// The back key is consumed here and never reaches the default
								// activity handling.
								return true;
						default:
								break;
						}
				}
				return super.onKeyDown(keyCode, event);
		}

		@Override
		public void onPauseGame() {
				super.onPauseGame();
				try {
						// Both sound flags are saved before the music pauses.
						this.mOption.saveSndOpt(MSoundManager.isSoundOn,
								MSoundManager.isMusicOn);
						MSoundManager.pauseMusic();
						// The pause overlay opens only when the current state allows cancelling,
						// so a non-cancelable overlay stays in place.
						if (this.mSceneCancelable) {
								this.showPauseScene();
						}
				} catch (Exception e) {

				}
		}

		@Override
		public void onResumeGame() {
				super.onResumeGame();
				try {
						// mOption is null if the activity resumes before onLoadResources has run,
						// and then the stored music setting is skipped.
						if (this.mOption != null) {
								MSoundManager.setMusicOpt(this.mOption
										.isMusicOn());
						}
						MSoundManager.playMusic();
				} catch (Exception e) {
				}
		}
}
