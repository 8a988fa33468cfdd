// Stand-in for the GLES1 AndEngine API (no registry serves it): logs the update rate each second.
package org.anddev.andengine.entity.util;

import android.util.Log;

public class FPSLogger extends FPSCounter {
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (this.mSecondsElapsed >= 1) {
			Log.d("AndEngine", "FPS: " + this.getFPS());
			this.mSecondsElapsed = 0;
			this.mFrames = 0;
		}
	}
}
