/*
 * Builds a main menu with a logo and two buttons, plus an options scene and an about scene that
 * open as child scenes over it. onLoadResources puts every menu image into one shared atlas before
 * the atlas is built, then loadScene builds the main, options and about scenes in that order. On
 * finger down, the options scene's toggle sprites flip and save the sound and music settings. On
 * finger up, both touch listeners fire at most one pressed MButton. A grey overlay is shown by the
 * showAScene overloads and hidden by dismissMScene, and the back key either closes the open child
 * scene or asks before finishing the activity.
 */
package com.talvovex.common.menu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.talvovex.common.game.MBaseGameActivity;
import com.talvovex.common.sound.SndOptions;
import com.talvovex.common.ui.MDialog;
import com.talvovex.common.ui.button.MButton;
import com.talvovex.common.util.MUtil;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public abstract class MMenu extends MBaseGameActivity 
                            implements Scene.IOnAreaTouchListener, Scene.IOnSceneTouchListener,
                                       IMMenu {
	
	
	protected Scene mOptionScene;
	private Scene mAboutScene;

	protected Camera mCamera;
	
	/* Texture Atlas */
	
	protected BuildableBitmapTextureAtlas mCommonMenuTexture;
	protected TextureRegion menuBgRegion, logoRegion, dialogBoxTexture;
	protected TiledTextureRegion optionRegion, aboutRegion, backBtnRegion;
	private TextureRegion sndeffectLabelRegion, bgmusicOptLabelRegion;
	
	
	protected Sprite logoSprite;
	
	protected MButton optionsBtn, aboutBtn;
	private MButton optBackBtn, aboutBackBtn;
	private Rectangle grayRect;
	private AnimatedSprite toggleSndOption, toggleMusicOption;
	
	/**
	 * Vertical correction for the toggle sprites, set by the subclass's onLoadEngine to the
	 * horizontal screen scale divided by the vertical one. It is static so OptionDialog can read
	 * it without a menu reference, and until it is set it holds 0, which would scale the toggles
	 * to zero height.
	 */
	public static float scaleRatio;
	protected long timeSinceAnimate;
	
	@Override
	public void onLoadResources() {
		super.onLoadResources();
		
		// Every region, including the background added by loadBackground, is created on this atlas
		// before buildAndLoadTexture runs, which is why loadBackground is called ahead of the
		// build.
		mCommonMenuTexture = new BuildableBitmapTextureAtlas(1024,1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		logoRegion = createTextureRegion("menu/menu_logo", mCommonMenuTexture);
		
		// Each button image is split into one column and two rows, giving tiles 0 and 1.
		optionRegion = createTiledTextureRegion("menu/menu_opt_btn", 1, 2, mCommonMenuTexture);
		aboutRegion = createTiledTextureRegion("menu/menu_about_btn", 1, 2, mCommonMenuTexture);
		
		sndeffectLabelRegion = createTextureRegion("menu/snd_effect_opt_label", mCommonMenuTexture);
		bgmusicOptLabelRegion = createTextureRegion("menu/music_opt_label", mCommonMenuTexture);
		
		backBtnRegion = createTiledTextureRegion("menu/back_btn", 1, 2, mCommonMenuTexture);
		
		loadBackground();
		buildAndLoadTexture(mCommonMenuTexture);
	}
	
	@Override
	public void loadScene() {
		loadMainScene();
		loadOptionScene();
		loadAboutScene();
	}
	
	@Override
	public void loadMainScene() {
		setBackground(menuBgRegion);
		
		logoSprite = new Sprite(00,95,logoRegion);
		optionsBtn = new MButton(this,00,501, optionRegion) {
			@SuppressWarnings("synthetic-access")
			@Override
			public void action() {
				showAScene(mOptionScene, true);
			}

		};
		aboutBtn = new MButton(this,00,592, aboutRegion) {
			@SuppressWarnings("synthetic-access")
			@Override
			public void action() {
				showAScene(mAboutScene, true);
			}
		};
		
		loadMenuSceneItem();
		
		MUtil.alignCenterX(logoSprite, CAMERA_WIDTH);
			
		optionsBtn.addToScene(mMainScene);
		aboutBtn.addToScene(mMainScene);
		mMainScene.attachChild(logoSprite);
		
		// Sets the centre of the camera as the scene's scale centre, so any scaling of the main
		// scene grows or shrinks around the middle of the screen.
		mMainScene.setScaleCenter(CAMERA_WIDTH/2, CAMERA_HEIGHT/2);
		mMainScene.setOnSceneTouchListener(this);
		
		// Full-camera dark grey layer at 70% opacity, attached after the logo so it draws over it.
		// It starts hidden and is toggled by showAScene and dismissMScene to dim the menu behind
		// an open child scene.
		grayRect = new Rectangle(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		MUtil.setColor(grayRect, 0xff333333);
		grayRect.setAlpha(0.70f);
		
		mMainScene.attachChild(grayRect);
		MUtil.invisibleEntity(grayRect);
	}
	
	private void loadOptionScene(){
		mOptionScene = new Scene();
		// With its background disabled, the options scene lets the main scene stay visible beneath
		// the dialog.
		mOptionScene.setBackgroundEnabled(false);
		
		MDialog bg = new MDialog(0,0,dialogBoxRegion);
		MUtil.centerEntity(bg, CAMERA_WIDTH, CAMERA_HEIGHT);
		mOptionScene.attachChild(bg);
		
		AnimatedSprite title = new AnimatedSprite(139,4, optionRegion);
		bg.attachChild(title);
		MUtil.alignCenterX(title, bg.getWidth());
		
		Sprite sndEffectLabel = new Sprite(20,161, sndeffectLabelRegion);
		Sprite musicLabel = new Sprite(20,284, bgmusicOptLabelRegion);
		
		bg.attachChild(sndEffectLabel);
		bg.attachChild(musicLabel);
		
		// Tile 0 means on and tile 1 means off, here, in onAreaTouched and in onResumeGame.
		toggleSndOption = new AnimatedSprite(245,147,sndOptTexture);
		toggleMusicOption = new AnimatedSprite(245,269, musicOptTexture);
		
		// Stretches the toggles by scaleRatio on Y only, so they keep their proportions when the
		// display's aspect differs from the camera's.
		toggleSndOption.setScaleY(scaleRatio);
		toggleMusicOption.setScaleY(scaleRatio);
		
		bg.attachChild(toggleSndOption);
		bg.attachChild(toggleMusicOption);
		
		mOptionScene.registerTouchArea(toggleSndOption);
		mOptionScene.registerTouchArea(toggleMusicOption);
		
		// Only the off state needs setting here, because a new sprite starts on tile 0.
		if (!mOption.isSoundOn()){
			toggleSndOption.setCurrentTileIndex(1);
		}
		if (!mOption.isMusicOn()){
			toggleMusicOption.setCurrentTileIndex(1);
		}
		// The back button is added to the scene rather than to the dialog, so its position uses
		// scene coordinates, and it must come after centerEntity has fixed bg's position. The x
		// value is bg's left edge plus half the spare width. For example, a 440-wide dialog at x
		// 20 with a 200-wide button gives 20 + 120 = 140. The y value is 400 below the dialog's
		// top.
		optBackBtn = new MButton(this, bg.getX()+(bg.getWidth()-backBtnRegion.getWidth())*0.5f, bg.getY() + 400, backBtnRegion) {
			@SuppressWarnings("synthetic-access")
			@Override
			public void action() {
				dismissMScene();
			}
		};
		optBackBtn.addToScene(mOptionScene);
		
		// Only this scene gets the area listener, since the toggles are the only touch areas
		// registered here.
		mOptionScene.setOnAreaTouchListener(this);
		mOptionScene.setOnSceneTouchListener(this);
		// The scene starts one camera width to the right, outside the camera's view.
		mOptionScene.setPosition(CAMERA_WIDTH, 0);
	}
	private void loadAboutScene() {
		mAboutScene = new Scene();
		mAboutScene.setBackgroundEnabled(false);
		
		
		MDialog bg = new MDialog(0,0,dialogBoxRegion);
		MUtil.centerEntity(bg, CAMERA_WIDTH, CAMERA_HEIGHT);
		
		AnimatedSprite title = new AnimatedSprite(139,4, aboutRegion);
		bg.attachChild(title);
		MUtil.alignCenterX(title, bg.getWidth());
		
		aboutBackBtn = new MButton(this, bg.getX()+(bg.getWidth()-backBtnRegion.getWidth())*0.5f, bg.getY() + 400, backBtnRegion) {
			@SuppressWarnings("synthetic-access")
			@Override
			public void action() {
				dismissMScene();
			}
		};
		
		mAboutScene.attachChild(bg);
		
		aboutBackBtn.addToScene(mAboutScene);
		
		
		mAboutScene.setOnSceneTouchListener(this);
		
		mAboutScene.setPosition(CAMERA_WIDTH, 0);
	}

	@Override
	public void onLoadComplete() {
		
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// The negated setting is saved first and then read back to pick the tile, so the sprite
		// shows what SndOptions holds.
		if (pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
			if (pTouchArea.equals(toggleSndOption)){
				mOption.saveSndOpt(!mOption.isSoundOn());
				if (mOption.isSoundOn()){
					toggleSndOption.setCurrentTileIndex(0);
				}
				else{
					toggleSndOption.setCurrentTileIndex(1);
				}
			}
			else if (pTouchArea.equals(toggleMusicOption)){
				mOption.saveMusicOpt(!mOption.isMusicOn());
				if (mOption.isMusicOn()){
					toggleMusicOption.setCurrentTileIndex(0);
				}
				else{
					toggleMusicOption.setCurrentTileIndex(1);
				}
			}
		}
		
		// Runs for every area touch, toggles included. If the scene listener also receives the
		// same lift, releaseAll has already cleared the buttons, so that second pass finds nothing
		// pressed.
		switch(pSceneTouchEvent.getAction()){
        case TouchEvent.ACTION_UP:
        	// Buttons are checked in MButtonManager order, and only the first pressed one acts.
        	for(int i=0; i<MButtonManager.size(); i++){
        		MButton button = MButtonManager.get(i);
        		
     		   if(button.pressed()){
     			   button.action();
     			   // Release every button so only one action fires
     			   releaseAll();
     			   return false;
     		   }
        	}
        	// A lift with no pressed button still clears every press state, so none carries over
        	// into the next touch.
        	releaseAll();
                break;
		}
		return false;
	}

	@Override
	public boolean onSceneTouchEvent(Scene mScene, TouchEvent event) {
		switch(event.getAction()){
        case TouchEvent.ACTION_UP:
        	for(int i=0; i<MButtonManager.size(); i++){
        		MButton button = MButtonManager.get(i);
        		
     		   if(button.pressed()){
     			   button.action();
     			   // Release every button so only one action fires
     			   releaseAll();
     			   return false;
     		   }
        	}
        	releaseAll();
                break;
		}
		return false;
	}
	
	private void releaseAll(){
		for(int i = 0; i< MButtonManager.size(); i++)
			MButtonManager.get(i).release();
	}
	
	@Override
	public void onResumeGame() {
		super.onResumeGame();
		try {
			mOption = new SndOptions(this);
			if (!mOption.isSoundOn()){
				toggleSndOption.setCurrentTileIndex(1);
			}
			if (!mOption.isMusicOn()){
				toggleMusicOption.setCurrentTileIndex(1);
			}
			
		}
		catch(Exception e){
			
		}
	}
	
	
	
	
	// Back key closes an open child scene or asks whether to quit
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Back presses return true without reaching super.onKeyDown, so this method alone handles
		// them.
		boolean answer = true;
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
		        switch (keyCode) {
		        case KeyEvent.KEYCODE_BACK:
		        	// A child scene is present while the options or about scene is open, and back
		        	// closes it instead of offering to quit.
		        	if (mMainScene.hasChildScene())
		        		dismissMScene();
		        	else
		        		showExitConfirm();
		        	break;
		        default:
		        	answer = super.onKeyDown(keyCode,event);
		        }
		}
		else{
			answer = super.onKeyDown(keyCode,event);
		}
		return answer; 
    }
	
	/**
	 * Both overrides let the base class show the scene first, then reveal the dim overlay.
	 */
	protected void showAScene(Scene scene, boolean isCancelable, boolean isUpdated){
		super.showAScene(scene, isCancelable, isUpdated);
		MUtil.visibleEntity(grayRect);
	}
	protected void showAScene(Scene scene, boolean isCancelable, boolean isUpdated, float x, float y){
		super.showAScene(scene, isCancelable, isUpdated, x, y);
		MUtil.visibleEntity(grayRect);
	}
	
	protected void dismissMScene(){
		super.dismissMScene();
		MUtil.invisibleEntity(grayRect);
	}
	
	private void showExitConfirm() {
		// The dialog opens only while the activity window holds focus, so a call made while
		// another window has focus opens nothing.
		if (hasWindowFocus()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Exit?");
			builder.setMessage("Do you really want to quit?");
			builder.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Choosing Yes ends the activity.
							finish();
						}
					});
			builder.setNegativeButton("Keep playing", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();					
				}
			});

			AlertDialog alert = builder.create();
			alert.show();
		}
	}
}
