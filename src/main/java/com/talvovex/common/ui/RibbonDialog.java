/*
 * Builds a dialog sprite with a ribbon across it at y 22: an end piece on each side, the right one
 * mirrored, and the middle region stretched to 320 wide between them.
 */
package com.talvovex.common.ui;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class RibbonDialog extends MDialog{

	public RibbonDialog(float pX, float pY, TextureRegion pTextureRegion,
			TextureRegion ribbon, TextureRegion ribbonMid) {
		super(pX, pY, pTextureRegion);
		Sprite left, right, mid;
		left = new Sprite(-30, 22, ribbon.deepCopy());
		right = new Sprite(334, 22, ribbon);
		right.setFlippedHorizontal(true);
		mid = new Sprite(14, 22, 320, ribbonMid.getHeight(), ribbonMid);
		attachChild(left);
		attachChild(mid);
		attachChild(right);
	}

}
