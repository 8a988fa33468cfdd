/*
 * Plays the game activity with Player taps at fixed screen points, back presses and idle time. It
 * reads the play scene's state from the children of that scene's first child. The helpers find the
 * question, the three labels, the product asked for and the touchable ObjectNumber choices, so a
 * test can tap a right or a wrong answer.
 */
package com.talvovex.multiplicationgenius.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.ads.AdView;
import com.talvovex.multiplicationgenius.object.ObjectNumber;
import com.talvovex.multiplicationgenius.scene.AboutScene;
import com.talvovex.multiplicationgenius.scene.HighScoreScene;
import com.talvovex.multiplicationgenius.scene.PlayScene;
import com.talvovex.multiplicationgenius.scene.SelectScene;
import com.talvovex.multiplicationgenius.scene.StartScene;
import com.talvovex.multiplicationgenius.scene.TimeTables;
import com.talvovex.multiplicationgenius.util.MBMText;
import com.talvovex.multiplicationgenius.util.SoundEngine;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The game's jobs, each played from GameActivity as a user would. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	/**
	 * These are screen points for the start menu's five entries, plus STOP and SOUND near the top
	 * of the play scene.
	 */
	static final float[] NEW_GAME = { 240, 244 }, PRACTICE = { 240, 334 }, TIMES_TABLE = { 241, 421 },
			HIGH_SCORE = { 241, 507 }, ABOUT = { 242, 597 }, STOP = { 428, 30 }, SOUND = { 341, 30 };

	/**
	 * Under child 0 of the play scene, index 0 is the question text, and indexes 1 to 3 are the
	 * time, level and score labels.
	 */
	static IEntity bg(final Scene pPlayScene, final int pIndex) {
		return ((Entity) pPlayScene.getChild(0)).getChild(pIndex);
	}

	static String question(final Scene pPlayScene) {
		return ((MBMText) bg(pPlayScene, 0)).getText();
	}

	/** Time, level and score. */
	static String label(final Scene pPlayScene, final int pIndex) {
		return ((ChangeableText) bg(pPlayScene, 1 + pIndex)).getText();
	}

	static int result(final Scene pPlayScene) {
		// The question reads "a x b"; for example, "7 x 8" splits into 7 and 8 and gives 56.
		final String[] factors = question(pPlayScene).split(" x ");
		return Integer.parseInt(factors[0]) * Integer.parseInt(factors[1]);
	}

	static List<ObjectNumber> choices(final Scene pPlayScene) {
		final List<ObjectNumber> choices = new ArrayList<ObjectNumber>();
		// Only touch areas are searched, so only choices that can be tapped are counted.
		for (final Scene.ITouchArea area : pPlayScene.getTouchAreas()) {
			if (area instanceof ObjectNumber) {
				choices.add((ObjectNumber) area);
			}
		}
		return choices;
	}

	static ObjectNumber choice(final Scene pPlayScene, final boolean pRight) {
		for (final ObjectNumber choice : choices(pPlayScene)) {
			// Returns the first choice equal to the product when pRight is true, or the first one
			// different from it when false. If none is found, the test fails.
			if ((choice.getNumber() == result(pPlayScene)) == pRight) {
				return choice;
			}
		}
		throw new AssertionError("no such choice");
	}

	static void tap(final Player<?> pPlayer, final ObjectNumber pChoice) {
		// Taps the centre of the choice; for example, x 100 with width 80 gives x 140.
		pPlayer.tap(pChoice.getX() + pChoice.getWidth() / 2, pChoice.getY() + pChoice.getHeight() / 2);
	}

	static void tap(final Player<?> pPlayer, final float[] pAt) {
		pPlayer.tap(pAt[0], pAt[1]);
	}

	@Test
	public void startShowsTheMenuAndRequestsAnAd() {
		final Player<?> player = Player.game();
		assertTrue(player.scene() instanceof StartScene);
		assertEquals(5, player.scene().getTouchAreas().size());
		assertNotNull(((AdView) player.activity.findViewById(R.id.ads)).getAdRequest());
	}

	@Test
	public void newGameAsksAQuestionAndCountsDown() {
		final Player<?> player = Player.game();
		tap(player, NEW_GAME);
		final Scene scene = player.scene();
		assertTrue(scene instanceof PlayScene);
		assertTrue(question(scene).matches("\\d+ x \\d+"));
		assertEquals(4, choices(scene).size());
		choice(scene, true);
		// A new game starts at 20 seconds, level 1 and score 0, and a second later the time reads
		// 19.
		assertEquals("20", label(scene, 0));
		assertEquals("1", label(scene, 1));
		assertEquals("0", label(scene, 2));
		player.idle(1.05);
		assertEquals("19", label(scene, 0));
	}

	@Test
	public void answersScoreAndTheNextQuestionComes() {
		final Player<?> player = Player.game();
		tap(player, NEW_GAME);
		final Scene scene = player.scene();
		final int result = result(scene);
		// A right answer with 20 seconds left adds the product plus 20 times 10; for example, 7 x
		// 8 scores 56 + 200 = 256. A wrong tap right after it changes nothing.
		tap(player, choice(scene, true));
		assertEquals(String.valueOf(result + 200), label(scene, 2));
		tap(player, choice(scene, false));
		assertEquals(String.valueOf(result + 200), label(scene, 2));
		// The next question waits: 4.5 seconds later the time is back at 20, and one second after
		// that the level reads 2.
		player.idle(4.5);
		assertEquals("20", label(scene, 0));
		player.idle(1);
		assertEquals("2", label(scene, 1));
		final int next = result(scene);
		tap(player, choice(scene, false));
		// A wrong answer subtracts the new product from the score, but the score never drops below
		// 0.
		assertEquals(String.valueOf(Math.max(0, result + 200 - next)), label(scene, 2));
	}

	@Test
	public void stopSavesTheNewGameScore() {
		final Player<?> player = Player.game();
		tap(player, NEW_GAME);
		// The score is computed before the tap, while the question shown is still the one being
		// answered.
		final int score = result(player.scene()) + 200;
		tap(player, choice(player.scene(), true));
		player.idle(6);
		tap(player, STOP);
		assertTrue(player.scene() instanceof StartScene);
		assertEquals(score, SoundEngine.shareEngine.getScores().get(0).mScore);
		assertFalse(SoundEngine.shareEngine.getScores().get(0).mDateString.isEmpty());
		tap(player, NEW_GAME);
		// Backing out of a second new game saves a score as well, which makes two.
		player.back();
		assertTrue(player.scene() instanceof StartScene);
		assertEquals(2, SoundEngine.shareEngine.getScores().size());
	}

	@Test
	public void soundToggleInPlayFlipsTheIconAndTheSavedSetting() {
		final Player<?> player = Player.game();
		tap(player, NEW_GAME);
		// The second touch area is the sound toggle. Each tap flips both its tile and the saved
		// setting that a new SoundEngine reads.
		final TiledSprite sound = (TiledSprite) player.scene().getTouchAreas().get(1);
		assertEquals(0, sound.getCurrentTileIndex());
		tap(player, SOUND);
		assertEquals(1, sound.getCurrentTileIndex());
		assertFalse(new SoundEngine(player.activity.getEngine(), player.activity).isSoundEnabled());
		tap(player, SOUND);
		assertEquals(0, sound.getCurrentTileIndex());
		assertTrue(new SoundEngine(player.activity.getEngine(), player.activity).isSoundEnabled());
	}

	@Test
	public void practiceAsksOnlyTheTickedTables() {
		final Player<?> player = Player.game();
		tap(player, PRACTICE);
		assertTrue(player.scene() instanceof SelectScene);
		player.tap(305, 487); // 11
		player.tap(411, 672); // Play
		final Scene scene = player.scene();
		assertTrue(scene instanceof PlayScene);
		for (int i = 0; i < 3; i++) {
			assertTrue(question(scene).startsWith("11 x "));
			tap(player, choice(scene, true));
			player.idle(6);
		}
		player.back();
		assertTrue(player.scene() instanceof StartScene);
	}

	@Test
	public void timesTablesShowTheChosenNumber() {
		final Player<?> player = Player.game();
		tap(player, TIMES_TABLE);
		final Scene scene = player.scene();
		assertTrue(scene instanceof TimeTables);
		player.tap(406, 176); // 7
		final List<String> lines = new ArrayList<String>();
		for (int i = 0; i < scene.getChildCount(); i++) {
			if (scene.getChild(i) instanceof MBMText) {
				lines.add(((MBMText) scene.getChild(i)).getText());
			}
		}
		// Table 7 gives twelve MBMText lines in child order, from 7 x 1 = 7 to 7 x 12 = 84.
		assertEquals(12, lines.size());
		for (int k = 1; k <= 12; k++) {
			assertEquals("7 x " + k + " = " + 7 * k, lines.get(k - 1));
		}
		player.tap(425, 40); // Done
		assertTrue(player.scene() instanceof StartScene);
	}

	@Test
	public void highScoresAreListedAcrossRestarts() {
		final Player<?> first = Player.game();
		tap(first, NEW_GAME);
		final int score = result(first.scene()) + 200;
		tap(first, choice(first.scene(), true));
		first.idle(6);
		tap(first, STOP);
		// The first activity is taken through pause, stop and destroy, so the score must survive a
		// restart. Each line shows the rank, three spaces and the score.
		first.controller.pause().stop().destroy();

		final Player<?> player = Player.game();
		tap(player, HIGH_SCORE);
		final Scene scene = player.scene();
		assertTrue(scene instanceof HighScoreScene);
		assertEquals("1   " + score, ((ChangeableText) scene.getChild(1)).getText());
		player.back();
		assertTrue(player.scene() instanceof StartScene);
	}

	@Test
	public void aboutIsShownAndBackReturns() {
		final Player<?> player = Player.game();
		tap(player, ABOUT);
		assertTrue(player.scene() instanceof AboutScene);
		player.back();
		assertTrue(player.scene() instanceof StartScene);
		tap(player, ABOUT);
		player.tap(66, 678);
		assertTrue(player.scene() instanceof StartScene);
	}

	@Test
	public void backFromTheMenuFinishes() {
		final Player<?> player = Player.game();
		tap(player, TIMES_TABLE);
		player.back();
		assertTrue(player.scene() instanceof StartScene);
		assertFalse(player.activity.isFinishing());
		// Back from the times tables only returns to the start scene; back on the start scene
		// finishes the activity.
		player.back();
		assertTrue(player.activity.isFinishing());
	}
}
