/*
 * Static helpers for tinting entities from a fixed colour palette, centring sprites and text on
 * the camera, and showing or freezing entities.
 */
package com.talvovex.common.util;

import android.graphics.Color;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.util.MathUtils;

public class MUtil {

	/**
	 * ARGB palette; setColor passes only red, green and blue, so the alpha is dropped.
	 */
	public static final int COLOR[] = { 0xFF000000, // den
			0xFFFF0000, // do
			0xFFFF00FF, // tim
			0xFF00FF00, // xanh la
			0xFF0000FF, // xanh duong
			0xFF800000, // nau sam
			0xFF800080, // tim than
			0xFF008000, // xanh than
			0xFF808000, // xanh nhot
			0xFF000080, // xanh navy
			0xFF008080, // xanh luc
			0xFFFF6600, // cam
			0xFFFF3300, // cam dam
			0xFFFF0066, // hong
			0xFFFF9900, // vang cam
			0xFF009933, // xanh la dam
			0xFFC0C0C0, // bac
			0xFF808080
	// xam
	};

	public static void setColor(Entity mEntity) {
		// Picks a random index from 0 to COLOR.length - 1.
		int index = MathUtils.random(0, COLOR.length - 1);
		int color = COLOR[index];

		setColor(mEntity, color);
	}

	public static void setColor(Entity mEntity, int color) {
		// Converts the 0-255 channels to 0-1: 0xFFFF6600 gives (1, 0.4, 0).
		mEntity.setColor(Color.red(color) / 255f, Color.green(color) / 255f,
				Color.blue(color) / 255f);
	}

	public static void setColorByIndex(Entity mEntity, int index) {
		// The index is not bounds-checked, so an index outside the palette throws
		// ArrayIndexOutOfBoundsException.
		int color = COLOR[index];
		mEntity.setColor(Color.red(color) / 255f, Color.green(color) / 255f,
				Color.blue(color) / 255f);
	}

	public static void alignCenterX(float x0, final BaseSprite mEntity,
			final float CAMERA_WIDTH) {
		// Centres within a span that starts at x0 and keeps y: with x0 = 0, width 480 and a
		// 100-wide sprite, x becomes 190.
		mEntity.setPosition(x0 + (CAMERA_WIDTH - mEntity.getWidth()) / 2f,
				mEntity.getY());
	}

	public static void alignCenterX(float x0, final Text mEntity,
			final float CAMERA_WIDTH) {
		mEntity.setPosition(x0 + (CAMERA_WIDTH - mEntity.getWidth()) / 2f,
				mEntity.getY());
	}

	public static void alignCenterX(final BaseSprite mEntity,
			final float CAMERA_WIDTH) {
		alignCenterX(0, mEntity, CAMERA_WIDTH);
	}

	public static void alignCenterX(final Text mEntity,
			final float CAMERA_WIDTH) {
		alignCenterX(0, mEntity, CAMERA_WIDTH);
	}

	public static void centerEntity(final BaseSprite mEntity,
			final int CAMERA_WIDTH, final int CAMERA_HEIGHT) {
		mEntity.setPosition((CAMERA_WIDTH - mEntity.getWidth()) / 2f,
				(CAMERA_HEIGHT - mEntity.getHeight()) / 2f);
	}

	public static void centerEntity(final Rectangle mEntity,
			final int CAMERA_WIDTH, final int CAMERA_HEIGHT) {
		mEntity.setPosition((CAMERA_WIDTH - mEntity.getWidth()) / 2f,
				(CAMERA_HEIGHT - mEntity.getHeight()) / 2f);
	}

	public static void visibleEntity(final Entity mEntity) {
		mEntity.setVisible(true);
	}

	public static void invisibleEntity(final Entity mEntity) {
		mEntity.setVisible(false);
	}

	public static void unfreezeEntity(final Entity mEntity) {
		visibleEntity(mEntity);
		mEntity.setIgnoreUpdate(false);
	}

	/**
	 * Hides the entity and stops its updates; MBMText uses this to park pooled sprites.
	 */
	public static void freezeEntity(final Entity mEntity) {
		invisibleEntity(mEntity);
		mEntity.setIgnoreUpdate(true);
	}
}
