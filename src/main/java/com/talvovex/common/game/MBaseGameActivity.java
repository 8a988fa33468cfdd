/*
 * Base game activity that maps the AndEngine load steps onto the IMGame hooks. onLoadResources
 * sets the asset folders, feeds the saved sound options into MSoundManager, builds a shared atlas
 * of option icons and the dialog image, then calls the subclass texture, font and sound loaders.
 * onLoadScene creates the main scene, resets the overlay flags and calls initGame and loadScene.
 * Overlays are child scenes: showAScene slides one in from the right and claims focus, and
 * dismissMScene slides it out and clears it when the slide ends.
 */
package com.talvovex.common.game;

import android.graphics.Color;

import com.talvovex.common.constant.SCREEN;
import com.talvovex.common.sound.MSoundManager;
import com.talvovex.common.sound.SndOptions;
import com.talvovex.common.ui.button.MButton;

import java.io.IOException;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.entity.util.FPSCounter;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureBuilder;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.util.GLHelper;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.modifier.IModifier;

public abstract class MBaseGameActivity extends BaseGameActivity implements
        IMGame {

    /**
     * Instance copy of the camera size, read by setBackground; a subclass must fill it before
     * calling setBackground.
     */
    public int CAMERA_WIDTH;
    public int CAMERA_HEIGHT;
    public ArrayList<MButton> MButtonManager;
    protected TiledTextureRegion sndOptTexture, musicOptTexture;
    protected TextureRegion dialogBoxRegion;
    protected Scene mMainScene;
    /**
     * mHasSceneFocus is true while no overlay is shown, and showAScene does nothing while it is
     * false; mSceneCancelable tells whether the back key may dismiss the current overlay.
     */
    protected boolean mHasSceneFocus, mSceneCancelable;
    protected FPSCounter fpsCounter;
    private BuildableBitmapTextureAtlas commonStuffAtlas;
    protected SndOptions mOption;
    protected boolean isPausedGame;

    // ==========
    // Common Texture Setting Method
    // ==========
    public TextureRegion createTextureRegion(String fileName,
            BuildableBitmapTextureAtlas mTexture) {
        // ".png" is appended to the name, and the buildable atlas decides the position when it is
        // built.
        return MTextureRegionFactory.createFromAssetX(mTexture, this, fileName
                + ".png", 1);
    }

    public TiledTextureRegion createTiledTextureRegion(String fileName, int col,
            int row, BuildableBitmapTextureAtlas mTexture) {
        return MTextureRegionFactory.createTiledFromAssetX(mTexture, this,
                fileName + ".png", col, row, 1);
    }

    public TextureRegion createTextureRegion(String fileName,
            BitmapTextureAtlas mTexture) {
        // With a plain atlas, the image is always placed at the atlas origin (0, 0).
        return MTextureRegionFactory.createFromAssetX(mTexture, this, fileName
                + ".png", 0, 0, 1);
    }

    public TiledTextureRegion createTiledTextureRegion(String fileName,
            int col, int row, BitmapTextureAtlas mTexture) {
        return MTextureRegionFactory.createTiledFromAssetX(mTexture, this,
                fileName + ".png", 0, 0, col, row, 1);
    }

    public void loadTexture(BitmapTextureAtlas texture) {
        this.mEngine.getTextureManager().loadTexture(texture);
    }

    protected Font createFont(String fontName, int fontSize,
            BitmapTextureAtlas mTexture) {
        return FontFactory.createFromAsset(mTexture, this, fontName, fontSize,
                true, Color.WHITE);
    }

    protected Sound createSound(String fileName) throws IOException {
        return SoundFactory.createSoundFromAsset(this.getSoundManager(), this,
                fileName);
    }

    protected Music createMusic(String fileName) throws IOException {
        return MusicFactory.createMusicFromAsset(this.getMusicManager(), this,
                fileName);
    }

    /**
     * BlackPawn packs the added sources with 1 px spacing between them. Build errors are printed,
     * and the atlas is not sent to the texture manager here.
     */
    protected void buildTexture(BuildableBitmapTextureAtlas texture) {
        try {
            texture.build(new BlackPawnTextureBuilder<>(
                    1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadTexture(
            BuildableBitmapTextureAtlas texture) {
        this.mEngine.getTextureManager().loadTexture(texture);
    }

    /**
     * This builds the atlas and then loads it; it must be called after all regions have been
     * added, because build is what sets their positions.
     */
    protected void buildAndLoadTexture(BuildableBitmapTextureAtlas texture) {
        try {
            texture.build(new BlackPawnTextureBuilder<>(
                    1));
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.mEngine.getTextureManager().loadTexture(texture);
    }

    @Override
    public void onLoadResources() {
        // The asset folders are set before any loader below runs.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        FontFactory.setAssetBasePath("fonts/");
        SoundFactory.setAssetBasePath("mfx/");
        MusicFactory.setAssetBasePath("mfx/");
        this.mOption = new SndOptions(this);
        // Saved sound options are pushed into MSoundManager before anything plays.
        MSoundManager.setOption(this.mOption.isSoundOn(),
                this.mOption.isMusicOn());

        loadCommonStuff();
        loadGameTexture();
        loadFonts();
        loadSounds();
    }

    // region Common Stuff: BuildableTextureAtlas for common Stuff
    private void loadCommonStuff() {

        // Created before the subclass loaders, so the dialog and option icons exist for any scene
        // built later.
        commonStuffAtlas = new BuildableBitmapTextureAtlas(512, 512,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);

        // One column by two rows gives two tiles per icon: index 0 for on and index 1 for off.
        sndOptTexture = createTiledTextureRegion("menu/opt_snd_effect", 1, 2,
                commonStuffAtlas);

        musicOptTexture = createTiledTextureRegion("menu/opt_music", 1, 2,
                commonStuffAtlas);

        dialogBoxRegion = createTextureRegion("menu/dialog", commonStuffAtlas);

        buildAndLoadTexture(commonStuffAtlas);
    }

    @Override
	public Scene onLoadScene() {
        this.fpsCounter = new FPSCounter();
        // Registered as an update handler so that it counts frames while the engine runs.
        this.mEngine.registerUpdateHandler(this.fpsCounter);

        this.mMainScene = new Scene();
        // Flags are reset before initGame and loadScene, so those hooks can open an overlay right
        // away.
        this.mHasSceneFocus = true;
        this.mSceneCancelable = true;
        initGame();
        loadScene();
        return this.mMainScene;

    }

    protected void setBackground(TextureRegion bgRegion) {
        // The background sprite is sized to the instance camera fields, so a zero size there gives
        // an empty background.
        this.mMainScene
                .setBackground(new SpriteBackground(new BaseSprite(0, 0,
                        CAMERA_WIDTH, CAMERA_HEIGHT, bgRegion) {
                    @Override
                    protected void onInitDraw(GL10 pGL) {
                        super.onInitDraw(pGL);
                        GLHelper.enableDither(pGL); // If background gradient,
                                                    // need
                    }
                }));
    }

    protected void showAScene(Scene scene, boolean isCancelable,
            boolean isUpdated) {
        if (this.mHasSceneFocus) {
            this.mSceneCancelable = isCancelable;
            this.mHasSceneFocus = false;
            if (isUpdated) {
                // Child-scene flags are draw, update and touch modal. Draw is never modal, so the
                // game stays visible beneath. Touch is always modal, so taps go only to the
                // overlay. isUpdated false makes update modal and freezes the main scene.
                this.mMainScene.setChildScene(scene, false, false, true);
            } else {
                this.mMainScene.setChildScene(scene, false, true, true);
            }
            scene.clearEntityModifiers();
            // Slides the overlay from one camera width right to x = 0 in 0.5 s, for example from
            // 720 to 0 in landscape.
            scene.registerEntityModifier(new MoveXModifier(0.5f,
                    SCREEN.CAMERA_WIDTH, 0f));
        }
    }

    protected void showAScene(Scene scene, boolean isCancelable) {
        // By default the main scene keeps updating under the overlay.
        this.showAScene(scene, isCancelable, true);
    }

    protected void showAScene(Scene scene, boolean isCancelable,
            boolean isUpdated, float toX, float toY) {
        if (this.mHasSceneFocus) {
            this.mSceneCancelable = isCancelable;
            this.mHasSceneFocus = false;
            if (isUpdated) {
                // With isUpdated set, this uses the library's one-argument setChildScene and its
                // default modal flags.
                this.mMainScene.setChildScene(scene);
            } else {
                this.mMainScene.setChildScene(scene, false, true, true);
            }
            scene.clearEntityModifiers();
            // Moves the overlay from (CAMERA_WIDTH, 0) to (toX, toY) in 0.5 s.
            scene.registerEntityModifier(new MoveModifier(0.5f,
                    SCREEN.CAMERA_WIDTH, toX, 0f, toY));
        }
    }

    protected void dismissMScene() {
        // Flags are reset at once, so a new showAScene can run before the slide-out ends.
        this.isPausedGame = false;
        this.mHasSceneFocus = true;
        this.mSceneCancelable = true;
        final Scene scene = this.mMainScene.getChildScene();
        // It expects a child scene to be attached, which is why Game checks hasChildScene before
        // calling it. The slide goes from 0 back to one camera width, and only when it ends is the
        // child scene removed.
        scene.registerEntityModifier(new MoveXModifier(0.5f, 0,
                SCREEN.CAMERA_WIDTH, new IEntityModifier.IEntityModifierListener() {

                    @Override
                    public void onModifierStarted(
                            IModifier<IEntity> pModifier, IEntity pItem) {
                    }

                    @Override
                    public void onModifierFinished(
                            IModifier<IEntity> pModifier, IEntity pItem) {
                        MBaseGameActivity.this.mMainScene.clearChildScene();
                    }

                }));
    }
}
