/*
 * Pins down the play scene's rules by reading its labels and effect sprites as time passes. A
 * right answer scores the product plus ten for each second left and shows one of the grade
 * effects. A wrong or late answer shows the bad effect, and higher levels widen the factor ranges.
 * Practice mode's choice of tables and the best-five high score list are checked as well.
 */
package com.talvovex.multiplicationgenius.game;

import static com.talvovex.multiplicationgenius.game.GameActivityTest.NEW_GAME;
import static com.talvovex.multiplicationgenius.game.GameActivityTest.PRACTICE;
import static com.talvovex.multiplicationgenius.game.GameActivityTest.STOP;
import static com.talvovex.multiplicationgenius.game.GameActivityTest.bg;
import static com.talvovex.multiplicationgenius.game.GameActivityTest.choice;
import static com.talvovex.multiplicationgenius.game.GameActivityTest.label;
import static com.talvovex.multiplicationgenius.game.GameActivityTest.question;
import static com.talvovex.multiplicationgenius.game.GameActivityTest.result;
import static com.talvovex.multiplicationgenius.game.GameActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talvovex.multiplicationgenius.object.ObjectNumber;
import com.talvovex.multiplicationgenius.object.TextAlert;
import com.talvovex.multiplicationgenius.scene.PlayScene;
import com.talvovex.multiplicationgenius.scene.StartScene;
import com.talvovex.multiplicationgenius.util.SoundEngine;

import java.util.Arrays;
import java.util.TreeSet;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the game's jobs rest on: scoring, the countdown, question bands and high scores. */
@RunWith(RobolectricTestRunner.class)
public class PlayRulesTest {
	/**
	 * Indexes, under the play scene's first child, of the four grade effects.
	 */
	private static final int PERFECT = 14, GOOD = 15, SOSO = 16, BAD = 17;

	private static boolean shown(final Scene pPlayScene, final int pIndex) {
		return ((Entity) bg(pPlayScene, pIndex)).isVisible();
	}

	private static void waitForTime(final Player<?> pPlayer, final Scene pPlayScene, final int pSecondsLeft) {
		// Polls in steps of 0.05 seconds, at most 600 times or 30 seconds, until the time label
		// reads pSecondsLeft. If it never does, the assertion after the loop fails.
		for (int i = 0; i < 600 && !label(pPlayScene, 0).equals(String.valueOf(pSecondsLeft)); i++) {
			pPlayer.idle(0.05);
		}
		assertEquals(String.valueOf(pSecondsLeft), label(pPlayScene, 0));
	}

	/** The factors of many questions asked in a row, first and second. */
	private static TreeSet<Integer>[] factors(final PlayScene pPlayScene) {
		@SuppressWarnings("unchecked")
		final TreeSet<Integer>[] factors = new TreeSet[] { new TreeSet<Integer>(), new TreeSet<Integer>() };
		// Collects the factors of 400 new questions asked with no answers in between, so each set
		// shows how wide the band is.
		for (int n = 0; n < 400; n++) {
			pPlayScene.createLevel();
			final String[] parts = question(pPlayScene).split(" x ");
			factors[0].add(Integer.parseInt(parts[0]));
			factors[1].add(Integer.parseInt(parts[1]));
		}
		return factors;
	}

	private static void assertRange(final TreeSet<Integer> pValues, final int pMin, final int pMax) {
		// Compares minimum and maximum as one string, such as "2..5", so a failure shows both
		// ends.
		assertEquals(pMin + ".." + pMax, pValues.first() + ".." + pValues.last());
	}

	@Test
	public void rightAnswersScoreResultPlusSecondsLeftAndAreGradedByThem() {
		final Player<?> player = Player.game();
		tap(player, NEW_GAME);
		final Scene scene = player.scene();
		int score = 0;
		// Answers with 20, 17 and 13 seconds left are graded perfect, good and so-so. At 17
		// seconds, a 7 x 8 question adds 56 + 170 = 226.
		final int[][] gradeAt = { { 20, PERFECT }, { 17, GOOD }, { 13, SOSO } };
		for (final int[] grade : gradeAt) {
			waitForTime(player, scene, grade[0]);
			score += result(scene) + grade[0] * 10;
			tap(player, choice(scene, true));
			assertEquals(String.valueOf(score), label(scene, 2));
			final TextAlert alert = (TextAlert) bg(scene, 12);
			// For 0.4 seconds, the first child of the alert must have full green only while the
			// alert is on tile 0.
			for (int frame = 0; frame < 40; frame++) {
				player.idle(0.01);
				assertEquals(alert.getCurrentTileIndex() == 0 ? 1 : 0, ((Entity) alert.getChild(0)).getGreen(), 0);
			}
			for (final int effect : new int[] { PERFECT, GOOD, SOSO, BAD }) {
				assertEquals(effect == grade[1], shown(scene, effect));
			}
			player.idle(5.5);
		}
	}

