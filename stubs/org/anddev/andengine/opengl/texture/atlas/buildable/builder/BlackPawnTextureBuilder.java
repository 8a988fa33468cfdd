// Stand-in for the GLES1 AndEngine API (no registry serves it): packs the images into the atlas by
// splitting the free space into a binary tree, largest images first.
package org.anddev.andengine.opengl.texture.atlas.buildable.builder;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.atlas.ITextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.buildable.BuildableTextureAtlas.TextureAtlasSourceWithLocationCallback;
import org.anddev.andengine.opengl.texture.source.ITextureAtlasSource;

public class BlackPawnTextureBuilder<S extends ITextureAtlasSource, T extends ITextureAtlas<S>> implements ITextureBuilder<S, T> {
	private final int mTextureAtlasSourceSpacing;

	public BlackPawnTextureBuilder(final int pTextureAtlasSourceSpacing) {
		this.mTextureAtlasSourceSpacing = pTextureAtlasSourceSpacing;
	}

	@Override
	public void pack(final T pTextureAtlas, final ArrayList<TextureAtlasSourceWithLocationCallback<S>> pSources)
			throws TextureAtlasSourcePackingException {
		final ArrayList<TextureAtlasSourceWithLocationCallback<S>> sources = new ArrayList<TextureAtlasSourceWithLocationCallback<S>>(pSources);
		// The sort runs on a copy, so the caller's list keeps its order, and it orders by area;
		// AndEngine sorts the list it is given in place, by width and then height, largest first.
		sources.sort((a, b) -> Integer.compare(area(b.getTextureAtlasSource()), area(a.getTextureAtlasSource())));
		final int spacing = this.mTextureAtlasSourceSpacing;
		// The spacing follows each image, so the free space reaches it past the atlas's edges.
		final Node root = new Node(0, 0, pTextureAtlas.getWidth() + spacing, pTextureAtlas.getHeight() + spacing);
		for (final TextureAtlasSourceWithLocationCallback<S> entry : sources) {
			final S source = entry.getTextureAtlasSource();
			final Node node = root.insert(source.getWidth() + spacing, source.getHeight() + spacing);
			if (node == null) {
				throw new TextureAtlasSourcePackingException("Could not pack a " + source.getWidth() + "x"
						+ source.getHeight() + " source into a " + pTextureAtlas.getWidth() + "x"
						+ pTextureAtlas.getHeight() + " atlas.");
			}
			pTextureAtlas.addTextureAtlasSource(source, node.mX, node.mY);
			entry.getCallback().onCallback(source);
		}
	}

	private static int area(final ITextureAtlasSource pSource) {
		return pSource.getWidth() * pSource.getHeight();
	}

	private static class Node {
		private final int mX, mY, mWidth, mHeight;
		private Node mChildA, mChildB;
		private boolean mOccupied;

		Node(final int pX, final int pY, final int pWidth, final int pHeight) {
			this.mX = pX;
			this.mY = pY;
			this.mWidth = pWidth;
			this.mHeight = pHeight;
		}

		/** Takes a free rectangle of this size in this node, or returns null. */
		Node insert(final int pWidth, final int pHeight) {
			if (this.mChildA != null) {
				final Node node = this.mChildA.insert(pWidth, pHeight);
				return node != null ? node : this.mChildB.insert(pWidth, pHeight);
			}
			if (this.mOccupied || pWidth > this.mWidth || pHeight > this.mHeight) {
				return null;
			}
			if (pWidth == this.mWidth && pHeight == this.mHeight) {
				this.mOccupied = true;
				return this;
			}
			if (this.mWidth - pWidth > this.mHeight - pHeight) {
				this.mChildA = new Node(this.mX, this.mY, pWidth, this.mHeight);
				this.mChildB = new Node(this.mX + pWidth, this.mY, this.mWidth - pWidth, this.mHeight);
			} else {
				this.mChildA = new Node(this.mX, this.mY, this.mWidth, pHeight);
				this.mChildB = new Node(this.mX, this.mY + pHeight, this.mWidth, this.mHeight - pHeight);
			}
			return this.mChildA.insert(pWidth, pHeight);
		}
	}
}
