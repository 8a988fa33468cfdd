package com.talvovex.multiplicationgenius.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the game under Robolectric, lets the engine run a moment and prints the scene shown. */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Test
	public void start() {
		final GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		System.out.println("Shown scene: " + activity.getEngine().getScene().getClass().getSimpleName());
	}
}
