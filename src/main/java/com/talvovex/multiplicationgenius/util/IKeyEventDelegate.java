/*
 * Callback that receives an Android key-down event together with its key code.
 */
package com.talvovex.multiplicationgenius.util;

import android.view.KeyEvent;

public interface IKeyEventDelegate {
	public void onKeyDown(int pKeyCode, KeyEvent pEvent);
}