	@Test
	public void aWrongAnswerNeverTakesTheScoreBelowZeroAndBlinksTheRightChoice() {
		final Player<?> player = Player.game();
		tap(player, NEW_GAME);
		final Scene scene = player.scene();
		// This first answer of the game is wrong, so the product is subtracted from 0 and the
		// score stays at 0.
		waitForTime(player, scene, 2);
		final ObjectNumber right = choice(scene, true);
		// The text of the right choice is the background child that directly follows the choice.
		final Entity rightText = (Entity) bg(scene, indexOf(scene, right) + 1);
		tap(player, choice(scene, false));
		assertEquals("0", label(scene, 2));
		assertTrue(shown(scene, BAD));
		boolean blinked = false;
		// Sampled every 0.1 seconds, the right choice's text must be hidden at least once and
		// visible again by the next question.
		for (int i = 0; i < 10; i++) {
			player.idle(0.1);
			blinked |= !rightText.isVisible();
		}
		assertTrue(blinked);
		player.idle(5);
		assertTrue(rightText.isVisible());
		assertEquals("2", label(scene, 1));
	}

	private static int indexOf(final Scene pPlayScene, final ObjectNumber pChoice) {
		final Entity bg = (Entity) pPlayScene.getChild(0);
		for (int i = 0; i < bg.getChildCount(); i++) {
			if (bg.getChild(i) == pChoice) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void theCountdownTicksEachSecondAndATimeOutCountsAsWrong() {
		final Player<?> player = Player.game();
		tap(player, NEW_GAME);
		final Scene scene = player.scene();
		player.idle(1.05);
		assertEquals("19", label(scene, 0));
		player.idle(1);
		assertEquals("18", label(scene, 0));
		// At 20 seconds the time is up, so the bad effect shows and a right tap after that scores
		// nothing.
		player.idle(18);
		assertTrue(shown(scene, BAD));
		tap(player, choice(scene, true));
		assertEquals("0", label(scene, 2));
		player.idle(4);
		assertEquals("20", label(scene, 0));
		player.idle(1.5);
		assertEquals("2", label(scene, 1));
	}

	@Test
	public void newGameQuestionsGetHarderByLevelAndANewGameStartsAtLevelOne() {
		final Player<?> player = Player.game();
		tap(player, NEW_GAME);
		final PlayScene scene = (PlayScene) player.scene();
		// Each row gives the wrong answers to add, then the highest first factor and the highest
		// second factor. After 0, 5, 10 and 15 wrong answers, the bands are 2..5 by 1..5, 2..7 by
		// 1..7, 2..10 by 1..5 and 2..12 by 1..12.
		final int[][] bands = { { 0, 5, 5 }, { 5, 7, 7 }, { 5, 10, 5 }, { 5, 12, 12 } };
		for (final int[] band : bands) {
			for (int level = 0; level < band[0]; level++) {
				scene.answerFalse();
			}
			final TreeSet<Integer>[] factors = factors(scene);
			assertRange(factors[0], 2, band[1]);
			assertRange(factors[1], 1, band[2]);
		}
		// Each of five new games, started after back, returns to the smallest band, even though 16
		// wrong answers had raised the level before.
		for (int game = 0; game < 5; game++) {
			player.back();
			tap(player, NEW_GAME);
			final String[] parts = question(scene).split(" x ");
			assertTrue(question(scene), Integer.parseInt(parts[0]) <= 5 && Integer.parseInt(parts[1]) <= 5);
			for (int level = 0; level < 16; level++) {
				scene.answerFalse();
			}
		}
	}

	@Test
	public void practiceAsksTheTickedTablesOrAllOfThemAndSavesNoScore() {
		final Player<?> player = Player.game();
		tap(player, PRACTICE);
		// Tapping 2 twice unticks it, so only 3 and 8 are asked, and the practice game saves no
		// score.
		player.tap(79, 235); // 2
		player.tap(79, 235); // 2 again: unticked
		player.tap(193, 235); // 3
		player.tap(306, 360); // 8
		player.tap(411, 672); // Play
		assertEquals(new TreeSet<Integer>(Arrays.asList(3, 8)), factors((PlayScene) player.scene())[0]);
		tap(player, choice(player.scene(), true));
		player.idle(6);
		tap(player, STOP);
		assertTrue(player.scene() instanceof StartScene);
		assertTrue(SoundEngine.shareEngine.getScores().isEmpty());

		tap(player, PRACTICE);
		player.tap(193, 235); // 3: unticked
		player.tap(306, 360); // 8: unticked
		player.tap(411, 672); // Play with nothing ticked
		// With nothing ticked, every table from 2 to 12 is asked, which gives eleven first
		// factors.
		final TreeSet<Integer>[] factors = factors((PlayScene) player.scene());
		assertRange(factors[0], 2, 12);
		assertEquals(11, factors[0].size());
		player.back();
		tap(player, PRACTICE);
		player.tap(71, 671); // Back
		assertTrue(player.scene() instanceof StartScene);
		tap(player, PRACTICE);
		player.back();
		assertTrue(player.scene() instanceof StartScene);
	}

	@Test
	public void highScoresKeepTheBestFiveInOrderAcrossEngines() {
		final Player<?> player = Player.game();
		// Six scores are saved in mixed order. A new SoundEngine reads back the best five, highest
		// first, and 10 is dropped.
		for (final int score : new int[] { 50, 90, 70, 10, 30, 60 }) {
			SoundEngine.shareEngine.saveScore(score);
		}
		final SoundEngine next = new SoundEngine(player.activity.getEngine(), player.activity);
		final int[] scores = next.getScores().stream().mapToInt(s -> s.mScore).toArray();
		assertEquals("[90, 70, 60, 50, 30]", Arrays.toString(scores));
		assertFalse(next.getScores().get(0).mDateString.isEmpty());
	}
}
