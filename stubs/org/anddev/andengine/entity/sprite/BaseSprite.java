// Stand-in for AndEngine's sprite base (no drawing): a shape showing a texture region.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.opengl.buffer.BufferObject;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public abstract class BaseSprite extends Shape {
	protected final TextureRegion mTextureRegion;
	private final BufferObject mVertexBuffer = new BufferObject();

	public BaseSprite(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion) {
		super(pX, pY, pWidth, pHeight);
		mTextureRegion = pTextureRegion;
	}

	public TextureRegion getTextureRegion() {
		return mTextureRegion;
	}

	/**
	 * This buffer never holds vertices in this stub, unlike AndEngine's, which holds the sprite's
	 * quad.
	 */
	public BufferObject getVertexBuffer() {
		return mVertexBuffer;
	}
}
