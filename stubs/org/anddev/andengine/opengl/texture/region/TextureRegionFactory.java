// Stand-in for AndEngine's texture region factory: checks that the asset opens, then makes the
// region; nothing is decoded or uploaded.
package org.anddev.andengine.opengl.texture.region;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.Texture;

public class TextureRegionFactory {
	public static TextureRegion createFromAsset(Texture pTexture, Context pContext, String pAssetPath,
			int pTexturePositionX, int pTexturePositionY) {
		// This only checks that the asset opens, while AndEngine's factory also reads the image
		// size and adds the image to the texture.
		openAsset(pContext, pAssetPath);
		return new TextureRegion(pTexture, pAssetPath, pTexturePositionX, pTexturePositionY);
	}

	public static TiledTextureRegion createTiledFromAsset(Texture pTexture, Context pContext, String pAssetPath,
			int pTexturePositionX, int pTexturePositionY, int pTileColumns, int pTileRows) {
		openAsset(pContext, pAssetPath);
		return new TiledTextureRegion(pTexture, pAssetPath, pTexturePositionX, pTexturePositionY, pTileColumns,
				pTileRows);
	}

	private static void openAsset(Context pContext, String pAssetPath) {
		try {
			InputStream in = pContext.getAssets().open(pAssetPath);
			in.close();
		} catch (IOException e) {
			throw new IllegalArgumentException("Asset not found: " + pAssetPath, e);
		}
	}
}
