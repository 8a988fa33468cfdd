/*
 * Plays sound effects and music loaded from assets and cached per path, gated by sound, music and
 * vibration switches saved in private preferences. Play calls load on demand under a lock on the
 * matching cache, and playMusic keeps the current track in lastMusic so pause, resume and the
 * music switch act on it. The same preferences hold a top-five high score list, read once at
 * construction and rewritten on each saveScore.
 */
package com.talvovex.multiplicationgenius.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.util.Log;

import com.talvovex.multiplicationgenius.object.Score;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;

public class SoundEngine {
	/**
	 * Slot for a shared instance; this class never assigns it.
	 */
	public static SoundEngine shareEngine = null;

	private Engine mEngine;
	private Context mContext;
	private Map<String, Sound> mSounds;
	private Map<String, Music> mMusics;
	private Vibrator mVibrator;
	/**
	 * High scores, highest first, at most five: saveScore keeps this order and the constructor
	 * loads them in stored order.
	 */
	private ArrayList<Score> ListScore;

	private boolean mSoundEnabled = true;
	private boolean mMusicEnabled = false;
	private boolean mVibrationEnabled = true;
	private SharedPreferences preferences;
	private Music lastMusic = null;
	private static final String SOUND_ENABLED_KEY = "SoundEnabled";
	private static final String MUSIC_ENABLED_KEY = "MusicEnabled";
	private static final String VIBRATION_ENABLED_KEY = "VibrationEnabled";
	private static final String HIGH_SCORE_KEY = "HighScore";

	public SoundEngine(Engine e, Context c) {
		super();
		mEngine = e;
		mContext = c;
		mSounds = new HashMap<String, Sound>();
		mMusics = new HashMap<String, Music>();
		ListScore = new ArrayList<Score>();
		mVibrator = (Vibrator) mContext
				.getSystemService(Context.VIBRATOR_SERVICE);
		String name = c.getApplicationInfo().processName;
		// The preferences file is named after the app's process.
		preferences = c.getSharedPreferences(name, Context.MODE_PRIVATE);
		mSoundEnabled = preferences.getBoolean(SOUND_ENABLED_KEY, true);
		mMusicEnabled = preferences.getBoolean(MUSIC_ENABLED_KEY, false);
		mVibrationEnabled = preferences.getBoolean(VIBRATION_ENABLED_KEY, true);
		// Load up to five stored high scores
		for (int i = 0; i < 5; i++) {
			String score = preferences.getString(HIGH_SCORE_KEY + "Score" + i,
					"");
			String date = preferences.getString(HIGH_SCORE_KEY + "Date" + i, "");
			Log.d("Score", score);
			// The first empty score ends the list; a stored non-numeric score makes parseInt
			// throw.
			if (score.equals(""))
				break;
			Score tc = new Score(Integer.parseInt(score), date);
			ListScore.add(tc);
		}
	}

