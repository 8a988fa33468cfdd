/*
 * Drives the example menu and the example game with Player taps, back presses and idle time. It
 * checks scene children, child scenes, toggle tiles and the saved sound options. Idles of 0.6
 * seconds let a dialog slide in or out before its position or its presence is checked.
 */
package com.talvovex.common.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;

import com.talvovex.common.sound.MSoundManager;
import com.talvovex.common.sound.SndOptions;
import com.talvovex.multiplicationgenius.game.Player;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The library's menu and game, through the example activities, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class LibraryExampleTest {
	/**
	 * The dialog is child pDialogIndex of the given child scene, and the toggle is child pIndex of
	 * that dialog. The tests use dialog 0 for the menu's options and dialog 1 for the game's pause
	 * overlay.
	 */
	private static TiledSprite toggle(final Scene pDialogScene, final int pDialogIndex, final int pIndex) {
		return (TiledSprite) ((Entity) pDialogScene.getChild(pDialogIndex)).getChild(pIndex);
	}

	/** Counts the main scene's own updates. */
	private static int[] countUpdates(final Scene pScene) {
		// A one-element array lets the lambda increment a count that the caller still holds. The
		// handler runs only when the main scene itself updates, so a count that stops rising shows
		// the scene was frozen.
		final int[] updates = { 0 };
		pScene.registerUpdateHandler(pSecondsElapsed -> updates[0]++);
		return updates;
	}

	@Test
	public void menuOptionsAndAboutDialogsOpenToggleAndClose() {
		final Player<ExampleMenu> player = new Player<ExampleMenu>(ExampleMenu.class);
		final Scene menu = player.scene();
		// Child 3, held as gray, must stay hidden until a dialog opens and must be hidden again
		// after it closes.
		assertEquals(4, menu.getChildCount());
		final Entity gray = (Entity) menu.getChild(3);
		assertFalse(gray.isVisible());

		player.tap(120, 541); // Options
		player.idle(0.6);
		final Scene options = menu.getChildScene();
		assertEquals(0, options.getX(), 0);
		assertTrue(gray.isVisible());
		player.tap(335, 312); // sound
		player.tap(335, 434); // music
		final SndOptions saved = new SndOptions(player.activity);
		assertFalse(saved.isSoundOn());
		assertTrue(saved.isMusicOn());
		assertEquals(1, toggle(options, 0, 3).getCurrentTileIndex());
		assertEquals(0, toggle(options, 0, 4).getCurrentTileIndex());
		player.tap(240, 560); // back button
		player.idle(0.6);
		assertFalse(menu.hasChildScene());
		assertFalse(gray.isVisible());

		player.tap(120, 632); // About
		player.idle(0.6);
		assertNotNull(menu.getChildScene());
		player.back();
		player.idle(0.6);
		assertFalse(menu.hasChildScene());

		player.controller.windowFocusChanged(true);
		player.back();
		final AlertDialog exit = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(exit.isShowing());
		exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		player.idle(0.05);
		assertTrue(player.activity.isFinishing());
	}

	@Test
	public void gamePauseOverlayFreezesTheGameAndDrivesTheSound() {
		final Player<ExampleGame> player = new Player<ExampleGame>(ExampleGame.class);
		final Scene main = player.scene();
		final int[] updates = countUpdates(main);
		player.tap(685, 35); // pause button
		player.idle(0.6);
		final Scene pause = main.getChildScene();
		assertEquals(0, pause.getX(), 0);
		// This count is taken once the overlay is in place. The later equality shows that no
		// main-scene update ran while the overlay was up.
		final int frozen = updates[0];
		player.tap(474, 357); // music
		assertTrue(MSoundManager.isMusicOn);
		assertTrue(player.activity.music.isPlaying());
		assertEquals(0, toggle(pause, 1, 4).getCurrentTileIndex());
		player.tap(246, 357); // sound
		assertFalse(MSoundManager.isSoundOn);
		assertEquals(1, toggle(pause, 1, 3).getCurrentTileIndex());
		player.tap(474, 357); // music off again
		assertFalse(player.activity.music.isPlaying());
		assertEquals(frozen, updates[0]);

		player.tap(360, 177); // resume
		player.idle(0.6);
		assertNull(main.getChildScene());
		assertTrue(updates[0] > frozen);

		// Back with no overlay opens the pause scene and a second back closes it. A lifecycle
		// pause then opens it again.
		player.back();
		assertTrue(main.hasChildScene());
		player.back();
		player.idle(0.6);
		assertFalse(main.hasChildScene());
		player.controller.pause();
		assertTrue(main.hasChildScene());
		player.controller.resume();
		player.idle(0.6);
		player.tap(360, 289); // quit
		assertTrue(player.activity.isFinishing());

		// A new activity reads the saved options, so sound and music, both left off above, must
		// both come back off. The sound toggle must also show its second tile.
		final Player<ExampleGame> next = new Player<ExampleGame>(ExampleGame.class);
		assertFalse(MSoundManager.isSoundOn);
		assertFalse(MSoundManager.isMusicOn);
		next.back();
		assertEquals(1, toggle(next.scene().getChildScene(), 1, 3).getCurrentTileIndex());
	}

	@Test
	public void aButtonActsOnlyWhenReleasedOverIt() {
		final Player<ExampleMenu> player = new Player<ExampleMenu>(ExampleMenu.class);
		final TiledSprite options = (TiledSprite) player.scene().getChild(0);
		// Down over Options shows its pressed tile, and up far away restores the tile without
		// opening a child scene. Only a full tap then opens one.
		player.touch(MotionEvent.ACTION_DOWN, 120, 541);
		assertEquals(1, options.getCurrentTileIndex());
		player.touch(MotionEvent.ACTION_UP, 400, 300);
		assertEquals(0, options.getCurrentTileIndex());
		assertFalse(player.scene().hasChildScene());
		player.tap(120, 541);
		assertTrue(player.scene().hasChildScene());
	}

	@Test
	public void aShownSceneIsNotShownAgainWhileItHasTheFocus() {
		final Player<ExampleGame> player = new Player<ExampleGame>(ExampleGame.class);
		player.back();
		player.idle(0.6);
		// Pausing and resuming while the pause scene is already shown must leave it in place at x
		// 0.
		player.controller.pause().resume();
		player.idle(0.1);
		assertEquals(0, player.scene().getChildScene().getX(), 0);
	}

	@Test
	public void savedOptionsDefaultToSoundOnAndMusicOff() {
		// Each Robolectric test starts with empty preferences, so these values are the defaults.
		final Player<ExampleGame> player = new Player<ExampleGame>(ExampleGame.class);
		assertTrue(MSoundManager.isSoundOn);
		assertFalse(MSoundManager.isMusicOn);
		player.back();
		final Scene pause = player.scene().getChildScene();
		assertEquals(0, toggle(pause, 1, 3).getCurrentTileIndex());
		assertEquals(1, toggle(pause, 1, 4).getCurrentTileIndex());
	}
}
