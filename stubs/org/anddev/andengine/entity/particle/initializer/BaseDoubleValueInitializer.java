// Stand-in for the GLES1 AndEngine API (no registry serves it): only what this project calls.
package org.anddev.andengine.entity.particle.initializer;

import org.anddev.andengine.entity.particle.Particle;
import org.anddev.andengine.util.MathUtils;

/** Picks one value in each of its two ranges for a particle and hands both to the subclass. */
public abstract class BaseDoubleValueInitializer {
	private final float mMinValue, mMaxValue, mMinValueB, mMaxValueB;

	public BaseDoubleValueInitializer(final float pMinValue, final float pMaxValue, final float pMinValueB,
			final float pMaxValueB) {
		this.mMinValue = pMinValue;
		this.mMaxValue = pMaxValue;
		this.mMinValueB = pMinValueB;
		this.mMaxValueB = pMaxValueB;
	}

	public void onInitializeParticle(final Particle pParticle) {
		this.onInitializeParticle(pParticle, MathUtils.random(this.mMinValue, this.mMaxValue),
				MathUtils.random(this.mMinValueB, this.mMaxValueB));
	}

	protected abstract void onInitializeParticle(Particle pParticle, float pValueA, float pValueB);
}
