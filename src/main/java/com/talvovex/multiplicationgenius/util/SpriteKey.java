/*
 * A key for the tiled-region cache. Two keys match when the file name, row count and column count
 * are all equal.
 */
package com.talvovex.multiplicationgenius.util;

public class SpriteKey {
	public String 	FileName;
	public int 		RowCount;
	public int 		ColCount;
	
	public static final SpriteKey makeKey(String pFileName, int pRowCount, int pColCount) {
		SpriteKey key = new SpriteKey();
		key.FileName = pFileName;
		key.RowCount = pRowCount;
		key.ColCount = pColCount;
		return key;
	}
	
	@Override
	public boolean equals(Object obj) {
		// The other key's file name must not be null, because equals is called on it.
		SpriteKey other = (SpriteKey) obj;
		return 	other.FileName.equals(this.FileName) &&
				other.RowCount == this.RowCount &&
				other.ColCount == this.ColCount;
	}

	// Constant hash: all keys share one bucket, lookups rely on equals()
	@Override
	public int hashCode() {
		return 1;
	}
}
