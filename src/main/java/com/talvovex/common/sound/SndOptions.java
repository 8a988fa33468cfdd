/*
 * Persists the two audio flags in a private SharedPreferences file named by OPTIONS. When nothing
 * has been saved yet, sound reads as on and music as off. Each save method writes through its own
 * editor and commits synchronously before returning.
 */
package com.talvovex.common.sound;

import android.content.Context;
import android.content.SharedPreferences;

public class SndOptions {

	private SharedPreferences preferences;
	
	private static final String OPTIONS = "sndoptions";
	private static final String SND = "sound";
	private static final String MUSIC = "music";
	
	public SndOptions(Context context) {
		preferences = context.getSharedPreferences(OPTIONS,
				Context.MODE_PRIVATE);
	}

	public boolean isSoundOn(){
		return preferences.getBoolean(SND, true);
	}

	public boolean isMusicOn(){
		return preferences.getBoolean(MUSIC, false);
	}

	
	/**
	 * Always returns true; the result of commit is not checked.
	 */
	public boolean saveSndOpt(boolean snd, boolean music) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(SND, snd);
		editor.putBoolean(MUSIC, music);
		editor.commit();
		return true;
	}

	public boolean saveSndOpt(boolean snd) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(SND, snd);
		editor.commit();
		return true;
	}

	public boolean saveMusicOpt(boolean music) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(MUSIC, music);
		editor.commit();
		return true;
	}

}
