/*
 * Shows one multiplication table at a time. Eleven two-frame buttons pick a multiplier from 2 to
 * 12, and twelve text lines on a board show that multiplier times 1 through 12. The buttons act
 * like radio buttons. Pressing an unselected one calls resetButton to put every button on frame 1,
 * sets itself to frame 0, then calls changeNumber to rewrite the lines. The constructor ends in
 * the same state with 2 selected. The done sprite calls BackMenu.
 */
package com.talvovex.multiplicationgenius.scene;

import com.talvovex.multiplicationgenius.common.Constant;
import com.talvovex.multiplicationgenius.common.Resource;
import com.talvovex.multiplicationgenius.object.ButtonLabel;
import com.talvovex.multiplicationgenius.util.MBMText;
import com.talvovex.multiplicationgenius.util.SoundEngine;
import com.talvovex.multiplicationgenius.util.SpriteFactory;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.util.GLHelper;

public class TimeTables extends Scene {
	/**
	 * Empty until the first changeNumber call, after which it holds exactly twelve lines, with
	 * index i showing row i+1. changeNumber uses its emptiness to choose between creating the
	 * lines and updating them.
	 */
	private ArrayList<MBMText> mTexts;
	/**
	 * Filled in order N2 to N12, so index i holds the button for multiplier i+2. The labelling
	 * loop below depends on this order.
	 */
	private ArrayList<ButtonLabel> ListButton;
	public TimeTables() {
		
		// The full-screen background turns on dithering in onInitDraw, after the superclass setup
		// has run.
		final BaseSprite back = new BaseSprite(0, 0, Constant.CAMERA_WIDTH,Constant.CAMERA_HEIGHT,
				SpriteFactory.shareFactory.preloadRegion("gfx/times_tables/bg.png")) {
			@Override
			protected void onInitDraw(GL10 pGL) {
				super.onInitDraw(pGL);
				GLHelper.enableDither(pGL);
			}

		};
		setBackground(new SpriteBackground(back));
		mTexts=new ArrayList<MBMText>();
		ListButton=new ArrayList<ButtonLabel>();
		// Left column holds multipliers 2 to 6 at x 12, and the right column holds 7 to 12 at x
		// 368. Every button's handler follows the same pattern and differs only in the number it
		// passes.
		final ButtonLabel N2 = new ButtonLabel(12, 165, SpriteFactory.shareFactory.preloadTiledRegion("gfx/times_tables/button.png", 1, 2).deepCopy()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Reacts only to a press on a button showing tile 1, the unselected frame.
				// Pressing the already selected button (tile 0) plays no sound and leaves the
				// table unchanged. The handler always returns false, so the touch is never
				// reported as handled.
				if (pSceneTouchEvent.isActionDown()&&this.getCurrentTileIndex()==1) {
					SoundEngine.shareEngine.playSound("mfx/touch.ogg");
					// All buttons are reset before this one is set to 0. Doing it the other way
					// round would leave no button selected.
					TimeTables.this.resetButton();
					this.setCurrentTileIndex(0);
					TimeTables.this.changeNumber(2);
				}
			return false;
			}
		};
		attachChild(N2);
		registerTouchArea(N2);
		ListButton.add(N2);
		
