/*
 * Builds the library widgets and the game helpers directly on activities that Player starts, and
 * checks positions, tiles, visibility and sound state. All regions are packed into one 1024 by
 * 1024 atlas. Pager tests install a bare scene as the engine's scene and route its touches to the
 * pager. The game helpers are reached through SpriteFactory.shareFactory and
 * SoundEngine.shareEngine once Player.game has started the game activity.
 */
package com.talvovex.common.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;

import com.talvovex.common.menu.OptionDialog;
import com.talvovex.common.sound.MSoundManager;
import com.talvovex.common.ui.RibbonDialog;
import com.talvovex.common.ui.button.MButton;
import com.talvovex.common.ui.coverflow.CoverFlow;
import com.talvovex.common.ui.coverflow.ReloadCoverFlow;
import com.talvovex.common.util.MBMText;
import com.talvovex.common.util.MBitmapFont;
import com.talvovex.multiplicationgenius.common.Resource;
import com.talvovex.multiplicationgenius.game.GameActivity;
import com.talvovex.multiplicationgenius.game.Player;
import com.talvovex.multiplicationgenius.util.MBMTextTicker;
import com.talvovex.multiplicationgenius.util.ReturnMoveModifier;
import com.talvovex.multiplicationgenius.util.SoundEngine;
import com.talvovex.multiplicationgenius.util.SpriteFactory;
import com.talvovex.multiplicationgenius.util.StarDust;

import java.util.List;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.particle.Particle;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The library's widgets and the game's helpers, called as their callers would. */
@RunWith(RobolectricTestRunner.class)
public class LibraryWidgetsTest {
	/**
	 * JUnit makes a new test instance per test, so each test packs its regions into a fresh atlas.
	 */
	private final BitmapTextureAtlas atlas = new BitmapTextureAtlas(1024, 1024);

	private static Player<ExampleMenu> menu() {
		return new Player<ExampleMenu>(ExampleMenu.class);
	}

	private TextureRegion region(final Player<ExampleMenu> pPlayer, final String pName) {
		return pPlayer.activity.createTextureRegion(pName, atlas);
	}

	/** Shows a scene whose touches go to the pager. */
	private static Scene pagerScene(final Player<?> pPlayer) {
		// With the engine's scene replaced, the menu's own touch areas no longer receive the
		// synthetic touches.
		final Scene scene = new Scene();
		pPlayer.activity.getEngine().setScene(scene);
		return scene;
	}

	/**
	 * A swipe is one down and one up at the same height with no move events between them. The idle
	 * that follows lets the pager settle before its index or positions are read.
	 */
	private static void swipe(final Player<?> pPlayer, final float pFromX, final float pToX, final float pY) {
		pPlayer.touch(MotionEvent.ACTION_DOWN, pFromX, pY);
		pPlayer.touch(MotionEvent.ACTION_UP, pToX, pY);
		pPlayer.idle(0.7);
	}

	@Test
	public void coverFlowSwipesBetweenWorldsAndBouncesAtTheEnds() {
		final Player<ExampleMenu> player = menu();
		final Scene scene = pagerScene(player);
		final TextureRegion world = region(player, "menu/menu_logo");
		final CoverFlow flow = new CoverFlow(scene, 480, 720, region(player, "menu/pause_btn"),
				region(player, "items/particle"), world, world, world);
		scene.setOnSceneTouchListener(flow::onTouch);
		// Child 6 is the slider. The test pins its start at 201 - 17 and its step at 26 per world.
		final Entity slider = (Entity) scene.getChild(6);
		assertEquals(201 - 17, slider.getX(), 0.01);

		// Dragging 100 pixels left advances one world and hides the world that scrolled off.
		swipe(player, 300, 200, 360);
		assertEquals(1, flow.getCurrentWorldIndex());
		assertEquals(flow.worldCenterX, flow.currentWorld().getX(), 0.01);
		assertFalse(flow.worlds[0].isVisible());
		assertEquals(201 + 26 - 17, slider.getX(), 0.01);
		swipe(player, 300, 200, 360);
		swipe(player, 300, 200, 360);
		assertEquals(2, flow.getCurrentWorldIndex());
		assertEquals(flow.worldCenterX, flow.currentWorld().getX(), 0.01);
		// Three right swipes from index 2 end at index 0; the third swipe meets the start and
		// stays there.
		swipe(player, 200, 300, 360);
		swipe(player, 200, 300, 360);
		swipe(player, 200, 300, 360);
		assertEquals(0, flow.getCurrentWorldIndex());
		assertTrue(flow.worlds[0].isVisible());

		// A 10 pixel move between down and up is expected to go unhandled, with onTouch returning
		// false.
		flow.onTouch(scene, new TouchEvent(200, 360, TouchEvent.ACTION_DOWN));
		assertFalse(flow.onTouch(scene, new TouchEvent(210, 360, TouchEvent.ACTION_UP)));

		final TiledTextureRegion buttonRegion = player.activity.createTiledTextureRegion("menu/back_btn", 1, 2, atlas);
		final MButton button = new MButton(player.activity, 0, 0, buttonRegion);
		// The test expects the first MButton to be the current world, with its x at (480 - 150) /
		// 2, which is 165.
		final CoverFlow buttons = new CoverFlow(new Scene(), 480, 720, world, world, button,
				new MButton(player.activity, 0, 0, buttonRegion));
		assertSame(button, buttons.currentWorld());
		assertEquals((480 - 150) / 2f, button.getX(), 0.01);
	}

