/*
 * Writes info messages to the Android log under a fixed tag while the debug constant is true;
 * print joins an int array.
 */
package com.talvovex.common.util;

import android.util.Log;

public class Bug {
	private static final boolean debug = true;

	public static void talk(String s) {
		if (debug)
			Log.i("Thong bao: ", s);
	}

	public static void print(int[] array) {
		if (debug) {
			String s = "Array: ";
			for (int i = 0; i < array.length; i++) {
				s += array[i] + ", ";
			}
			Log.i("Thong bao: ", s);
		}
	}

}
