// Stand-in for the GLES1 AndEngine API (no registry serves it): only what this project calls.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/** Steps through every tile of its region, each for the given milliseconds, on update. */
public class AnimatedSprite extends TiledSprite {
	private static final int LOOP_CONTINUOUSLY = -1;

	private boolean mAnimationRunning;
	private long mFrameDuration;
	private int mPlaysLeft;
	private float mAnimationProgress;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}

	/** Loops until stopped. */
	public AnimatedSprite animate(final long pFrameDurationEach) {
		return this.animate(pFrameDurationEach, LOOP_CONTINUOUSLY, null);
	}

	/** Loops, or plays every tile once and then calls the listener. */
	public AnimatedSprite animate(final long pFrameDurationEach, final boolean pLoop,
			final IAnimationListener pAnimationListener) {
		return this.animate(pFrameDurationEach, pLoop ? LOOP_CONTINUOUSLY : 1, pAnimationListener);
	}

	/** Plays every tile pLoopCount times, then calls the listener. */
	public AnimatedSprite animate(final long pFrameDurationEach, final int pLoopCount,
			final IAnimationListener pAnimationListener) {
		this.mFrameDuration = pFrameDurationEach;
		this.mPlaysLeft = pLoopCount;
		this.mAnimationListener = pAnimationListener;
		this.mAnimationProgress = 0;
		this.mAnimationRunning = true;
		this.setCurrentTileIndex(0);
		return this;
	}

	public void stopAnimation() {
		this.mAnimationRunning = false;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!this.mAnimationRunning) {
			return;
		}
		final int tileCount = this.getTextureRegion().getTileCount();
		final float playSeconds = tileCount * this.mFrameDuration / 1000f;
		this.mAnimationProgress += pSecondsElapsed;
		while (this.mAnimationRunning && this.mAnimationProgress >= playSeconds) {
			this.mAnimationProgress -= playSeconds;
			if (this.mPlaysLeft != LOOP_CONTINUOUSLY && --this.mPlaysLeft <= 0) {
				this.mAnimationRunning = false;
			}
		}
		if (this.mAnimationRunning) {
			final int frame = (int) (this.mAnimationProgress * 1000 / this.mFrameDuration);
			this.setCurrentTileIndex(Math.min(frame, tileCount - 1));
		} else if (this.mAnimationListener != null) {
			this.mAnimationListener.onAnimationEnd(this);
		}
	}

	public interface IAnimationListener {
		void onAnimationEnd(AnimatedSprite pAnimatedSprite);
	}
}
