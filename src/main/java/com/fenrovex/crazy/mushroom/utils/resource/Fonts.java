/*
 * Builds the game's text fonts from one bundled TrueType asset and registers each with the engine.
 * loadFonts calls loadFont once per size and colour. loadFont fills the static arrays at the given
 * id slot, so every instance shares the results. The screen's engine must already exist when
 * loadFont runs.
 */
package com.fenrovex.crazy.mushroom.utils.resource;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import com.fenrovex.crazy.mushroom.MainScreen;
import com.fenrovex.crazy.mushroom.utils.Definitions;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;

public class Fonts implements Definitions {
	public static Font[] font = new Font[MAX_FONT];
	public static Typeface[] typeface = new Typeface[MAX_FONT];
	public static Texture[] texture = new Texture[MAX_FONT];
	private MainScreen gameView;

	public Fonts(MainScreen gameView) {
		this.gameView = gameView;
	}

	public void loadFonts(Context context) {
		loadFont(FONT_40, "font/Droid.ttf", 40, context,
				Color.BLACK);
		loadFont(FONT_60, "font/Droid.ttf", 60, context,
				Color.BLACK);
		loadFont(FONT_35, "font/Droid.ttf", 35, context, Color.BLACK);
		loadFont(FONT_100, "font/Droid.ttf", 100, context,
				Color.WHITE);
		loadFont(FONT_20, "font/Droid.ttf", 20, context,
				Color.WHITE);
		
	}

	public void loadFont(int idFont, String path, int fontSrc,
			Context context, int fontColor) {
		// Each font gets its own 1024x128 texture. Glyphs are drawn bold at fontSrc pixels with
		// antialiasing. Both the texture and the font are handed to the engine's managers before
		// use.
		texture[idFont] = new Texture(1024, 128, TextureOptions.BILINEAR);
		typeface[idFont] = Typeface.createFromAsset(context.getAssets(), path);
		font[idFont] = new Font(texture[idFont], Typeface.create(
				typeface[idFont], Typeface.BOLD), fontSrc, true, fontColor);
		gameView.getmEngine().getTextureManager().loadTexture(texture[idFont]);
		gameView.getmEngine().getFontManager().loadFont(font[idFont]);
	}
}
