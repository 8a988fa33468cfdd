package com.talvovex.common.example;

import com.talvovex.common.menu.PortrailMenu;

/** The library's portrait menu with nothing of its own: the logo, options and about. */
public class ExampleMenu extends PortrailMenu {
	@Override
	public void loadMenuSceneItem() {
	}

	@Override
	public void loadGameTexture() {
	}

	@Override
	public void loadFonts() {
	}

	@Override
	public void loadSounds() {
	}

	@Override
	public void initGame() {
	}
}
