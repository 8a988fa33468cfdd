/*
 * Drives a Robolectric-built game activity as a user would, with taps, Back presses and time
 * passing. Each input goes to the real views, then the paused main looper advances 50 ms so that
 * posted work, such as engine updates, runs before the test reads the scene.
 */
package com.talvovex.multiplicationgenius.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Plays a game activity as a user would: taps on its surface view, Back, and time passing. */
public class Player<A extends BaseGameActivity> {
	public final ActivityController<A> controller;
	public final A activity;

	public Player(final Class<A> pActivityClass) {
		// setup() takes the activity through create, start and resume, so its views exist before
		// any touch looks for the surface.
		controller = Robolectric.buildActivity(pActivityClass).setup();
		activity = controller.get();
	}

	/** A new process would start with the factories' default asset paths, which the library's activities change. */
	public static Player<GameActivity> game() {
		// These reset before the constructor builds the activity, so any asset loading during
		// setup sees empty base paths.
		SoundFactory.setAssetBasePath("");
		MusicFactory.setAssetBasePath("");
		FontFactory.setAssetBasePath("");
		return new Player<GameActivity>(GameActivity.class);
	}

	public void idle(final double pSeconds) {
		// Milliseconds are truncated: 0.05 gives 50 ms, and anything under 0.001 s advances
		// nothing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	/** Down and up at a point in camera coordinates, then a few updates. */
	public void tap(final float pX, final float pY) {
		// Each half idles 50 ms, so one tap advances the clock 100 ms.
		touch(MotionEvent.ACTION_DOWN, pX, pY);
		touch(MotionEvent.ACTION_UP, pX, pY);
	}

	public void touch(final int pAction, final float pX, final float pY) {
		final View view = surface(activity.getWindow().getDecorView());
		final Camera camera = activity.getEngine().getCamera();
		// Camera units become view pixels: with a camera 800 wide and a view 400 wide, x 100
		// becomes 50, which the engine scales back when it handles the touch.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, pAction, pX * view.getWidth() / camera.getWidth(),
				pY * view.getHeight() / camera.getHeight(), 0));
		idle(0.05);
	}

	private static View surface(final View pView) {
		if (pView instanceof RenderSurfaceView) {
			return pView;
		}
		// The search is depth-first in child order, and the first RenderSurfaceView found is
		// returned.
		for (int i = 0; pView instanceof ViewGroup && i < ((ViewGroup) pView).getChildCount(); i++) {
			final View found = surface(((ViewGroup) pView).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle(0.05);
	}

	public Scene scene() {
		return activity.getEngine().getScene();
	}
}
