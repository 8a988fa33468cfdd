/*
 * Plain sprite at a given position and texture region, used as the base type that RibbonDialog
 * extends.
 */
package com.talvovex.common.ui;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class MDialog extends Sprite{

	public MDialog(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}

}
