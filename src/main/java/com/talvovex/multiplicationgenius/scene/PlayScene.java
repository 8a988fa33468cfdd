/*
 * Runs one timed round of a multiplication quiz: a question "r x i", four answer buttons, a
 * per-question countdown, a level counter and a score. reset registers the one-second timer and
 * builds the first question through createLevel. A tap on a button, or the countdown reaching
 * zero, leads to answerTrue or answerFalse, which change score and level and play a feedback
 * animation. When that animation ends, effect swaps in the next question, and number4's
 * finishEffectShow is where taps and the countdown are switched back on. The flags isTouch and
 * isTimerPlay are the shared state that gates input and countdown between these steps.
 */
package com.talvovex.multiplicationgenius.scene;

import com.talvovex.multiplicationgenius.common.Constant;
import com.talvovex.multiplicationgenius.common.Resource;
import com.talvovex.multiplicationgenius.object.ObjectNumber;
import com.talvovex.multiplicationgenius.object.TextAlert;
import com.talvovex.multiplicationgenius.util.MBMText;
import com.talvovex.multiplicationgenius.util.SoundEngine;
import com.talvovex.multiplicationgenius.util.SpriteFactory;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.util.GLHelper;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.MathUtils;
import org.anddev.andengine.util.modifier.IModifier;

public class PlayScene extends Scene { 
	/* Control */ 
	private Boolean isTimerPlay = false;
	/**
	 * Taps are accepted only while this is true. The first tap clears it, so only one answer
	 * counts per question. The stop and sound buttons check it too, so they do nothing while
	 * feedback plays.
	 */
	private Boolean isTouch  =true;
	/**
	 * Product for the current question. Each button compares its number against it, and it is
	 * added to or taken from the score.
	 */
	private int result = 0;
	/**
	 * Seconds left for the current question. createLevel resets it to 20, and answerTrue uses it
	 * to pick the rating tier and time bonus.
	 */
	private int timePlay = 20; 
	/**
	 * A value of 0 turns on level-based difficulty in createLevel and score saving in pause.
	 */
	private int typePlay;
	private int levelCurrent = 1;
	private int scoreCurrent = 0;
	/* Entity */ 
	private Entity bg;
	/* Object */ 
	private MBMText mTextQuestion;
	/**
	 * These three HUD texts are re-centred on x 435, 345 and 198 at y 678 after every setText,
	 * because their width changes with the text.
	 */
	private ChangeableText mTextTime;
	private ChangeableText mTextLevel;
	private ChangeableText mTextScore;

	/**
	 * The four buttons sit at fixed positions, and the same coordinates are passed to answerTrue
	 * and set in answerFalse to place the floating alert.
	 */
	private ObjectNumber number1;
	private ObjectNumber number2;

	private ObjectNumber number3;
	private ObjectNumber number4;
	/**
	 * mTextAlert1 floats next to the chosen or correct button, while mTextAlert2 shows the time
	 * bonus at a fixed spot.
	 */
	private TextAlert mTextAlert1;
	private TextAlert mTextAlert2;
	// Effect
	private AnimatedSprite perfect;
	/**
	 * All four rating animations share one position and start hidden, so only the one being played
	 * is seen.
	 */
	private AnimatedSprite good;
	private AnimatedSprite soso;
	private AnimatedSprite bad;

	// Timer
	private TimerHandler timer = new TimerHandler(1f, true,
			new ITimerCallback() {

				@Override
				public void onTimePassed(final TimerHandler pTimerHandler) {
					// The timer ticks once a second but counts down only while isTimerPlay is set.
					// The touch handlers, answerFalse and pause clear that flag.
					if (isTimerPlay) {
						timePlay--;
						if (timePlay <= 0) {
							// The flags are cleared before answerFalse so that later ticks stop
							// counting down and taps are ignored while the feedback plays.
							isTimerPlay = false;
							isTouch = false;
							timePlay = 0;
							answerFalse();
						} else {
							mTextTime.setText(String.valueOf(timePlay));
							mTextTime.setPosition(
									435f - mTextTime.getWidth() / 2,
									678f - mTextTime.getHeight() / 2);

						}
					}
				}
			});

