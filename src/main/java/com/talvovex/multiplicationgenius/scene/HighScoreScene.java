/*
 * Shows the stored high scores, read from SoundEngine.shareEngine.getScores(), as rows that each
 * pair a rank-and-score text with a date text. The constructor draws the background and a back
 * button, then adds one row per score present at that moment. resetScene marks this scene as the
 * current one and rewrites the rows to match the present score list. It appends rows when the list
 * has grown and blanks surplus rows when it has shrunk. Rows are never detached, so the row lists
 * only grow over the life of the scene.
 */
package com.talvovex.multiplicationgenius.scene;

import android.graphics.Color;

import com.talvovex.multiplicationgenius.common.Constant;
import com.talvovex.multiplicationgenius.common.Resource;
import com.talvovex.multiplicationgenius.util.SoundEngine;
import com.talvovex.multiplicationgenius.util.SpriteFactory;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.util.GLHelper;
import org.anddev.andengine.util.HorizontalAlign;

public class HighScoreScene extends Scene {

    public HighScoreScene() {
        BaseSprite spbg = new BaseSprite(0f, 0f, Constant.CAMERA_WIDTH, Constant.CAMERA_HEIGHT,
                SpriteFactory.shareFactory.preloadRegion(
                        "gfx/high_score/bg.png")) {
            @Override
            protected void onInitDraw(GL10 pGL) {
                super.onInitDraw(pGL);
                GLHelper.enableDither(pGL);
            }
        };
        setBackground(new SpriteBackground(spbg));

        Sprite stop = new Sprite(339f, 16f, SpriteFactory.shareFactory
                .preloadRegion("gfx/select/button_back.png")) {
            // As on the about screen, only a touch-down is acted on: it plays the click sound,
            // calls BackMenu and returns true to consume the event.
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                    float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    SoundEngine.shareEngine.playSound(
                            "mfx/touch.ogg");
                    BackMenu();
                    return true;
                }
                return false;
            }
        };

        attachChild(stop);
        registerTouchArea(stop);

        // The row lists are empty on a new instance, so this loop builds a row for every score
        // that exists at construction.
        if (ListScoreText.isEmpty())
            for (int i = 0; i < SoundEngine.shareEngine.getScores().size(); i++) {
                // Row i sits at y = 280 + 70*i, so the third row (i = 2) is at y = 420. Its text
                // is the 1-based rank, three spaces and the score, for example "3   " followed by
                // the score. The text is created with a capacity of 50 characters.
                ChangeableText scoretext = new ChangeableText(60f, 280 + 70 * i,
                        Resource.mFontAlert, "" + (i + 1) + "   "
                                + SoundEngine.shareEngine.getScores().get(i).mScore,
                        HorizontalAlign.CENTER, 50);
                // Each channel of the packed RGB value is divided by 255 to give the 0 to 1 floats
                // that setColor takes. The date text below uses the same color.
                scoretext.setColor(Color.red(0x4369F0) / 255f,
                        Color.green(0x4369F0) / 255f,
                        Color.blue(0x4369F0) / 255f);
                attachChild(scoretext);
                ListScoreText.add(scoretext);
                ChangeableText datetext = new ChangeableText(200f, 280 + 70 * i,
                        Resource.mFontAlert, SoundEngine.shareEngine.getScores().get(i).mDateString,
                        HorizontalAlign.CENTER, 50);
                datetext.setColor(Color.red(0x4369F0) / 255f,
                        Color.green(0x4369F0) / 255f,
                        Color.blue(0x4369F0) / 255f);
                attachChild(datetext);
                ListDateText.add(datetext);
            }
    }

    /**
     * 
     * Refreshes the displayed scores.
     */

    public void resetScene() {
        Resource.idSceneCurrent = Constant.ID_HIGHSCORESCENE;
        // When there are at least as many scores as rows, every row is refreshed and any missing
        // rows are created. Otherwise the first branch would index rows that do not exist.
        if (SoundEngine.shareEngine.getScores().size() >= ListScoreText.size()) {

            for (int i = 0; i < SoundEngine.shareEngine.getScores().size(); i++) {
                // An index past the last row needs new entities. They are built exactly as in the
                // constructor so that their position and color match the existing rows.
                if (i >= ListScoreText.size()) {
                    ChangeableText scoretext = new ChangeableText(60f, 280 + 70
                            * i, Resource.mFontAlert, "" + (i + 1) + "   "
                            + SoundEngine.shareEngine.getScores().get(i).mScore,
                            HorizontalAlign.CENTER, 50);
                    scoretext.setColor(Color.red(0x4369F0) / 255f,
                            Color.green(0x4369F0) / 255f,
                            Color.blue(0x4369F0) / 255f);
                    attachChild(scoretext);
                    ListScoreText.add(scoretext);
                    ChangeableText datetext = new ChangeableText(200f, 280 + 70
                            * i, Resource.mFontAlert,
                            SoundEngine.shareEngine.getScores().get(i).mDateString,
                            HorizontalAlign.CENTER, 50);
                    datetext.setColor(Color.red(0x4369F0) / 255f,
                            Color.green(0x4369F0) / 255f,
                            Color.blue(0x4369F0) / 255f);
                    attachChild(datetext);
                    ListDateText.add(datetext);
                }

                else {
                    // Existing rows are reused by changing their text rather than by creating new
                    // entities.
                    ListScoreText.get(i).setText(
                            "" + (i + 1) + "   "
                                    + SoundEngine.shareEngine.getScores().get(i).mScore);
                    ListDateText.get(i).setText(SoundEngine.shareEngine.getScores().get(i).mDateString);
                }

            }
        } else {
            // fewer scores than lines shown: clear the leftover lines
            for (int i = 0; i < ListScoreText.size(); i++) {
                // For example, with 5 rows and 3 scores, rows 3 and 4 get empty text but stay
                // attached, so a later call can fill them again.
                if (i >= SoundEngine.shareEngine.getScores().size()) {
                    ListScoreText.get(i).setText("");
                    ListDateText.get(i).setText("");
                }

                else {
                    ListDateText.get(i).setText(
                            SoundEngine.shareEngine.getScores().get(i).mDateString);
                    ListScoreText.get(i).setText(
                            "" + (i + 1) + "   "
                                    + SoundEngine.shareEngine.getScores().get(i).mScore);
                }

            }
        }
    }

    /**
     * Called on a press of the back button and does nothing here. Overriding it sets what the
     * button does.
     */
    protected void BackMenu() {

    }

    /**
     * Parallel lists with one entry per displayed row: rank-and-score texts here, date texts in
     * ListDateText. resetScene indexes both with the same i, so they must stay the same length.
     */
    private ArrayList<ChangeableText> ListScoreText = new ArrayList<ChangeableText>();
    /**
     * Both lists are created by field initializers, which run before the constructor body reads
     * them.
     */
    private ArrayList<ChangeableText> ListDateText = new ArrayList<ChangeableText>();
}
