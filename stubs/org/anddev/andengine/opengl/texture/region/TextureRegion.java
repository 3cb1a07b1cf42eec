// Stand-in for AndEngine's texture region: the asset it was read from, placed on a texture.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.buffer.BufferObject;
import org.anddev.andengine.opengl.texture.Texture;

public class TextureRegion {
	protected final Texture mTexture;
	protected final String mAssetPath;
	protected final int mX, mY;
	private final BufferObject mTextureBuffer = new BufferObject();

	/**
	 * Unlike AndEngine's region, this one keeps no width or height.
	 */
	public TextureRegion(Texture pTexture, String pAssetPath, int pX, int pY) {
		mTexture = pTexture;
		mAssetPath = pAssetPath;
		mX = pX;
		mY = pY;
	}

	public BufferObject getTextureBuffer() {
		return mTextureBuffer;
	}

	@Override
	public TextureRegion clone() {
		return new TextureRegion(mTexture, mAssetPath, mX, mY);
	}

	@Override
	public String toString() {
		return mAssetPath;
	}
}