	/**
	 * Builds every child and registers the touch areas, but does not start the timer. reset must
	 * run before play begins.
	 */
	public PlayScene(int type) {
		typePlay = type;
		bg = new Entity();
		this.attachChild(bg);
		mTextQuestion = new MBMText("0", Resource.mBitmapFont);
		bg.attachChild(mTextQuestion);

		mTextTime = new ChangeableText(0, 0, Resource.mFontTime,
				"0", HorizontalAlign.CENTER, 10);
		mTextTime.setPosition(435f - mTextTime.getWidth() / 2,
				678f - mTextTime.getHeight() / 2);
		bg.attachChild(mTextTime);

		mTextLevel = new ChangeableText(0, 0, Resource.mFontTime, "0",
				HorizontalAlign.CENTER, 10);
		mTextLevel.setPosition(345f - mTextLevel.getWidth() / 2,
				678f - mTextLevel.getHeight() / 2);
		bg.attachChild(mTextLevel);

		mTextScore = new ChangeableText(0, 0, Resource.mFontTime, "00000",
				HorizontalAlign.CENTER, 10);
		mTextScore.setPosition(198f - mTextScore.getWidth() / 2,
				678f - mTextScore.getHeight() / 2);
		bg.attachChild(mTextScore);

		// Full-screen background sprite with dithering enabled when it is first drawn.
		this.setBackground(new SpriteBackground(new BaseSprite(0, 0,
				Constant.CAMERA_WIDTH, Constant.CAMERA_HEIGHT,
				SpriteFactory.shareFactory.preloadRegion("gfx/play/play.png")) {
			@Override
			protected void onInitDraw(GL10 pGL) {
				super.onInitDraw(pGL);
				GLHelper.enableDither(pGL);
			}
		}));

		// On a press while taps are allowed, clears isTouch and checks this button's number. A
		// correct answer stops the countdown and passes the button's own position to answerTrue. A
		// wrong one calls answerFalse, which stops the countdown itself. The handler returns true
		// so the press is consumed.
		number1 = new ObjectNumber(48, 361,SpriteFactory.shareFactory.preloadRegion("gfx/play/number_bg0.png"),bg){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()&& isTouch)
				{
					isTouch = false;
					if (getNumber() == result) {
						isTimerPlay = false;
						answerTrue(48,361);
					} else {
						answerFalse();
					}
					return true;
				}

				return false;
			}
		};
		// Same handling as number1, for the button at 48,496.
		number2 = new ObjectNumber(48, 496,SpriteFactory.shareFactory.preloadRegion("gfx/play/number_bg1.png"),bg){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()&& isTouch)
				{
					isTouch = false;
					if (getNumber() == result) {
						isTimerPlay = false;
						answerTrue(48,496);
					} else {
						answerFalse();
					}
					return true;
				}

				return false;
			}
		};
		// Same handling as number1, for the button at 260,361.
		number3 = new ObjectNumber(260, 361,SpriteFactory.shareFactory.preloadRegion("gfx/play/number_bg2.png"),bg){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()&& isTouch)
				{
					isTouch = false;
					if (getNumber() == result) {
						isTimerPlay = false;
						answerTrue(260,361);
					} else {
						answerFalse();
					}
					return true;
				}

				return false;
			}
		};
		// Same handling as number1, and this button also overrides the effect hooks.
		number4 = new ObjectNumber(260, 496,SpriteFactory.shareFactory.preloadRegion("gfx/play/number_bg3.png"),bg){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()&& isTouch)
				{
					isTouch = false;
					if (getNumber() == result) {
						isTimerPlay = false;
						answerTrue(260,496);
					} else {
						answerFalse();
					}
					return true;
				}

				return false;
			}
			@Override
			protected void finishEffectHidden(){
			}

			// Of the four buttons, only this one overrides this hook. It shows the level that the
			// last answer already incremented, then re-enables taps and the countdown for the new
			// question.
			@Override
			protected void finishEffectShow(){
				mTextLevel.setText(String.valueOf(levelCurrent));
				mTextLevel.setPosition(
						345f - mTextLevel.getWidth() / 2,
						678f - mTextLevel.getHeight() / 2);
				isTouch = true;

				isTimerPlay = true;
			}
		};
		
		// Each alert gets its own copy of the tiled region, so the two can animate separately.
		mTextAlert1 = new TextAlert(0,0,SpriteFactory.shareFactory.preloadTiledRegion("gfx/items/none.png", 2, 1).deepCopy()); 
		mTextAlert1.setVisible(false); 
		bg.attachChild(mTextAlert1); 
		
		mTextAlert2 = new TextAlert(0,0,SpriteFactory.shareFactory.preloadTiledRegion("gfx/items/none.png", 2, 1).deepCopy()); 
		mTextAlert2.setVisible(false); 
		bg.attachChild(mTextAlert2); 
		
		perfect = new AnimatedSprite(160,301,SpriteFactory.shareFactory.preloadTiledRegion("gfx/items/perfect.png", 9, 5));
		perfect.setScale(2);
		perfect.setVisible(false);
		bg.attachChild(perfect);
		good = new AnimatedSprite(160,301,SpriteFactory.shareFactory.preloadTiledRegion("gfx/items/good.png", 9, 5));
		good.setScale(2);
		good.setVisible(false);
		bg.attachChild(good);
		soso = new AnimatedSprite(160, 301,SpriteFactory.shareFactory.preloadTiledRegion("gfx/items/soso.png", 2, 5));
		soso.setScale(2);
		soso.setVisible(false);
		bg.attachChild(soso);
		bad = new AnimatedSprite(160, 301,SpriteFactory.shareFactory.preloadTiledRegion("gfx/items/bad.png", 2, 5));
		bad.setScale(2);
		bad.setVisible(false);
		bg.attachChild(bad);
		
		// Stop button: saves and halts the round through pause, then calls BackMenu.
		Sprite stop = new Sprite(443 - 60, 0,SpriteFactory.shareFactory.preloadRegion("gfx/items/stop.png")) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()&& isTouch) { 
					SoundEngine.shareEngine.playSound("mfx/touch.ogg"); 
					pause();
					BackMenu();
					return true;
				}
				return false;
			}
		};
		bg.attachChild(stop); 

		// Sound toggle: tile 0 means sound is on and tile 1 means it is off. The tile is flipped
		// together with the engine flag.
		final TiledSprite sound = new TiledSprite(443 - 131.35f, 0.65f,SpriteFactory.shareFactory.preloadTiledRegion("gfx/play/sound.png", 2, 1)) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()&& isTouch){
					SoundEngine.shareEngine.playSound("mfx/touch.ogg"); 
					if (SoundEngine.shareEngine.isSoundEnabled()) {
						SoundEngine.shareEngine.setSoundEnabled(false); 
						setCurrentTileIndex(1); 
					} else { 
						SoundEngine.shareEngine.setSoundEnabled(true); 
						setCurrentTileIndex(0); 
					}
					return true;
				}
				return false;
			}
		};
		bg.attachChild(sound); 

		// Without registration, taps never reach these sprites' onAreaTouched.
		this.registerTouchArea(stop);
		this.registerTouchArea(sound);
		this.registerTouchArea(number1);
		this.registerTouchArea(number2);
		this.registerTouchArea(number3);
		this.registerTouchArea(number4);

		// Matches the toggle's tile to the current sound setting.
		if (SoundEngine.shareEngine.isSoundEnabled()) {
			sound.setCurrentTileIndex(0);
		} else {
			sound.setCurrentTileIndex(1);
		}
	}

	/**
	 * Starts a new game. The timer is registered here because pause unregisters it.
	 */
	@Override
	public void reset() {
		Resource.idSceneCurrent = Constant.ID_PLAYSCENE;

		perfect.setVisible(false);
		good.setVisible(false);

		this.registerUpdateHandler(timer);

		// The first question is built at level 1, whatever level the last game reached.
		levelCurrent = 1;
		// createLevel also sets timePlay to 20, so the time shown next is 20.
		createLevel();
		mTextTime.setText(String.valueOf(timePlay));
		mTextTime.setPosition(
				435f - mTextTime.getWidth() / 2,
				678f - mTextTime.getHeight() / 2);
		mTextLevel.setText(String.valueOf(levelCurrent));
		mTextLevel.setPosition(
				345f - mTextLevel.getWidth() / 2,
				678f - mTextLevel.getHeight() / 2);
		scoreCurrent = 0;
		mTextScore.setText(String.valueOf(scoreCurrent));
		mTextScore.setPosition(
				198f - mTextScore.getWidth() / 2,
				678f - mTextScore.getHeight() / 2);
		isTimerPlay = true;
	}

	protected void BackMenu() {
	}

	/**
	 * x and y are the tapped button's position. The rating depends on time left: 18 or more gives
	 * perfect, 14 to 17 good, and less soso. Each animation's end listener hides its sprite and
	 * both alerts, then calls effect.
	 */
	public void answerTrue(float x ,float y){
		if (timePlay >= 18){
			perfect.setVisible(true);
			perfect.animate(70,false,new AnimatedSprite.IAnimationListener(){
				@Override
				public void onAnimationEnd(
						AnimatedSprite pAnimatedSprite){
					perfect.setVisible(false); 
					PlayScene.this.mTextAlert1.stopAnimation();
					PlayScene.this.mTextAlert2.stopAnimation();
					PlayScene.this.mTextAlert1.setVisible(false);
					PlayScene.this.mTextAlert2.setVisible(false);		
					effect();
				}});
		}else if (timePlay >= 14){
			good.setVisible(true);
			good.animate(70,false,new AnimatedSprite.IAnimationListener(){
				@Override
				public void onAnimationEnd(
						AnimatedSprite pAnimatedSprite){
					good.setVisible(false);
					PlayScene.this.mTextAlert1.stopAnimation();
					PlayScene.this.mTextAlert2.stopAnimation();
					PlayScene.this.mTextAlert1.setVisible(false);
					PlayScene.this.mTextAlert2.setVisible(false);		
					effect();
				}});
		}else {
			soso.setVisible(true);
			// soso is played with a loop count of 2 and 100 ms frames, while perfect and good play
			// once at 70 ms.
			soso.animate(100,2,new AnimatedSprite.IAnimationListener(){
				@Override
				public void onAnimationEnd(
						AnimatedSprite pAnimatedSprite){
					soso.setVisible(false);	
					PlayScene.this.mTextAlert1.stopAnimation();
					PlayScene.this.mTextAlert2.stopAnimation();
					PlayScene.this.mTextAlert1.setVisible(false);
					PlayScene.this.mTextAlert2.setVisible(false);	
					effect();
				}});
		}
		SoundEngine.shareEngine.playSound("mfx/sound_choose_true.ogg");
		// Score gains the product plus ten per second left. For example, 6 x 7 answered with 16
		// seconds left adds 42 + 160 = 202.
		scoreCurrent += result + timePlay * 10;
		mTextScore.setText(String.valueOf(scoreCurrent));
		mTextScore.setPosition(
				198f - mTextScore.getWidth() / 2,
				678f - mTextScore.getHeight() / 2);

		levelCurrent++;

		// The time bonus shows at a fixed point. The product alert is right-aligned to the tapped
		// button using number1's width.
		mTextAlert2.setText("+ " + String.valueOf(timePlay) + "x10",420,625);
		mTextAlert2.setVisible(true);
		mTextAlert2.animate(150);
		// Clears modifiers left from a previous alert before it is placed and animated again.
		mTextAlert1.clearEntityModifiers();
		mTextAlert1.setText("+ " + String.valueOf(result),x + number1.getWidth() - mTextAlert1.getWidth(),y);
		mTextAlert1.setVisible(true);
		mTextAlert1.animate(150);

	}

	/**
	 * Runs on a wrong tap or when time runs out. The level still advances, so a miss also moves on
	 * to the next question.
	 */
	public void answerFalse(){
		// The countdown stops while the feedback plays; finishEffectShow starts it again.
		isTimerPlay = false;
		SoundEngine.shareEngine.playSound("mfx/sound_choose_false.ogg");
		bad.setVisible(true);
		// When the animation ends, the highlight is cleared from all four buttons and the next
		// question is started through effect.
		bad.animate(100,2,new AnimatedSprite.IAnimationListener(){
			@Override
			public void onAnimationEnd(
					AnimatedSprite pAnimatedSprite){
				bad.setVisible(false);
				PlayScene.this.mTextAlert1.stopAnimation(); 
				PlayScene.this.mTextAlert1.setVisible(false); 
				PlayScene.this.number1.setEffect(false);
				PlayScene.this.number2.setEffect(false);
				PlayScene.this.number3.setEffect(false);
				PlayScene.this.number4.setEffect(false);
				effect();
			}
		});
		// The product is subtracted and the score is clamped at zero. For example, a score of 30
		// and a result of 42 gives -12, which becomes 0.
		scoreCurrent -= result;
		if(scoreCurrent<=0)
			scoreCurrent = 0 ;
		mTextScore.setText(String.valueOf(scoreCurrent));
		mTextScore.setPosition(
				198f - mTextScore.getWidth() / 2,
				678f - mTextScore.getHeight() / 2);
		levelCurrent++;

		float x = 0;
		float y = 0;

		// Highlight the button holding the correct answer
		if(number1.getNumber() == result){
			number1.setEffect(true);
			x = 48;
			y = 361;
		}else{
			if(number2.getNumber() == result ){
				number2.setEffect(true);
				x = 48;
				y = 496;
			}
			else{
				if(number3.getNumber() == result ){
					number3.setEffect(true);
					x = 260;
					y = 361;
				}else{
					number4.setEffect(true);
					x = 260;
					y = 496;
				}
			}
		}

		mTextAlert1.clearEntityModifiers();
		// Shows the lost points beside the correct button.
		mTextAlert1.setText("- " + String.valueOf(result),x + number1.getWidth() - mTextAlert1.getWidth(),y);
		mTextAlert1.setVisible(true);
		mTextAlert1.animate(150);
	}

	/**
	 * Squeezes the question horizontally from 1.5 to 0 over 0.7 s, with Y held at 2, while the
	 * four buttons run effectHidden.
	 */
	public void effect() {
		mTextQuestion.clearEntityModifiers();
		mTextQuestion.registerEntityModifier(new ScaleModifier(0.7f, 1.5f, 0,
				2, 2, new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(
					final IModifier<IEntity> pModifier,
					final IEntity pItem) {

			}

			@Override
			public void onModifierFinished(
					final IModifier<IEntity> pModifier,
					final IEntity pItem) {
				// The next question is built only once the old one is fully squeezed, so the text
				// swap is not visible.
				createLevel();
				// createLevel leaves scaleX at 1.5. Resetting it to 0 stops a full-size flash
				// before the 1 s grow back to 1.5.
				mTextQuestion.setScaleX(0);
				mTextQuestion.registerEntityModifier(new ScaleModifier(
						1f, 0, 1.5f, 2.0f, 2.0f));
			}
		}));

		number1.effectHidden();
		number2.effectHidden();
		number3.effectHidden();
		number4.effectHidden();



	}

	/**
	 * First picks r from Resource.ListRangeNumber and i from 1 to 12. In mode 0 these are narrowed
	 * by level: levels 1 to 5 use the first four entries with i up to 5, and beyond level 15 the
	 * index reaches 10 while i keeps 1 to 12. The list therefore needs at least 11 entries in that
	 * mode.
	 */
	public void createLevel() {
		int r = Resource.ListRangeNumber.get(MathUtils.random(0, Resource.ListRangeNumber.size()-1));
		int i = MathUtils.random(1, 12);
		// Difficulty grows with the level in the first play mode
		if(typePlay ==0){
			if(levelCurrent<=5){
				r = Resource.ListRangeNumber.get(MathUtils.random(0,3));
				i =	MathUtils.random(1, 5);
			}else if(levelCurrent<=10){
				r = Resource.ListRangeNumber.get(MathUtils.random(0,5));
				i =	MathUtils.random(1, 7);
			}else if(levelCurrent<=15){
				r = Resource.ListRangeNumber.get(MathUtils.random(0,8));
				i =	MathUtils.random(1, 5);
			}else{
				r = Resource.ListRangeNumber.get(MathUtils.random(0, 10));
			}
		}
		

		result = r * i;
		// Wrong answers derived from the question's factors
		int i2 = i - 1 == 0 ? 2 : i - 1;
		if(r == i)
			i2 = i + 1; 
		int a1 = r * i2;
		// Example with 6 x 7: i2 = 6, a1 = 36, a2 = 35, a3 = (42 + 35) / 3 + 1 = 26.
		int a2 = (r - 1) * i;		
		
		int a3 = ( result  + a2 ) / 3+1;

		// If the third wrong answer is 1 or equals another choice, it becomes a2 + result instead.
		if(a3 == 1 || a3 == a1  || a3 == a2|| a3 == result)
			a3 = a2 + result;

		ArrayList<Integer> listResult = new ArrayList<Integer>();
		listResult.add(result);
		listResult.add(a2);
		listResult.add(a1);
		listResult.add(a3);

		// Deals the four values in random order. Each pick is removed by the position indexOf
		// finds for the shown number, so later picks draw only from what remains.
		number1.setText(listResult.get(MathUtils.random(0, 3)));
		listResult.remove(listResult.indexOf(number1.getNumber()));
		number2.setText(listResult.get(MathUtils.random(0, 2)));
		listResult.remove(listResult.indexOf(number2.getNumber()));
		number3.setText(listResult.get(MathUtils.random(0, 1)));
		listResult.remove(listResult.indexOf(number3.getNumber()));
		number4.setText(listResult.get(0));

		mTextQuestion.setText(String.valueOf(r) + " x "+ String.valueOf(i));

		// Scaling around the text's centre keeps the question centred on 244,207 while effect
		// scales it.
		mTextQuestion.setScaleCenterX(mTextQuestion.getWidth() / 2);
		mTextQuestion.setScaleCenterY(mTextQuestion.getHeight() / 2);
		mTextQuestion.setScaleX(1.5f);
		mTextQuestion.setScaleY(2.0f);

		mTextQuestion.setPosition(244f - mTextQuestion.getWidth() / 2,
				207f - mTextQuestion.getHeight() / 2);

		// Every new question starts with a fresh 20-second countdown.
		timePlay = 20;
		mTextTime.setText(String.valueOf(timePlay));
		mTextTime.setPosition(
				435f - mTextTime.getWidth() / 2,
				678f - mTextTime.getHeight() / 2);

	}  

	/**
	 * The score is saved only in mode 0. isTouch is set so taps work once play resumes. The timer
	 * is unregistered, so reset must run again to restart the countdown.
	 */
	public void pause() {
		if(typePlay ==0 ){
			SoundEngine.shareEngine.saveScore(getScoreCurrent());
		}
		isTouch = true;
		mTextAlert1.stopAnimation();
		mTextAlert2.stopAnimation();
		mTextAlert1.setVisible(false);
		mTextAlert2.setVisible(false);
		isTimerPlay = false;
		unregisterUpdateHandler(timer);
		bg.clearEntityModifiers();
		bg.setRotation(0);
	}

	/**
	 * Read by pause when saving the score.
	 */
	public int getScoreCurrent() {
		return scoreCurrent;
	}

}
