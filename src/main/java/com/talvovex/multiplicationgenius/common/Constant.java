/*
 * Shared screen size and scene ids; the ids are what Resource.idSceneCurrent holds and what the
 * back-key switch in GameActivity matches on.
 */
package com.talvovex.multiplicationgenius.common;

public class Constant {
	public static int CAMERA_WIDTH = 480;
	public static int CAMERA_HEIGHT = 720;
	
	//Scene
	public static final int ID_STARTSCENE = 0;
    public static final int ID_PLAYSCENE = 1;
    public static final int ID_SELECTSCENE = 2;
    public static final int ID_TIMETABLESCENE = 3;
    public static final int ID_HIGHSCORESCENE = 4;
    public static final int ID_ABOUTSCENE = 5;
    
}
