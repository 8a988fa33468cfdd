/*
 * Static switchboard for game audio: sounds are registered by integer id in a lazily created map,
 * one looping background track is held, and two public flags gate all playback. Both flags start
 * false, so nothing plays until setOption, setSndOpt or setMusicOpt turns them on. setMusicOpt
 * also starts or pauses the track immediately.
 */
package com.talvovex.common.sound;

import java.util.HashMap;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.sound.Sound;

public class MSoundManager {
	public static boolean isSoundOn = false, isMusicOn = false;
	private static HashMap<Integer, Sound> soundMap;
	private static Music bgMusic;

	/**
	 * Pairs id[i] with sounds[i] for each index of sounds, so an id array shorter than sounds
	 * throws; a repeated id keeps the later sound.
	 */
	public static void loadSounds(int[] id, Sound[] sounds) {
		final int size = sounds.length;
		if (soundMap == null)
			soundMap = new HashMap<Integer, Sound>();
		for (int i = 0; i < size; i++) {
			soundMap.put(id[i], sounds[i]);
		}
	}

	public static void loadSound(int id, Sound s) {
		if (soundMap == null)
			soundMap = new HashMap<Integer, Sound>();
		soundMap.put(id, s);
	}

	public static void loadMusic(Music bgMusic) {
		MSoundManager.bgMusic = bgMusic;
		MSoundManager.bgMusic.setLooping(true);
	}

	public static void setOption(boolean snd, boolean music) {
		isSoundOn = snd;
		isMusicOn = music;
	}

	public static void setSndOpt(boolean snd) {
		isSoundOn = snd;
	}

	public static void setMusicOpt(boolean music) {
		isMusicOn = music;
		if (isMusicOn)
			playMusic();
		else
			pauseMusic();
	}

	/**
	 * An unknown id, or a map never created, makes this line throw, and the catch swallows it, so
	 * the call simply plays nothing.
	 */
	public static void playSound(int id) {
		if (isSoundOn)
			try {
				soundMap.get(id).play();
			} catch (Exception e) {
			}
	}

	public static void playSound(Sound sound) {
		if (isSoundOn)
			try {
				sound.play();
			} catch (Exception e) {
			}
	}

	public static void playMusic() {
		if (isMusicOn && bgMusic != null)
			bgMusic.play();
	}

	/**
	 * The flag is cleared only when the track was actually playing; pausing a stopped track leaves
	 * isMusicOn unchanged.
	 */
	public static void pauseMusic() {
		if (bgMusic != null && bgMusic.isPlaying()) {
			bgMusic.pause();
			isMusicOn = false;
		}
	}

	public static void stopMusic() {
		if (bgMusic != null)
			bgMusic.stop();
	}
}
