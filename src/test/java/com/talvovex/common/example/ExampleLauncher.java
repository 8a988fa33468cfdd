/*
 * Builds each example activity through Robolectric's full lifecycle and idles the main looper for
 * one second. It then prints the simple class names of the engine's current scene children and the
 * scene's count of touch areas. Both tests only print; they assert nothing.
 */
package com.talvovex.common.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts each example activity under Robolectric and prints what its main scene shows. */
@RunWith(RobolectricTestRunner.class)
public class ExampleLauncher {
	private static void show(final Class<? extends BaseGameActivity> pActivityClass) {
		final BaseGameActivity activity = Robolectric.buildActivity(pActivityClass).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		final Scene scene = activity.getEngine().getScene();
		final StringBuilder shown = new StringBuilder(pActivityClass.getSimpleName() + " shows:");
		for (int i = 0; i < scene.getChildCount(); i++) {
			Class<?> shownClass = scene.getChild(i).getClass();
			// An anonymous class has an empty simple name, so the loop climbs to the first named
			// superclass.
			while (shownClass.isAnonymousClass()) {
				shownClass = shownClass.getSuperclass();
			}
			shown.append(' ').append(shownClass.getSimpleName());
		}
		System.out.println(shown.append(", ").append(scene.getTouchAreas().size()).append(" touch areas"));
	}

	@Test
	public void menu() {
		show(ExampleMenu.class);
	}

	@Test
	public void game() {
		show(ExampleGame.class);
	}
}
