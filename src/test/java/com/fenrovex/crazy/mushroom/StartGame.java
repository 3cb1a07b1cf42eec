/*
 * Launches the game through GameTestBase and prints what it shows: the screen class, its texts,
 * and each touch area with its image and position. It then prints the stored sound setting and the
 * state of all 24 levels.
 */
package com.fenrovex.crazy.mushroom;

import com.fenrovex.crazy.mushroom.utils.ManagePreferences;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.junit.Test;

/** The start command (mvn -q -Pstart test): launches the game and prints the screen it shows. */
public class StartGame extends GameTestBase {
	@Test
	public void start() {
		System.out.println("Screen: " + game.getScreen().getClass().getSimpleName());
		for (String text : texts()) {
			System.out.println("Text: " + text);
		}
		for (Shape area : scene().getTouchAreas()) {
			// Animated buttons also print their current tile, which for the sound button tells on
			// from off.
			String tile = area instanceof AnimatedSprite ? " tile " + ((AnimatedSprite) area).getCurrentTileIndex() : "";
			System.out.println("Button: " + ((BaseSprite) area).getTextureRegion() + tile + " at ("
					+ (int) area.getX() + ", " + (int) area.getY() + ")");
		}
		System.out.println("Stored: sound " + (ManagePreferences.getSound(game) ? "on" : "off"));
		for (int i = 0; i < 24; i++) {
			int score = ManagePreferences.getScoreOfState(game, i);
			// A negative stored score means the level is locked. Any other value is that level's
			// best score.
			System.out.println("Stored: level " + (i + 1) + " " + (score < 0 ? "locked" : "open, best score " + score));
		}
	}
}