		final ButtonLabel N3 = new ButtonLabel(12, 258, SpriteFactory.shareFactory.preloadTiledRegion("gfx/times_tables/button.png", 1, 2).deepCopy()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()&&this.getCurrentTileIndex()==1) {
					SoundEngine.shareEngine.playSound("mfx/touch.ogg");
					TimeTables.this.resetButton();
					this.setCurrentTileIndex(0);
					TimeTables.this.changeNumber(3);
				}
			return false;
			}
		};
		attachChild(N3);
		registerTouchArea(N3);
		ListButton.add(N3);
		
		final ButtonLabel N4 = new ButtonLabel(12, 352, SpriteFactory.shareFactory.preloadTiledRegion("gfx/times_tables/button.png", 1, 2).deepCopy()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()&&this.getCurrentTileIndex()==1) {
					SoundEngine.shareEngine.playSound("mfx/touch.ogg");
					TimeTables.this.resetButton();
					this.setCurrentTileIndex(0);
					TimeTables.this.changeNumber(4);
				}
			return false;
			}
		};
		attachChild(N4);
		registerTouchArea(N4);
		ListButton.add(N4);
		
		final ButtonLabel N5 = new ButtonLabel(12, 445, SpriteFactory.shareFactory.preloadTiledRegion("gfx/times_tables/button.png", 1, 2).deepCopy()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()&&this.getCurrentTileIndex()==1) {
					SoundEngine.shareEngine.playSound("mfx/touch.ogg");
					TimeTables.this.resetButton();
					this.setCurrentTileIndex(0);
					TimeTables.this.changeNumber(5);
				}
			return false;
			}
		};
		attachChild(N5);
		registerTouchArea(N5);
		ListButton.add(N5);
		
		final ButtonLabel N6 = new ButtonLabel(12, 538, SpriteFactory.shareFactory.preloadTiledRegion("gfx/times_tables/button.png", 1, 2).deepCopy()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()&&this.getCurrentTileIndex()==1) {
					SoundEngine.shareEngine.playSound("mfx/touch.ogg");
					TimeTables.this.resetButton();
					this.setCurrentTileIndex(0);
					TimeTables.this.changeNumber(6);
				}
			return false;
			}
		};
		attachChild(N6);
		registerTouchArea(N6);
		ListButton.add(N6);
		
		// The right column starts here with 7, which is why its y positions differ from the left
		// column's.
		final ButtonLabel N7 = new ButtonLabel(368, 136, SpriteFactory.shareFactory.preloadTiledRegion("gfx/times_tables/button.png", 1, 2).deepCopy()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()&&this.getCurrentTileIndex()==1) {
					SoundEngine.shareEngine.playSound("mfx/touch.ogg");
					TimeTables.this.resetButton();
					this.setCurrentTileIndex(0);
					TimeTables.this.changeNumber(7);
				}
			return false;
			}
		};
		attachChild(N7);
		registerTouchArea(N7);
		ListButton.add(N7);
		
		final ButtonLabel N8 = new ButtonLabel(368, 224, SpriteFactory.shareFactory.preloadTiledRegion("gfx/times_tables/button.png", 1, 2).deepCopy()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()&&this.getCurrentTileIndex()==1) {
					SoundEngine.shareEngine.playSound("mfx/touch.ogg");
					TimeTables.this.resetButton();
					this.setCurrentTileIndex(0);
					TimeTables.this.changeNumber(8);
				}
			return false;
			}
		};
		attachChild(N8);
		registerTouchArea(N8);
		ListButton.add(N8);
		
		
		final ButtonLabel N9 = new ButtonLabel(368, 313, SpriteFactory.shareFactory.preloadTiledRegion("gfx/times_tables/button.png", 1, 2).deepCopy()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()&&this.getCurrentTileIndex()==1) {
					SoundEngine.shareEngine.playSound("mfx/touch.ogg");
					TimeTables.this.resetButton();
					this.setCurrentTileIndex(0);
					TimeTables.this.changeNumber(9);
				}
			return false;
			}
		};
		attachChild(N9);
		registerTouchArea(N9);
		ListButton.add(N9);
		
		final ButtonLabel N10 = new ButtonLabel(368, 401, SpriteFactory.shareFactory.preloadTiledRegion("gfx/times_tables/button.png", 1, 2).deepCopy()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()&&this.getCurrentTileIndex()==1) {
					SoundEngine.shareEngine.playSound("mfx/touch.ogg");
					TimeTables.this.resetButton();
					this.setCurrentTileIndex(0);
					TimeTables.this.changeNumber(10);
				}
			return false;
			}
		};
		attachChild(N10);
		registerTouchArea(N10);
		ListButton.add(N10);
		
		final ButtonLabel N11 = new ButtonLabel(368, 490, SpriteFactory.shareFactory.preloadTiledRegion("gfx/times_tables/button.png", 1, 2).deepCopy()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()&&this.getCurrentTileIndex()==1) {
					SoundEngine.shareEngine.playSound("mfx/touch.ogg");
					TimeTables.this.resetButton();
					this.setCurrentTileIndex(0);
					TimeTables.this.changeNumber(11);
				}
			return false;
			}
		};
		attachChild(N11);
		registerTouchArea(N11);
		ListButton.add(N11);
		
		final ButtonLabel N12 = new ButtonLabel(368, 578, SpriteFactory.shareFactory.preloadTiledRegion("gfx/times_tables/button.png", 1, 2).deepCopy()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()&&this.getCurrentTileIndex()==1) {
					SoundEngine.shareEngine.playSound("mfx/touch.ogg");
					TimeTables.this.resetButton();
					this.setCurrentTileIndex(0);
					TimeTables.this.changeNumber(12);
				}
			return false;
			}
		};
		attachChild(N12);
		registerTouchArea(N12);
		ListButton.add(N12);
		
		// Labels each button with its multiplier at the button's own position. For example, i = 2
		// reads index 0, which is N2, and gives it the text "2".
		for(int i=2;i<=12;i++){
			ListButton.get(i-2).setText(String.valueOf(i),ListButton.get(i-2).getX(),ListButton.get(i-2).getY());
		}
		// The board is attached after the buttons but before the text lines that changeNumber
		// creates, so those lines draw on top of it.
		Sprite board = new Sprite(88, 74, SpriteFactory.shareFactory.preloadRegion("gfx/times_tables/board.png"));
		attachChild(board);
		
		
		// Unlike the number buttons, this one returns true on a press, so the touch counts as
		// handled.
		final Sprite layerBackButton = new Sprite(375, 12, SpriteFactory.shareFactory.preloadRegion("gfx/items/done.png")) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					SoundEngine.shareEngine.playSound("mfx/touch.ogg");
					TimeTables.this.BackMenu();
					return true;
				}
				return false;
			}
		};

		attachChild(layerBackButton);
		registerTouchArea(layerBackButton);
		
		// Sets the start state with the same steps as a press on N2, but without the sound. It
		// unselects all buttons, builds the table of 2 (creating the twelve lines, since mTexts is
		// still empty), then marks N2 selected.
		resetButton();
		changeNumber(2);
		N2.setCurrentTileIndex(0);
	}
	/**
	 * Empty here, so a press on the done sprite only plays the sound.
	 */
	protected void BackMenu() {
		// Hook for subclasses to leave this scene.
	}
	/**
	 * The first call creates and attaches twelve lines. Every later call only changes their text,
	 * so positions and scale stay as first set. nums is not range-checked; the buttons only pass 2
	 * to 12.
	 */
	public void changeNumber(int nums){
		if(mTexts.isEmpty()){
			for(int i=0;i<12;i++){
				// Row i sits at y = i*48 + 105. With nums 7 and i 2 it reads "7 x 3 = 21" at y
				// 201, and the last row (i 11) sits at y 633.
				MBMText currentText = new MBMText(125, i * 48 + 105, nums + " x " + (i+1) + " = " + ((i+1)*nums), Resource.mBitmapFont);
				// Scaled to 0.8 so the twelve rows, 48 pixels apart, fit the board.
				currentText.setScale(0.8f);
			attachChild(currentText);
			mTexts.add(currentText);
			}
		}else{
			for(int i=0;i<12;i++){
				mTexts.get(i).setText(nums + " x " + (i+1) + " = " + ((i+1)*nums));
			}
		}
	}
	/**
	 * Puts every button on tile 1, the frame the touch handlers treat as unselected, so any of
	 * them can be pressed again.
	 */
	public void resetButton(){
		for(ButtonLabel btn: ListButton){
			btn.setCurrentTileIndex(1);
		}
	}
	
}
