/*
 * Builds a static about screen: a background image filling the camera area, drawn with dithering,
 * and a back button. Touching the button down plays a click sound and then calls backMenu. The
 * scene keeps no other state.
 */
package com.talvovex.multiplicationgenius.scene;

import com.talvovex.multiplicationgenius.common.Constant;
import com.talvovex.multiplicationgenius.util.SoundEngine;
import com.talvovex.multiplicationgenius.util.SpriteFactory;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.util.GLHelper;

public class AboutScene extends Scene {

    public AboutScene() {
        BaseSprite spbg = new BaseSprite(0f, 0f, Constant.CAMERA_WIDTH, Constant.CAMERA_HEIGHT,
                SpriteFactory.shareFactory.preloadRegion("gfx/about/bg.png")) {
            @Override
            protected void onInitDraw(GL10 pGL) {
                // Dithering is turned on after the base drawing setup, so it applies when the
                // background image is rendered.
                super.onInitDraw(pGL);
                GLHelper.enableDither(pGL);
            }
        };
        setBackground(new SpriteBackground(spbg));

        Sprite back = new Sprite(6f, 648f, SpriteFactory.shareFactory
                .preloadRegion("gfx/select/button_back.png")) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                    float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Only the press is handled, so one tap gives one sound and one backMenu call.
                // Other actions return false and are left unconsumed.
                if (pSceneTouchEvent.isActionDown()) {
                    SoundEngine.shareEngine.playSound(
                            "mfx/touch.ogg");
                    backMenu();
                    return true;
                }
                return false;
            }
        };
        // Registering the touch area is what routes touches to onAreaTouched. Attaching the sprite
        // only makes it drawn.
        this.registerTouchArea(back);
        this.attachChild(back);

    }

    /**
     * Called on a press of the back button and does nothing here. A subclass overrides it to
     * decide where the button leads.
     */
    protected void backMenu() {

    }
}