	@Test
	public void reloadCoverFlowLoadsPagesAndSelectsTheTappedItem() {
		final Player<ExampleMenu> player = menu();
		final Scene scene = pagerScene(player);
		final ReloadCoverFlow flow = new ReloadCoverFlow(player.activity, scene, 4, 2, "play/number_bg");
		flow.setLayout(1, 2, 100, 120, 40, 40);
		flow.addScroll(region(player, "menu/pause_btn"), region(player, "items/particle"));
		scene.setOnSceneTouchListener(flow::onTouch);

		// A tap at x 140 on page 0 selects item 0. After one swipe, a tap at x 340 on page 1
		// selects item 3.
		player.tap(140, 350);
		assertEquals(0, flow.getSelectedItem());
		swipe(player, 300, 200, 400);
		assertEquals(1, flow.getCurrentWorldIndex());
		assertEquals(0, flow.currentWorld().getX(), 0.01);
		player.tap(340, 350);
		assertEquals(3, flow.getSelectedItem());
		// Another left swipe stays on page 1, and a swipe at y 650 is expected not to turn the
		// page.
		swipe(player, 300, 200, 400);
		assertEquals(1, flow.getCurrentWorldIndex());
		swipe(player, 300, 200, 650);
		assertEquals(1, flow.getCurrentWorldIndex());
		swipe(player, 200, 300, 400);
		assertEquals(0, flow.getCurrentWorldIndex());
		player.tap(140, 350);
		assertEquals(0, flow.getSelectedItem());
		// A tap at x 240 is expected to hit no item and to clear the selection to -1.
		player.tap(240, 350);
		assertEquals(-1, flow.getSelectedItem());
	}

	@Test
	public void bitmapFontTextLaysOutItsCharactersAndTheTickerShowsThemOneByOne() {
		final Player<ExampleMenu> player = menu();
		// The text " 12 3" has three digits, so it gets three glyph children. The spaces only
		// shift x, giving 5, 24 and 49, and digit n uses tile 15 + n. The whole text is 70 wide;
		// setting "1" shrinks it to 19 and hides the third glyph instead of removing it.
		final MBMText text = new MBMText(" 12 3", new MBitmapFont(player.activity, "testfont", MBitmapFont.NUMBER));
		assertEquals(3, text.getChildCount());
		final float[] xs = { 5, 24, 49 };
		for (int i = 0; i < 3; i++) {
			final AnimatedSprite glyph = (AnimatedSprite) text.getChild(i);
			assertEquals(xs[i], glyph.getX(), 0);
			assertEquals(16 + i, glyph.getCurrentTileIndex());
		}
		assertEquals(70, text.getWidth(), 0);
		text.setText("1");
		assertEquals(19, text.getWidth(), 0);
		assertFalse(((Entity) text.getChild(2)).isVisible());

		final Player<GameActivity> game = Player.game();
		// The game's own MBMText is expected to skip the newline, so "12\n3" still makes three
		// glyphs.
		final com.talvovex.multiplicationgenius.util.MBMText lines = new com.talvovex.multiplicationgenius.util.MBMText(
				"12\n3", Resource.mBitmapFont);
		lines.setText("12\n3");
		assertEquals(3, lines.getChildCount());
		final MBMTextTicker ticker = new MBMTextTicker("", Resource.mBitmapFont);
		game.scene().attachChild(ticker);
		ticker.setDelayTime(0.3f);
		ticker.setText("12x3");
		// With a 0.3 second delay, the first glyph of "12x3" shows at once and one more follows
		// every 0.3 seconds. The cumulative idles of 0.05, 0.45 and 1.05 seconds therefore show 1,
		// 2 and then all 4 glyphs.
		final double[] waits = { 0.05, 0.4, 0.6 };
		final int[] shownAfter = { 1, 2, 4 };
		for (int wait = 0; wait < waits.length; wait++) {
			game.idle(waits[wait]);
			int visible = 0;
			for (int i = 0; i < ticker.getChildCount(); i++) {
				visible += ((Entity) ticker.getChild(i)).isVisible() ? 1 : 0;
			}
			assertEquals(shownAfter[wait], visible);
		}
	}

