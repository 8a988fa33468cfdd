package com.talvovex.common.menu;

/**
 * Hooks MMenu calls: the camera size, the background region packed into the common menu atlas,
 * and the subclass's own items on the main scene.
 */
public interface IMMenu {
		void setScreenSize();
		void loadBackground();
		void loadMenuSceneItem();
}
