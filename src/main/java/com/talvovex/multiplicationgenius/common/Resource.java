/*
 * Global mutable state shared across scenes: fonts filled in by GameActivity.onLoadResources, the
 * current scene id, and a number list reset in onLoadScene.
 */
package com.talvovex.multiplicationgenius.common;

import com.talvovex.multiplicationgenius.util.MBitmapFont;

import java.util.ArrayList;

import org.anddev.andengine.opengl.font.Font;

public class Resource {

	public static ArrayList<Integer> ListRangeNumber;
	
	public static int idSceneCurrent = Constant.ID_STARTSCENE;

	public static MBitmapFont mBitmapFont;
	
	public static Font mFontNumber;
	public static Font mFontTime;
	public static Font mFontAlert;
}