	@Test
	public void dialogsPlaceTheirParts() {
		final Player<ExampleMenu> player = menu();
		final TextureRegion dialogBox = region(player, "menu/dialog");
		final TextureRegion title = region(player, "menu/pausetitle");
		final TextureRegion label = region(player, "menu/music_opt_label");
		final TiledTextureRegion toggle = player.activity.createTiledTextureRegion("menu/opt_music", 1, 2, atlas);
		final Rectangle anchor = new Rectangle(0, 0, 480, 720);
		final OptionDialog options = new OptionDialog(anchor, 480, 720, dialogBox, title, label, label, label, toggle,
				toggle.deepCopy(), region(player, "menu/pause_btn"));
		// The dialog attaches itself to the anchor it is given. It starts 40 from the left and at
		// y 860, which is 140 below the 720-high screen and out of sight.
		assertSame(options, anchor.getChild(0));
		assertEquals(40, options.getX(), 0);
		assertEquals(720 + 140, options.getY(), 0);
		assertEquals(412, options.closeBtn.getX(), 0);
		assertEquals(100, ((Entity) options.getChild(1)).getX(), 0);
		assertEquals(331, options.toggleMusicOption.getX(), 0);
		assertEquals(172, options.toggleMusicOption.getY(), 0);
		final Scene scene = new Scene();
		options.regisTouchAreaToScene(scene);
		// Three touch areas are registered. setSndBtnState(false, true) shows sound on its second
		// tile and music on its first.
		assertEquals(3, scene.getTouchAreas().size());
		options.setSndBtnState(false, true);
		assertEquals(1, options.toggleSndOption.getCurrentTileIndex());
		assertEquals(0, options.toggleMusicOption.getCurrentTileIndex());

		final TextureRegion ribbon = region(player, "menu/back_btn");
		final RibbonDialog ribbonDialog = new RibbonDialog(0, 0, dialogBox, ribbon, label);
		// The ribbon has three children: a left end at -30, a middle at 14 that is 320 wide, and a
		// right end at 14 + 320 = 334. Only the right end's region is flipped horizontally.
		final BaseSprite left = (BaseSprite) ribbonDialog.getChild(0);
		final Sprite mid = (Sprite) ribbonDialog.getChild(1);
		final BaseSprite right = (BaseSprite) ribbonDialog.getChild(2);
		assertEquals(-30, left.getX(), 0);
		assertEquals(14, mid.getX(), 0);
		assertEquals(320, mid.getWidth(), 0);
		assertEquals(334, right.getX(), 0);
		assertTrue(right.getTextureRegion().isFlippedHorizontal());
		assertFalse(left.getTextureRegion().isFlippedHorizontal());
	}

	@Test
	public void starDustBurstsInACircleAndParticlesComeBack() {
		final Player<GameActivity> player = Player.game();
		final TextureRegion particle = SpriteFactory.shareFactory.preloadRegion("gfx/items/particle.png");
		final StarDust dust = new StarDust(particle);
		dust.addToScene(player.scene());
		assertFalse(dust.isVisible());
		// Half a second after the burst, the ten stars sit 36 degrees apart around their parent's
		// origin, since 360 / 10 = 36.
		dust.explose(100, 200);
		player.idle(0.5);
		assertTrue(dust.isVisible());
		double previous = Double.NaN;
		for (int i = 0; i < 10; i++) {
			final Entity star = (Entity) dust.getChild(i);
			assertTrue(star.isVisible());
			final double angle = Math.toDegrees(Math.atan2(star.getY(), star.getX()));
			if (i > 0) {
				// The double modulo keeps each step within 0 to 360 when atan2 wraps from +180 to
				// -180.
				assertEquals(36, ((angle - previous) % 360 + 360) % 360, 0.01);
			}
			previous = angle;
		}
		// At 1.1 seconds the emitter is hidden while the first star still shows. At 1.6 seconds
		// the star is hidden too, and after that it no longer moves.
		player.idle(0.6);
		assertFalse(dust.isVisible());
		final Entity star = (Entity) dust.getChild(0);
		assertTrue(star.isVisible());
		player.idle(0.5);
		assertFalse(star.isVisible());
		final float x = star.getX();
		player.idle(0.2);
		assertEquals(x, star.getX(), 0);

		final Particle moving = new Particle(0, 0, particle);
		new ReturnMoveModifier(50, 100, -80, -40, 2f).onInitializeParticle(moving);
		// Four 0.5 second updates span the 2 second duration. Halfway, the particle is expected at
		// x 25 or more and y -20 or less; at the end it is back at 0, 0.
		moving.onUpdate(0.5f);
		moving.onUpdate(0.5f);
		assertTrue(moving.getX() >= 25 && moving.getY() <= -20);
		moving.onUpdate(0.5f);
		moving.onUpdate(0.5f);
		assertEquals(0, moving.getX(), 0.01);
		assertEquals(0, moving.getY(), 0.01);
	}

