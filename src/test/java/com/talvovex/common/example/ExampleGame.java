/*
 * Fills in LandscapeGame's hooks with nothing but sound and the pause button. loadSounds builds
 * the music and a touch sound and registers both with MSoundManager. loadMainScene places pauseBtn
 * near the top-right corner and makes it touchable.
 */
package com.talvovex.common.example;

import com.talvovex.common.game.LandscapeGame;
import com.talvovex.common.sound.MSoundManager;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;

/** The library's landscape game with an empty main scene but for the pause button. */
public class ExampleGame extends LandscapeGame {
	public static final int TOUCH_SOUND = 1;
	public Music music;

	@Override
	public void loadGameTexture() {
	}

	@Override
	public void loadFonts() {
	}

	@Override
	public void loadSounds() {
		try {
			music = createMusic("bgplay.ogg");
			MSoundManager.loadMusic(music);
			MSoundManager.loadSound(TOUCH_SOUND, createSound("touch.ogg"));
		} catch (IOException e) {
			// The checked IOException is rethrown unchecked, because the overridden hook declares
			// no exception.
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void initGame() {
	}

	@Override
	public void loadMainScene() {
		pauseBtn.setPosition(CAMERA_WIDTH - pauseBtn.getWidth() - 10, 10);
		mMainScene.attachChild(pauseBtn);
		mMainScene.registerTouchArea(pauseBtn);
	}
}
