/*
 * Pages a grid of items horizontally in a scene, with a row of page-indicator sprites and a slider
 * sprite that marks the current page. The constructor works out the page count and loads page 0
 * into a CoverFlowItem; setLayout sets the bottom touch limit, and addScroll builds the
 * indicators. onTouch records x on ACTION_DOWN. On ACTION_UP it treats a long horizontal move as a
 * swipe and a short one as a tap. A swipe animates the page out, loads the neighbouring page,
 * animates it back in, and then updates currentWorld and the slider. hideScroll and showScroll
 * iterate the indicators, so they need addScroll first.
 */
package com.talvovex.common.ui.coverflow;

import android.view.MotionEvent;

import com.talvovex.common.game.MBaseGameActivity;
import com.talvovex.common.menu.MMenu;
import com.talvovex.common.util.MUtil;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.primitive.BaseRectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class ReloadCoverFlow {
	public int CAMERA_WIDTH, CAMERA_HEIGHT;
	private float worldWidth;
	/**
	 * Resting x of the page entity; every slide and bounce animation starts or ends here.
	 */
	public float worldCenterX = 0;
	public float worldCenterY = 0;
	private CoverFlowItem World;
	/** parent scene */
	public Scene myScene;
	/** number of page end current page */
	private int numOfPages, currentWorld;
	/**
	 * X of the last ACTION_DOWN, compared on ACTION_UP to measure the swipe.
	 */
	public float downX;
	/**
	 * Horizontal distance in pixels between neighbouring indicator sprites.
	 */
	private static final int indicateDistance = 26;
	private Sprite[] indicater;
	private Sprite slider;
	/**
	 * Half the size difference between the slider and indicator textures, so the slider sits
	 * centred over an indicator.
	 */
	private float sliderPadX, sliderPadY;
	/** total number of entity to show */
	private int totalItems;
	/** limited at bottom */
	private float yAsisLimited;

	public ReloadCoverFlow(MBaseGameActivity game, Scene theScene,
			int numOfItem, int numOfItemPerPage, String soundName) {
		myScene = theScene;
		totalItems = numOfItem;
		// Integer division happens before floor, so 12 items at 5 per page gives 11 / 5 + 1 = 3
		// pages and 10 items give 2. No items still give one page. A zero per-page count throws
		// ArithmeticException.
		numOfPages = (int) Math.floor((numOfItem - 1) / numOfItemPerPage) + 1;
		CAMERA_WIDTH = game.CAMERA_WIDTH;
		CAMERA_HEIGHT = game.CAMERA_HEIGHT;
		World = new CoverFlowItem(game, theScene, soundName, numOfItemPerPage);
		World.loadPage(0, totalItems);
	}

	/**
	 * set padding (space) at top, bottom, left, right
	 */
	public void setLayout(int row, int col, float topPadding,
			float bottomPadding, float leftPadding, float rigthPadding) {
		World.setLayout(row, col, topPadding, bottomPadding, leftPadding,
				rigthPadding);
		// Touches below this y fall inside the bottom padding and are ignored by onTouch; before
		// setLayout runs it is 0, so every touch with y > 0 is ignored.
		yAsisLimited = CAMERA_HEIGHT - bottomPadding;
	}

	public void addScroll(TextureRegion sliRes, TextureRegion inRes) {
		initCF(sliRes, inRes);
	}

	private void initCF(TextureRegion sliRes, TextureRegion inRes) {
		currentWorld = 0;
		indicater = new Sprite[numOfPages];
		// Centres the indicator row: a 480-wide camera with 3 pages gives (480 - 78) * 0.5 = 201,
		// so the indicators sit at x 201, 227 and 253.
		float pX = (CAMERA_WIDTH - indicater.length * indicateDistance) * 0.5f
				+ 0;
		float pY = CAMERA_HEIGHT - 60;

		for (int i = 0; i < indicater.length; i++) {
			indicater[i] = new Sprite(pX + i * indicateDistance, pY, inRes);
			indicater[i].setScaleY(MMenu.scaleRatio);
			myScene.attachChild(indicater[i]);
		}
		slider = new Sprite(0, 0, sliRes);
		slider.setScaleY(MMenu.scaleRatio);
		myScene.attachChild(slider);
		sliderPadX = (sliRes.getWidth() - inRes.getWidth()) * 0.5f;
		sliderPadY = (sliRes.getHeight() - inRes.getHeight()) * 0.5f;

		// Only set here, so a previous-page slide-in before addScroll would start at x 0.
		worldWidth = CAMERA_WIDTH;
		this.setSliderPos();
	}

	private void setSliderPos() {
		// Copies the indicator's position, and the next call shifts it back by the padding so the
		// larger slider is centred on it.
		slider.setPosition(indicater[currentWorld]);
		slider.setPosition(slider.getX() - sliderPadX, slider.getY()
				- sliderPadY);
	}

	public void hideScroll() {
		for (int i = 0; i < indicater.length; i++) {
			MUtil.invisibleEntity(indicater[i]);
		}
		MUtil.invisibleEntity(slider);
	}

	public void showScroll() {
		for (int i = 0; i < indicater.length; i++) {
			MUtil.visibleEntity(indicater[i]);
		}
		MUtil.visibleEntity(slider);
	}

	public boolean onTouch(Scene mScene, TouchEvent pSceneTouchEvent) {
		boolean ret = true;
		// Events from another scene return true and change nothing.
		if (mScene != myScene)
			return ret;
		if (pSceneTouchEvent.getY() > yAsisLimited) {
			return ret;
		}
		float downOffset;
		switch (pSceneTouchEvent.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			downX = pSceneTouchEvent.getX();
		}
			break;
		case MotionEvent.ACTION_UP: {
			downOffset = pSceneTouchEvent.getX() - downX;
			// Compares the squared offset, so the sign does not matter: a 16 px move gives 256 and
			// counts as a swipe, while 15 px gives 225 and counts as a tap.
			if (downOffset * downOffset > 250) {
				/** handle swiping event */
				if (downOffset > 0) {
					/**swipe right: go to previous page*/
					if (currentWorld <= 0) {
						/**first page: bounce back*/
						World.clearEntityModifiers();
						// Bounce on the first page: 0.25 s out to 30% of the camera width, then
						// 0.25 s back.
						World.registerEntityModifier(new SequenceEntityModifier(
								new MoveXModifier(0.25f, worldCenterX,
										CAMERA_WIDTH * 0.3f), new MoveXModifier(
										0.25f, CAMERA_WIDTH * 0.3f,
										worldCenterX)));
					} else {
						/**change current page*/
						World.clearEntityModifiers();
						// Slides the current page off to the right. Only when that finishes does
						// the listener load the previous page, slide it in from -worldWidth, and
						// decrement currentWorld. A swipe made during the slide therefore still
						// sees the old index.
						World.registerEntityModifier(new MoveXModifier(0.3f,
								worldCenterX, CAMERA_WIDTH,
								new IEntityModifier.IEntityModifierListener() {

									@Override
									public void onModifierStarted(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
									}

									@Override
									public void onModifierFinished(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
										World
												.loadPage(currentWorld - 1,
														totalItems);
										World
												.registerEntityModifier(new MoveXModifier(
														0.3f, -worldWidth,
														worldCenterX));
										currentWorld--;
										setSliderPos();
									}
								}));
					}
				} else {
					// On the last page, a left swipe bounces toward -30% of the camera width
					// instead of changing page.
					if (currentWorld >= numOfPages - 1) {
						/** back to current page*/
						World.clearEntityModifiers();
						World.registerEntityModifier(new SequenceEntityModifier(
								new MoveXModifier(0.25f, worldCenterX,
										-CAMERA_WIDTH * 0.3f),
								new MoveXModifier(0.25f, -CAMERA_WIDTH * 0.3f,
										worldCenterX)));

					} else {
						World.clearEntityModifiers();
						// Mirror of the previous-page case: the page leaves to the left, and the
						// next page enters from the right edge.
						World.registerEntityModifier(new MoveXModifier(0.3f,
								worldCenterX, -worldWidth,
								new IEntityModifier.IEntityModifierListener() {

									@Override
									public void onModifierStarted(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
									}

									@Override
									public void onModifierFinished(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
										World.loadPage(currentWorld + 1,
												totalItems);
										World
												.registerEntityModifier(new MoveXModifier(
														0.3f, CAMERA_WIDTH,
														worldCenterX));
										currentWorld++;
										setSliderPos();
									}
								}));
					}
				}
			} else {
				// A short move is a tap, passed to selectItem with the current page; this is the
				// only path that returns false.
				World.selectItem(pSceneTouchEvent.getX(), pSceneTouchEvent
						.getY(), currentWorld);
				ret = false;
			}
		}
			break;
		}
		return ret;
	}

	/**
	 * Returns the page entity itself, typed as BaseRectangle.
	 */
	public BaseRectangle currentWorld() {
		return World;
	}

	public int getCurrentWorldIndex() {
		return currentWorld;
	}

	public int getSelectedItem() {
		return World.getSeletedItem();
	}
}
