// Stand-in for the GLES1 AndEngine API (no registry serves it): only what this project calls.
package org.anddev.andengine.entity;

public interface IEntity {
	float getX();

	float getY();

	void setPosition(float pX, float pY);

	void setScaleX(float pScaleX);

	void setScaleY(float pScaleY);

	void attachChild(IEntity pEntity);

	void setParent(IEntity pEntity);

	void onUpdate(float pSecondsElapsed);

	void reset();

	/** Scene coordinates to this entity's own: the parents' positions and scales count. */
	float[] convertSceneToLocalCoordinates(float pX, float pY);
}
