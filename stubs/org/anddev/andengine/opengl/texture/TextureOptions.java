// Stand-in for the GLES1 AndEngine API (no registry serves it): filtering is a drawing matter, so
// the options only name themselves.
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR = new TextureOptions();
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();

	private TextureOptions() {
	}
}
