/*
 * Builds an options panel as a sprite, with a close button, a title, three labels and sound and
 * music toggle sprites attached as children. The constructor centres the panel horizontally,
 * places it one camera height below its centred spot and attaches it to the given anchor.
 * setSndBtnState marks toggles that are off, and regisTouchAreaToScene makes the toggles and close
 * button touchable in a scene. isShowing starts false and is not changed in this class.
 */
package com.talvovex.common.menu;

import com.talvovex.common.util.MUtil;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class OptionDialog extends Sprite{
	public Sprite closeBtn;
	public AnimatedSprite toggleSndOption, toggleMusicOption;
	public boolean isShowing;
	
	public OptionDialog(Rectangle anchor, int CAMERA_WIDTH, int CAMERA_HEIGHT, 
											TextureRegion dialogBoxTexture,
											TextureRegion optionRegion,
											TextureRegion soundOptLabelRegion,
											TextureRegion sndeffectLabelRegion,
											TextureRegion bgmusicOptLabelRegion,
											TiledTextureRegion sndOptTexture,
											TiledTextureRegion musicOptTexture,
											TextureRegion closeBtnRegion){
		super(0,0,dialogBoxTexture);
		// For example, an 800-high camera and a 400-high dialog give y = 800 + 200 = 1000, one
		// full screen below the centred position.
		setPosition((CAMERA_WIDTH-mWidth)/2,CAMERA_HEIGHT + (CAMERA_HEIGHT-mHeight)/2);
		
		// A y of -17 makes the close button stick out above the panel's top edge.
		closeBtn = new Sprite(412,-17, closeBtnRegion);
		closeBtn.setScaleY(MMenu.scaleRatio);
		attachChild(closeBtn);
		
		Sprite title = new Sprite(139,16, optionRegion);
		attachChild(title);
		MUtil.alignCenterX(title, mWidth);
		
		Sprite soundLabel = new Sprite(24,66, soundOptLabelRegion);
		Sprite sndEffectLabel = new Sprite(61,119, sndeffectLabelRegion);
		Sprite musicLabel = new Sprite(61,184, bgmusicOptLabelRegion);
		
		attachChild(soundLabel);
		attachChild(sndEffectLabel);
		attachChild(musicLabel);
		
		toggleSndOption = new AnimatedSprite(331,101,sndOptTexture);
		toggleMusicOption = new AnimatedSprite(331,172, musicOptTexture);
		
		// MMenu.scaleRatio must already be set by onLoadEngine when this runs, or these sprites
		// get zero height.
		toggleSndOption.setScaleY(MMenu.scaleRatio);
		toggleMusicOption.setScaleY(MMenu.scaleRatio);
		
		attachChild(toggleSndOption);
		attachChild(toggleMusicOption);
		
		anchor.attachChild(this);
		isShowing = false;
	}
	
	public void setSndBtnState(boolean isSoundOn, boolean isMusicOn){
		// Tile 1 marks off, and a setting that is on leaves the current tile unchanged.
		if (!isSoundOn){
			toggleSndOption.setCurrentTileIndex(1);
		}
		if (!isMusicOn){
			toggleMusicOption.setCurrentTileIndex(1);
		}
	}

	public void regisTouchAreaToScene(Scene mMenuScene) {
		mMenuScene.registerTouchArea(toggleSndOption);
		mMenuScene.registerTouchArea(toggleMusicOption);
		mMenuScene.registerTouchArea(closeBtn);
	}
}