	/**
	 * Loads a sound once per path; a failed load is only logged and leaves nothing cached, so a
	 * later call tries again.
	 */
	public void preloadSound(String filePath) {
		synchronized (mSounds) {
			Sound ms = mSounds.get(filePath);
			if (ms == null) {
				try {
					ms = SoundFactory.createSoundFromAsset(mEngine
							.getSoundManager(), mContext, filePath);
					mSounds.put(filePath, ms);
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Unknown paths are ignored; a released sound is dropped so the next play reloads it.
	 */
	public void releaseSound(String filePath) {
		if (mSounds.containsKey(filePath)) {
			Sound s = mSounds.get(filePath);
			s.release();
			mSounds.remove(filePath);
		}
	}

	public void realeaseAllSound() {
		for (Map.Entry<String, Sound> entry : mSounds.entrySet()) {
			entry.getValue().release();
		}
		mSounds.clear();
	}

	public void playSound(String filePath) {
		synchronized (mSounds) {
			Sound ms = mSounds.get(filePath);
			if (ms == null) {
				try {
					ms = SoundFactory.createSoundFromAsset(mEngine
							.getSoundManager(), mContext, filePath);
					mSounds.put(filePath, ms);
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// The sound is still loaded and cached while sound is disabled. One that failed to load
			// plays nothing.
			if (mSoundEnabled && ms != null) {
				ms.play();
			}
		}
	}

	public boolean isSoundEnabled() {
		return mSoundEnabled;
	}

	/**
	 * Saves and calls the hook only when the value changes.
	 */
	public void setSoundEnabled(boolean pSoundEnabled) {
		if (mSoundEnabled != pSoundEnabled) {
			mSoundEnabled = pSoundEnabled;
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean(SOUND_ENABLED_KEY, mSoundEnabled);
			editor.commit();
			onSoundEnabledChanged();
		}
	}

	/**
	 * Empty hook for subclasses, called after the sound switch changes.
	 */
	protected void onSoundEnabledChanged() {

	}

	public void preloadMusic(String filePath) {
		synchronized (mMusics) {
			Music ms = mMusics.get(filePath);
			if (ms == null) {
				try {
					ms = MusicFactory.createMusicFromAsset(mEngine
							.getMusicManager(), mContext, filePath);
					mMusics.put(filePath, ms);
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * The previous track is paused before the new one loads, even if loading fails. The new track
	 * becomes lastMusic while music is off too, so turning music on later starts it.
	 */
	public void playMusic(String filePath, boolean loop) {
		synchronized (mMusics) {
			if (lastMusic != null && lastMusic.isPlaying()) {
				lastMusic.pause();
			}
			Music ms = mMusics.get(filePath);
			if (ms == null) {
				try {
					ms = MusicFactory.createMusicFromAsset(mEngine
							.getMusicManager(), mContext, filePath);
					mMusics.put(filePath, ms);
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// A track that failed to load plays nothing.
			if (ms == null)
				return;
			if (loop)
				ms.setLooping(true);
			else
				ms.setLooping(false);
			lastMusic = ms;
			if (mMusicEnabled)
				ms.play();
		}
	}

	/**
	 * Stops the track now but releases it on the engine's update thread; the cache entry goes at
	 * once, so a later play reloads it.
	 */
	public void releaseMusic(String filePath) {
		synchronized (mMusics) {
			final Music ms = mMusics.get(filePath);
			if (ms != null) {
				ms.stop();
				mEngine.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						ms.release();
					}
				});
				mMusics.remove(filePath);
			}
		}
	}

	/**
	 * Stops every cached track, queues each release on the update thread and empties the cache.
	 */
	public void releaseAllMusic() {
		synchronized (mMusics) {
			for (Map.Entry<String, Music> entry : mMusics.entrySet()) {
				final Music ms = entry.getValue();
				ms.stop();
				mEngine.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						entry.getValue().release();
					}
				});
			}
			mMusics.clear();
		}
	}

	public void pauseMusic() {
		if (lastMusic != null && lastMusic.isPlaying()) {
			lastMusic.pause();
		}
	}

	/**
	 * Nothing resumes while music is switched off.
	 */
	public void resumeMusic() {
		if (lastMusic != null && mMusicEnabled) {
			lastMusic.resume();
		}
	}

	public void setMusicEnabled(boolean pMusicEnabled) {
		if (mMusicEnabled != pMusicEnabled) {
			mMusicEnabled = pMusicEnabled;
			// Only a track already played is started or paused; the flag is saved either way.
			if (lastMusic != null) {
				if (mMusicEnabled) {
					lastMusic.play();
				} else {
					if (lastMusic.isPlaying())
						lastMusic.pause();
				}
			}
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean(MUSIC_ENABLED_KEY, mMusicEnabled);
			editor.commit();
			onMusicEnabledChanged();
		}
	}

	public boolean isMusicEnabled() {
		return mMusicEnabled;
	}

	protected void onMusicEnabledChanged() {

	}

	/**
	 * Both vibrate calls do nothing while vibration is off.
	 */
	public void vibrate(long milliseconds) {
		if (mVibrationEnabled)
			mVibrator.vibrate(milliseconds);
	}

	/**
	 * repeat is the pattern index to loop from, or -1 to play the pattern once, as for Android's
	 * Vibrator.
	 */
	public void vibrate(long[] pattern, int repeat) {
		if (mVibrationEnabled)
			mVibrator.vibrate(pattern, repeat);
	}

	/**
	 * Unlike the other switches this always writes and has no hook.
	 */
	public void setVibrationEnabled(boolean enabled) {
		mVibrationEnabled = enabled;
		// Write to pref
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(VIBRATION_ENABLED_KEY, mVibrationEnabled);
		editor.commit();
	}

	public boolean getVibrationEnabled() {
		return mVibrationEnabled;
	}

	/**
	 * Inserts before the first score not above the new one, so ties list the newest first; e.g.
	 * 90,70,50 plus 70 gives 90,70(new),70,50. A sixth entry drops the lowest, and a score below a
	 * full list is added and removed at once, though all entries are still rewritten.
	 */
	public void saveScore(int pScore) {
		Calendar cal = Calendar.getInstance();
		int index = 0;
		for (index = 0; index < ListScore.size(); index++)
			if (ListScore.get(index).mScore <= pScore)
				break;
		// Dates use the device's default locale.
		Score tc = new Score(pScore, new SimpleDateFormat("MMM dd yyyy HH:mm")
				.format(cal.getTime()));
		ListScore.add(index, tc);
		if (ListScore.size() > 5)
			ListScore.remove(5);
		// Write to pref
		SharedPreferences.Editor editor = preferences.edit();
		for (int i = 0; i < ListScore.size(); i++) {
			editor.putString(HIGH_SCORE_KEY + "Score" + i, String
					.valueOf(ListScore.get(i).mScore));
			editor.putString(HIGH_SCORE_KEY + "Date" + i, ListScore.get(i).mDateString);
		}
		editor.commit();
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public ArrayList<Score> getScores() {
		return ListScore;
	}
}
