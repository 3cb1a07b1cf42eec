/*
 * Loads and releases image assets as engine textures and hands out their regions. Each Image
 * describes one asset and its grid. Its load method creates a texture and two regions over the
 * same pixels: a tiled one split into numColumn by numRow cells, and one for the whole image.
 * loadImg then registers that texture with the engine. The static getters read regions from shared
 * image arrays by index, so they return null until the matching image has been loaded.
 */
package com.fenrovex.crazy.mushroom.utils.resource;

import android.content.Context;

import com.fenrovex.crazy.mushroom.MainScreen;
import com.fenrovex.crazy.mushroom.utils.Definitions;

import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Images implements Definitions {
	private MainScreen gameView;

	public static TiledTextureRegion getTiledTextureRegionMenuScreen(int index) {
		return menuImage[index].tiledTTRegion;
	}

	public static TextureRegion getTextureRegionMenuScreen(int index) {
		return menuImage[index].ttRegion;
	}

	public static TiledTextureRegion getTiledTextureRegionLoading(int index) {
		return loadingImage[index].tiledTTRegion;
	}

	public static TiledTextureRegion getTiledTextureRegionPlay(int index) {
		return playGameImage[index].tiledTTRegion;
	}
	public static TextureRegion getTextureRegionPlay(int index) {
		return playGameImage[index].ttRegion;
	}
	public static TextureRegion getTextureRegionMap(int index) {
		return mapImage[index].ttRegion;
	}
	public Images(MainScreen gameView) {
		this.gameView = gameView;
	}

	/**
	 * 
	 * @param img
	 *            images to load
	 */
	public void loadArrayTexture(Image[] img) {
		for (int i = 0; i < img.length; i++) {
			loadImg(img[i]);
		}
	}

	public void loadImg(Image image) {
		image.load(gameView.getContext());
		gameView.getmEngine().getTextureManager().loadTexture(image.texture);
	}

	/**
	 * 
	 * @param img
	 *            images to unload
	 */
	public void unloadArrayTexture(Image[] img) {
		for (int i = 0; i < img.length; i++) {
			unloadImg(img[i]);
		}
	}

	/**
	 * Expects a loaded image, because tiledTTRegion must be non-null here. Only the texture and
	 * the tiled region's buffer are released; the fields on the Image stay set.
	 */
	public void unloadImg(Image image) {
		gameView.getmEngine().getTextureManager().unloadTexture(image.texture);
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				image.tiledTTRegion.getTextureBuffer());
	}

	public static class Image {
		public String imgName;
		public int wT, hT;
		public int numColumn, numRow;
		public Texture texture;
		public TiledTextureRegion tiledTTRegion;
		public TextureRegion ttRegion;
		Context context;

		public Image(String name, int width, int height, int column, int row) {
			imgName = name;
			wT = width;
			hT = height;
			numColumn = column;
			numRow = row;
			texture = null;
			ttRegion = null;
			tiledTTRegion = null;
		}

		public void load(Context context) {
			// Runs only while texture is null, so repeat calls build nothing new and keep whatever
			// regions already exist.
			if (texture == null) {
				texture = new Texture(wT, hT,
						TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				if (tiledTTRegion == null) {
					// Cells divide the asset evenly, and both regions start at 0,0. For example, a
					// 256x128 asset with 4 columns and 2 rows gives 64x64 cells.
					tiledTTRegion = TextureRegionFactory.createTiledFromAsset(
							texture, context, imgName, 0, 0, numColumn, numRow);
				}
				if (ttRegion == null) {
					ttRegion = TextureRegionFactory.createFromAsset(texture,
							context, imgName, 0, 0);
				}
			}
		}

		public void unload() {
			ttRegion = null;
			tiledTTRegion = null;
		}
	}
}
