// Stand-in for the GLES1 AndEngine API (no registry serves it): only what this project calls.
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);
}
