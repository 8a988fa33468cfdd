/*
 * Loading hooks that a game implements, called by MBaseGameActivity and Game.
 */
package com.talvovex.common.game;

public interface IMGame {
		void loadSounds();
		void loadFonts();
		void loadGameTexture();
		void loadMainScene();
		
		void initGame();
		void loadScene();
}
