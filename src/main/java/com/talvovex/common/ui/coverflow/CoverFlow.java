/*
 * Horizontal swipe carousel of full-size sprites, called worlds, with a centred row of indicator
 * dots and a slider marking the current one. Each constructor builds or takes the sprites, parks
 * them hidden at the right screen edge with vertical centring, and attaches them to the scene.
 * initCF then shows the first sprite centred and lays out the dots. onTouch compares the x of a
 * down and an up event. A long enough swipe slides the current sprite out, then slides its
 * neighbour in and moves the slider. At either end the sprite bounces back instead.
 */
package com.talvovex.common.ui.coverflow;

import com.talvovex.common.menu.MMenu;
import com.talvovex.common.ui.button.MButton;
import com.talvovex.common.util.MUtil;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.primitive.BaseRectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class CoverFlow {

	/** The current world */
	private int currentWorld;

	/** The array of worlds */
	public BaseRectangle[] worlds;

	/** The total numbers of worlds */
	private int numOfWorlds;

	/** The position that centers the world sprites on screen */
	public float worldCenterX, worldCenterY;

	/** The distance between two indicator */
	private static final int indicateDistance = 26;

	/** The array of indicator */
	private Sprite[] indicater;

	/** The slider */
	private Sprite slider;

	/** The offset of the slider from the indicator it marks */
	private float sliderPadX, sliderPadY;

	/** The scene this is being displayed on */
	public Scene myScene;

	/** X position of finger before slides */
	public float downX;

	/** The width of the world */
	private float worldWidth;

	/**
	 * Camera size given to the constructor; used for centring and as the off-screen x where hidden
	 * sprites wait.
	 */
	public int CAMERA_WIDTH, CAMERA_HEIGHT;

	/**
	 * 
	 * @param myScene
	 * @param camW
	 *            Camera width
	 * @param camH
	 *            Camera height
	 * @param sliderRegion
	 *            Slider region
	 * @param indicateRegion
	 *            Indicator region
	 * @param worldRegions
	 *            The world regions
	 */
	public CoverFlow(Scene myScene, int camW, int camH,
			TextureRegion sliderRegion, TextureRegion indicateRegion,
			TextureRegion... worldRegions) {

		this.myScene = myScene;

		numOfWorlds = worldRegions.length;

		CAMERA_WIDTH = camW;

		CAMERA_HEIGHT = camH;

		worlds = new BaseSprite[numOfWorlds];

		// The loop runs from the last index down, so worldCenterX and worldCenterY end up computed
		// from worlds[0]. Every later slide uses those offsets for whichever sprite it centres.
		// For example, a camera 800 wide and a sprite 400 wide give worldCenterX = 200.
		for (int i = worlds.length - 1; i >= 0; i--) {
			worlds[i] = new Sprite(CAMERA_WIDTH + 100, 0, worldRegions[i]);

			worldCenterX = (CAMERA_WIDTH - worlds[i].getWidth()) / 2;

			worldCenterY = (CAMERA_HEIGHT - worlds[i].getHeight()) / 2;

			worlds[i].setPosition(CAMERA_WIDTH, worldCenterY);

			MUtil.invisibleEntity(worlds[i]);

			// A top-left scale centre makes any scaling grow from the sprite's corner.
			worlds[i].setScaleCenter(0, 0);

			myScene.attachChild(worlds[i]);

		}

		initCF(sliderRegion, indicateRegion);
	}

	/**
	 * 
	 * @param myScene
	 * @param camW
	 *            Camera width
	 * @param camH
	 *            Camera height
	 * @param sliderRegion
	 *            Slider region
	 * @param indicateRegion
	 *            Indicator region
	 * @param worldRegions
	 *            The world regions
	 */
	public CoverFlow(Scene myScene, int camW, int camH,
			TextureRegion sliderRegion, TextureRegion indicateRegion,
			TiledTextureRegion... worldRegions) {

		this.myScene = myScene;

		numOfWorlds = worldRegions.length;

		CAMERA_WIDTH = camW;

		CAMERA_HEIGHT = camH;

		worlds = new BaseSprite[numOfWorlds];

		for (int i = worlds.length - 1; i >= 0; i--) {
			worlds[i] = new AnimatedSprite(CAMERA_WIDTH + 100, 0,
					worldRegions[i]);

			worldCenterX = (CAMERA_WIDTH - worlds[i].getWidth()) / 2;

			worldCenterY = (CAMERA_HEIGHT - worlds[i].getHeight()) / 2;

			worlds[i].setPosition(CAMERA_WIDTH, worldCenterY);

			MUtil.invisibleEntity(worlds[i]);

			worlds[i].setScaleCenter(0, 0);

			myScene.attachChild(worlds[i]);

		}

		initCF(sliderRegion, indicateRegion);
	}

	public CoverFlow(Scene myScene, int camW, int camH,
			TextureRegion sliderRegion, TextureRegion indicateRegion,
			MButton... worldRegions) {

		this.myScene = myScene;

		numOfWorlds = worldRegions.length;

		CAMERA_WIDTH = camW;

		CAMERA_HEIGHT = camH;

		worlds = new BaseSprite[numOfWorlds];

		for (int i = worlds.length - 1; i >= 0; i--) {
			// The given buttons are placed directly rather than wrapped, so they keep their own
			// touch handling.
			worlds[i] = worldRegions[i];

			worldCenterX = (CAMERA_WIDTH - worlds[i].getWidth()) / 2;

			worldCenterY = (CAMERA_HEIGHT - worlds[i].getHeight()) / 2;

			worlds[i].setPosition(CAMERA_WIDTH, worldCenterY);

			MUtil.invisibleEntity(worlds[i]);

			worlds[i].setScaleCenter(0, 0);

			myScene.attachChild(worlds[i]);

		}

		initCF(sliderRegion, indicateRegion);
	}

	/**
	 * Needs at least one world, since worlds[0] is read unguarded. Dots are spaced 26 apart and
	 * centred horizontally, 60 px below the first sprite's bottom. For example, with 5 worlds on
	 * an 800-wide camera, totalLength is 130, x0 is 335 and the dots sit at 335, 361, 387, 413 and
	 * 439.
	 */
	private void initCF(TextureRegion sliderRegion,
			TextureRegion indicateRegion) {

		currentWorld = 0;

		worlds[0].setPosition(worldCenterX, worldCenterY);

		MUtil.visibleEntity(worlds[0]);

		indicater = new Sprite[numOfWorlds];

		float totalLength = indicater.length * indicateDistance;

		float x0 = (CAMERA_WIDTH - totalLength) / 2, y0 = worldCenterY
				+ worlds[0].getHeight() + 60;

		for (int i = 0; i < indicater.length; i++) {

			indicater[i] = new Sprite(i * indicateDistance + x0, y0,
					indicateRegion);

			indicater[i].setScaleY(MMenu.scaleRatio);

			myScene.attachChild(indicater[i]);

		}

		slider = new Sprite(0, 0, sliderRegion);

		slider.setScaleY(MMenu.scaleRatio);

		myScene.attachChild(slider);

		// The padding is half the size difference, so the slider is centred over its dot. For
		// example, a slider 30 wide and a dot 20 wide give a pad of 5, placing the slider at the
		// dot's x minus 5.
		sliderPadX = (sliderRegion.getWidth() - indicateRegion.getWidth()) / 2;

		sliderPadY = (sliderRegion.getHeight() - indicateRegion.getHeight()) / 2;

		worldWidth = worlds[0].getWidth();

		setSliderPos();
	}

	/**
	 * First copies the current dot's position onto the slider, then shifts it by the pads; this
	 * must run after currentWorld changes.
	 */
	private void setSliderPos() {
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

	/**
	 * Events are handled only when mScene is this carousel's scene. The method returns false only
	 * for a release with a swipe too short to count; every other event returns true, including one
	 * from another scene.
	 */
	public boolean onTouch(Scene mScene, TouchEvent event) {

		// When you switch scene, mScene should be changed
		boolean result = true;

		if (mScene == myScene) {
			switch (event.getAction()) {
			case TouchEvent.ACTION_DOWN:
				downX = event.getX();
				break;

			case TouchEvent.ACTION_UP:
				float distance = event.getX() - downX;
				// A squared distance above 250 means the finger moved more than about 15.8 px. A
				// positive distance means a rightward swipe, which goes to the previous world.
				if (distance * distance > 250) {
					if (distance > 0) {

						// At the first world there is no previous one, so the sprite bounces
						// toward CAMERA_WIDTH - worldWidth and back over 0.5 s.
						if (currentWorld <= 0) {
							worlds[currentWorld].clearEntityModifiers();
							worlds[currentWorld]
									.registerEntityModifier(new SequenceEntityModifier(
											new MoveXModifier(
													0.25f,
													worldCenterX,
													CAMERA_WIDTH - worldWidth),
											new MoveXModifier(25 / 100f,
													CAMERA_WIDTH - worldWidth,
													worldCenterX)));

						} else {

							MUtil.visibleEntity(worlds[currentWorld - 1]);

							worlds[currentWorld].clearEntityModifiers();
							worlds[currentWorld - 1].clearEntityModifiers();

							// The current sprite leaves to the right in 0.3 s. Only when that
							// finishes does the previous one enter from -worldWidth and the index
							// drop. Until the listener runs, currentWorld still holds the old
							// index, so a swipe during the animation acts on the old world again.
							worlds[currentWorld]
									.registerEntityModifier(new MoveXModifier(
											30 / 100f, worldCenterX,
											CAMERA_WIDTH,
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

													// Hiding and the neighbour lookup use the index
													// before it is decremented; moving currentWorld--
													// above them would hide the wrong sprite.
													MUtil.invisibleEntity(worlds[currentWorld]);

													worlds[currentWorld - 1]
															.registerEntityModifier(new MoveXModifier(
																	30 / 100f,
																	-worldWidth,
																	worldCenterX));

													currentWorld--;
													setSliderPos();
												}
											}));

						}

					} else {
						// Mirror of the case above: at the last world a leftward swipe bounces
						// toward x 0 and back.
						if (currentWorld >= worlds.length - 1) {
							worlds[currentWorld].clearEntityModifiers();
							worlds[currentWorld].registerEntityModifier(new SequenceEntityModifier(
									new MoveXModifier(0.25f, worldCenterX, 0),
									new MoveXModifier(0.25f, 0, worldCenterX)));

						} else {

							MUtil.visibleEntity(worlds[currentWorld + 1]);

							worlds[currentWorld].clearEntityModifiers();
							worlds[currentWorld + 1].clearEntityModifiers();

							// The current sprite exits left to -worldWidth, and on finish the next
							// one enters from CAMERA_WIDTH before the index rises.
							worlds[currentWorld]
									.registerEntityModifier(new MoveXModifier(
											30 / 100f, worldCenterX,
											-worldWidth,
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

													MUtil.invisibleEntity(worlds[currentWorld]);

													worlds[currentWorld + 1]
															.registerEntityModifier(new MoveXModifier(
																	30 / 100f,
																	CAMERA_WIDTH,
																	worldCenterX));

													currentWorld++;
													setSliderPos();
												}
											}));

						}
					}
				} else {
					result = false;
				}

				break;
			}
		}
		return result;
	}

	public BaseRectangle currentWorld() {
		return worlds[currentWorld];
	}

	public int getCurrentWorldIndex() {
		return currentWorld;
	}

}