	@Test
	public void spriteFactoryAndSoundEngineServeTheGame() {
		final Player<GameActivity> player = Player.game();
		final SpriteFactory sprites = SpriteFactory.shareFactory;
		final TextureRegion done = sprites.preloadRegion("gfx/items/done.png");
		// preloadRegion and sprite hand out the same region for the same path.
		assertSame(done, sprites.sprite("gfx/items/done.png").getTextureRegion());
		assertEquals(100, done.getWidth());
		// With true, the tiled sprite gets a region of its own, so its tile change doesn't reach
		// the region shared by the false call and preloadTiledRegion.
		final TiledSprite own = sprites.tiledSprite("gfx/select/check.png", 1, 2, true);
		final AnimatedSprite shared = sprites.animatedSprite("gfx/select/check.png", 1, 2, false);
		own.setCurrentTileIndex(1);
		assertEquals(0, shared.getCurrentTileIndex());
		shared.setCurrentTileIndex(1);
		assertEquals(1, sprites.preloadTiledRegion("gfx/select/check.png", 1, 2).getCurrentTileIndex());

		final SoundEngine sound = SoundEngine.shareEngine;
		// Asking for a missing file must not throw.
		sound.playSound("mfx/missing.ogg");
		sound.playMusic("mfx/missing.ogg", true);
		final List<Music> musics = player.activity.getMusicManager().getMusics();
		final Music music = musics.get(0);
		// The music stays silent while music is disabled. Enabling it starts the music looping,
		// and a new SoundEngine reads back the enabled setting.
		sound.playMusic("mfx/bgplay.ogg", true);
		assertFalse(music.isPlaying());
		sound.setMusicEnabled(true);
		assertTrue(music.isPlaying() && music.isLooping());
		assertTrue(new SoundEngine(player.activity.getEngine(), player.activity).isMusicEnabled());
		sound.pauseMusic();
		assertFalse(music.isPlaying());
		sound.resumeMusic();
		assertTrue(music.isPlaying());
		// Release stops the music at once, but isReleased turns true only after a short idle.
		sound.releaseMusic("mfx/bgplay.ogg");
		assertFalse(music.isPlaying());
		player.idle(0.05);
		assertTrue(music.isReleased());

		final Vibrator vibrator = (Vibrator) player.activity.getSystemService(Context.VIBRATOR_SERVICE);
		sound.setVibrationEnabled(false);
		sound.vibrate(100);
		assertFalse(shadowOf(vibrator).isVibrating());
		sound.setVibrationEnabled(true);
		sound.vibrate(100);
		assertTrue(shadowOf(vibrator).isVibrating());

		final List<Sound> sounds = player.activity.getSoundManager().getSounds();
		sound.realeaseAllSound();
		for (final Sound released : sounds) {
			assertTrue(released.isReleased());
		}

		final Sound touch = new Sound(), chime = new Sound();
		// Sounds are keyed by the ids given. With sound on, playSound(2) plays only the second
		// sound.
		MSoundManager.loadSounds(new int[] { 1, 2 }, new Sound[] { touch, chime });
		MSoundManager.setOption(true, false);
		MSoundManager.playSound(2);
		assertTrue(chime.isPlaying() && !touch.isPlaying());
		final Music background = new Music();
		MSoundManager.loadMusic(background);
		MSoundManager.setMusicOpt(true);
		assertTrue(background.isPlaying());
		// pauseMusic also clears isMusicOn, so a later playMusic leaves the music stopped.
		MSoundManager.pauseMusic();
		assertTrue(background.isPaused() && !MSoundManager.isMusicOn);
		MSoundManager.playMusic();
		assertFalse(background.isPlaying());
	}
}
