/*
 * Decodes an asset file into a Bitmap, returning null if opening or decoding throws or
 * decodeStream yields nothing.
 */
package com.talvovex.common.util;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class PixelMap {

	public static Bitmap getBitmapFromAsset(AssetManager assetManager, String strName) {
		InputStream istr;
		Bitmap bitmap = null;
		try {
			istr = assetManager.open(strName);
			bitmap = BitmapFactory.decodeStream(istr);
			istr.close();
		} catch (Exception e) {

		}
		return bitmap;
	} 
}
