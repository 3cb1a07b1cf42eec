// Stand-in for AndEngine's tiled texture region: a region cut into columns x rows tiles.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.Texture;

public class TiledTextureRegion extends TextureRegion {
	private final int mTileColumns, mTileRows;

	public TiledTextureRegion(Texture pTexture, String pAssetPath, int pX, int pY, int pTileColumns, int pTileRows) {
		super(pTexture, pAssetPath, pX, pY);
		mTileColumns = pTileColumns;
		mTileRows = pTileRows;
	}

	@Override
	public TiledTextureRegion clone() {
		return new TiledTextureRegion(mTexture, mAssetPath, mX, mY, mTileColumns, mTileRows);
	}
}
