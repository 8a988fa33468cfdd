/*
 * A score value paired with its date string, stored unchanged.
 */
package com.talvovex.multiplicationgenius.object;

public class Score {
	public int mScore;
	public String mDateString;
	public Score(int score, String dateString) {
		mScore = score;
		mDateString = dateString;
	}
}
