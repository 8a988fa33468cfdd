package com.talvovex.multiplicationgenius.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talvovex.multiplicationgenius.object.ObjectNumber;
import com.talvovex.multiplicationgenius.scene.PlayScene;
import com.talvovex.multiplicationgenius.util.MBMText;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	static String question(final Scene pPlayScene) {
		return ((MBMText) ((Entity) pPlayScene.getChild(0)).getChild(0)).getText();
	}

	static List<Integer> choices(final Scene pPlayScene) {
		final List<Integer> choices = new ArrayList<Integer>();
		for (final Scene.ITouchArea area : pPlayScene.getTouchAreas()) {
			if (area instanceof ObjectNumber) {
				choices.add(((ObjectNumber) area).getNumber());
			}
		}
		return choices;
	}

	@Test
	public void newGameShowsAQuestionWithItsAnswerAmongFourChoices() {
		final Player player = new Player();
		player.tap(240, 244);
		final Scene scene = player.scene();
		assertTrue(scene instanceof PlayScene);
		final String[] factors = question(scene).split(" x ");
		assertEquals(2, factors.length);
		final List<Integer> choices = choices(scene);
		assertEquals(4, choices.size());
		assertTrue(choices.contains(Integer.parseInt(factors[0]) * Integer.parseInt(factors[1])));
	}
}
