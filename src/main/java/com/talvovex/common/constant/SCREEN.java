/*
 * Fixed portrait and landscape pixel sizes, plus a mutable camera size that starts as landscape
 * and that LandscapeGame sets before the engine is built.
 */
package com.talvovex.common.constant;

public class SCREEN {

		public static final int ORGIN_WIDTH = 480;
		public static final int ORGIN_HEIGHT = 720;

		public static final int LANSCAPE_WIDTH = 720;
		public static final int LANSCAPE_HEIGHT = 480;

		public static final int PORTRAIL_WIDTH = 480;
		public static final int PORTRAIL_HEIGHT = 720;

		public static int CAMERA_WIDTH = LANSCAPE_WIDTH;
		public static int CAMERA_HEIGHT = LANSCAPE_HEIGHT;
}
