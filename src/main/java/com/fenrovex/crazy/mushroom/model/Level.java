/*
 * Builds and runs one level on layer 1 of the play scene: loadLevel lays out the fixed scenery and
 * a static ground body, adds the objects whose level field matches, and registers a per-frame
 * check. addMush adds each fired mushroom as a dynamic circle body tied to its sprite and records
 * it. When a mushroom centre first falls inside the basket, pass saves the best score, unlocks the
 * next level and draws the pass dialog on the top layer. setScene, setmPhysicsWorld and setLevel
 * must be called before loadLevel, and the first two before addMush, since both read those fields.
 */
package com.fenrovex.crazy.mushroom.model;

import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.fenrovex.crazy.mushroom.PlayScreen;
import com.fenrovex.crazy.mushroom.utils.Definitions;
import com.fenrovex.crazy.mushroom.utils.ManagePreferences;
import com.fenrovex.crazy.mushroom.utils.resource.Fonts;
import com.fenrovex.crazy.mushroom.utils.resource.Images;
import com.fenrovex.crazy.mushroom.utils.resource.SoundManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Builds one level from assets/levels.txt (one object a line: ID NAME POS_X POS_Y VEL_X VEL_Y
 * ANGLE, ID being the level) on layer 1 of the play scene, fires the mushrooms and shows the pass
 * dialog once one of them lands in the basket.
 */
public class Level implements Definitions {
	private static final String LEVEL_FILE = "levels.txt";
	/** Launch speeds (0 to 9000) are divided by this to give meters a second. */
	private static final float VELOCITY_RATIO = 320;
	/**
	 * Thickness in pixels of each of the basket's three static walls; checkBacket also uses it to
	 * narrow the catch area to the space between the side walls.
	 */
	private static final float BACKET_WALL = 4;

	public float canonPosY;

	private final PlayScreen playScreen;
	private final float screenWidth;
	private final float screenHeight;
	private Scene mScene;
	private FixedStepPhysicsWorld mPhysicsWorld;
	private int level;
	private Sprite canon;
	private Sprite backet;
	/**
	 * Every mushroom fired in this level, never removed, so checkBacket scans all of them on each
	 * frame.
	 */
	private final List<Shape> mushrooms = new ArrayList<Shape>();
	/**
	 * Set once the level is passed; from then on the update handler stops calling checkBacket, so
	 * pass runs only once.
	 */
	private boolean showPass = false;

	public Level(PlayScreen playScreen, float screenWidth, float screenHeight) {
		this.playScreen = playScreen;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		// Top of the canon sprite: its centre sits CANON_HEIGHT / 2 lower, on the foundation's top
		// edge, and the foundation's bottom meets the ground's top at screenHeight - GROUND.
		canonPosY = screenHeight - GROUND - FOUNDATION_HEIGHT - CANON_HEIGHT / 2;
	}

	public void setScene(Scene mScene) {
		this.mScene = mScene;
	}

	public void setmPhysicsWorld(FixedStepPhysicsWorld mPhysicsWorld) {
		this.mPhysicsWorld = mPhysicsWorld;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public boolean getShowPass() {
		return showPass;
	}

	/**
	 * Each call adds a fresh set of entities and registers another update handler, so it is meant
	 * to run once per scene.
	 */
	public void loadLevel() {
		Layer layer = mScene.getLayer(1);
		// Added first, so the entities added after it on layer 1 draw over it.
		layer.addEntity(new Sprite(0, 0, screenWidth, screenHeight, Images.getTextureRegionPlay(PLAY_IMG_BACKGROUND)));
		Sprite ground = new Sprite(0, screenHeight - GROUND, screenWidth, GROUND,
				Images.getTextureRegionPlay(PLAY_IMG_GROUND));
		// The ground is a static body so that mushrooms and dynamic boxes come to rest on it.
		addBody(ground, BodyType.StaticBody);
		layer.addEntity(ground);
		// The foundation is 50 wide and centred on x 70, under the canon, which is centred on the
		// same x.
		layer.addEntity(new Sprite(70 - 25, canonPosY + CANON_HEIGHT / 2, 50, FOUNDATION_HEIGHT,
				Images.getTextureRegionPlay(PLAY_IMG_FOUNDATION)));
		canon = new Sprite(70 - CANON_WIDTH / 2, canonPosY, CANON_WIDTH, CANON_HEIGHT,
				Images.getTextureRegionPlay(PLAY_IMG_CANON));
		layer.addEntity(canon);

		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					playScreen.gameView.getAssets().open(LEVEL_FILE)));
			String line;
			while ((line = reader.readLine()) != null) {
				// Fields may be separated by any run of spaces or tabs; a line with the wrong
				// field count is skipped before ID is parsed, but a field that is not a number
				// throws NumberFormatException out of loadLevel, as only IOException is caught.
				String[] field = line.trim().split("\\s+");
				if (field.length == NUMBER_FIELD_POISITION && Integer.parseInt(field[ID]) == level) {
					addObject(field[NAME], Float.parseFloat(field[POS_X]), Float.parseFloat(field[POS_Y]),
							new Vector2(Float.parseFloat(field[VEL_X]), Float.parseFloat(field[VEL_Y])),
							Float.parseFloat(field[ANGLE]));
				}
			}
			reader.close();
		} catch (IOException e) {
			// On a read failure the level keeps only the scenery added above and has no basket.
			Log.e("Level", "cannot read " + LEVEL_FILE, e);
		}

		mScene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				// backet stays null when the level has no FINISH line, and checkBacket would then
				// fail on backet.getX().
				if (!showPass && backet != null) {
					checkBacket();
				}
			}

			@Override
			public void reset() {
			}
		});
	}

	private void addObject(String name, float x, float y, Vector2 velocity, float angle) {
		Sprite sprite;
		BodyType type = BodyType.StaticBody;
		if (FINISH.equals(name)) {
			// The basket sprite is drawn but has no body; the three wall sprites below only give
			// sizes to the bodies and are never added to a layer. The basket ignores the velocity
			// and angle fields.
			backet = new Sprite(x, y, BACKET_WIDTH, BACKET_HEIGHT, Images.getTextureRegionPlay(PLAY_IMG_BACKET));
			mScene.getLayer(1).addEntity(backet);
			// Two walls and a bottom make the cup, so a mushroom can only drop in from above.
			addBody(new Sprite(x, y, BACKET_WALL, BACKET_HEIGHT, backet.getTextureRegion()), type);
			addBody(new Sprite(x + BACKET_WIDTH - BACKET_WALL, y, BACKET_WALL, BACKET_HEIGHT,
					backet.getTextureRegion()), type);
			addBody(new Sprite(x, y + BACKET_HEIGHT - BACKET_WALL, BACKET_WIDTH, BACKET_WALL,
					backet.getTextureRegion()), type);
			return;
		} else if (STICK.equals(name)) {
			sprite = new Sprite(x, y, STICK_WIDTH, STICK_HEIGHT, Images.getTextureRegionPlay(PLAY_IMG_L_STICK));
		} else if (STATIC_BOX.equals(name)) {
			sprite = new Sprite(x, y, BOX_BIG_WIDTH, BOX_BIG_HEIGHT, Images.getTextureRegionPlay(PLAY_IMG_STATIC_BOX));
		} else if (DYNAMIC_BOX.equals(name)) {
			sprite = new Sprite(x, y, BOX_WIDTH, BOX_HEIGHT, Images.getTextureRegionPlay(PLAY_IMG_BOX));
			type = BodyType.DynamicBody;
		} else {
			Log.w("Level", "unknown object " + name);
			return;
		}
		sprite.setRotation(angle);
		Body body = addBody(sprite, type);
		// Velocities from the file are in pixels a second and are converted to the meters a second
		// the physics body expects.
		body.setLinearVelocity(velocity.x / PhysicsFactory.PIXEL_TO_METER_RATIO,
				velocity.y / PhysicsFactory.PIXEL_TO_METER_RATIO);
		mScene.getLayer(1).addEntity(sprite);
		// Static objects never move, so only the dynamic box needs a connector to make its sprite
		// follow its body.
		if (type == BodyType.DynamicBody) {
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sprite, body));
		}
	}

	private Body addBody(Shape shape, BodyType type) {
		// Density 1, elasticity 0.3, friction 0.5, the same values addMush gives the mushrooms.
		FixtureDef fixture = PhysicsFactory.createFixtureDef(1, 0.3f, 0.5f);
		return PhysicsFactory.createBoxBody(mPhysicsWorld, shape, type, fixture);
	}

	public void setCanonRotation(float rotation) {
		canon.setRotation(rotation);
	}

	/** Fires one mushroom centred on (x, y), turned by angle degrees, launched along velocity. */
	public void addMush(float x, float y, float w, float h, TiledTextureRegion region, Vector2 velocity, float angle) {
		// The region is cloned because the current tile lives in the region, so sharing one would
		// make every mushroom show the same frame; x and y are shifted from centre to top-left.
		AnimatedSprite mushroom = new AnimatedSprite(x - w / 2, y - h / 2, w, h, region.clone());
		mushroom.setRotation(angle);
		Body body = PhysicsFactory.createCircleBody(mPhysicsWorld, mushroom, BodyType.DynamicBody,
				PhysicsFactory.createFixtureDef(1, 0.3f, 0.5f));
		// For example, a launch velocity of (6400, -3200) becomes (20, -10) meters a second.
		body.setLinearVelocity(velocity.x / VELOCITY_RATIO, velocity.y / VELOCITY_RATIO);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mushroom, body));
		mScene.getLayer(1).addEntity(mushroom);
		mushrooms.add(mushroom);
	}

	private void checkBacket() {
		for (Shape mushroom : mushrooms) {
			// The test uses the mushroom's centre taken from its sprite, which the physics
			// connector keeps on the body's position.
			float cx = mushroom.getX() + mushroom.getWidth() / 2;
			float cy = mushroom.getY() + mushroom.getHeight() / 2;
			// The centre must lie strictly between the inner faces of the two side walls and
			// anywhere within the basket's height; with the basket at x 400, cx 404 misses and cx
			// 405 counts.
			if (cx > backet.getX() + BACKET_WALL && cx < backet.getX() + BACKET_WIDTH - BACKET_WALL
					&& cy > backet.getY() && cy < backet.getY() + BACKET_HEIGHT) {
				pass();
				return;
			}
		}
	}

	/** The score of a pass after numberMushroom shots and time seconds left of MAX_TIME. */
	private static int getScore(int numberMushroom, int time) {
		// One shot with time equal to MAX_TIME gives MAX_SCORE_BY_MUSHROOM; each further shot
		// takes off SCORE_BY_MUSHROOM and each second used takes off SCORE_BY_TIME, with
		// MIN_SCORE_BY_MUSHROOM as the floor.
		int score = MAX_SCORE_BY_MUSHROOM - SCORE_BY_MUSHROOM * (numberMushroom - 1)
				- SCORE_BY_TIME * (MAX_TIME - time);
		return Math.max(score, MIN_SCORE_BY_MUSHROOM);
	}

	private void pass() {
		// Set before anything else so that the update handler skips the basket check on later
		// frames.
		showPass = true;
		SoundManager.playSound(playScreen.gameView, 4, 0);
		int score = getScore(playScreen.numberMushRoom, playScreen.time);
		// Only a higher score replaces the stored one, so replaying a level never lowers its best.
		if (score > ManagePreferences.getScoreOfState(playScreen.gameView, level)) {
			ManagePreferences.setScoreOfState(playScreen.gameView, level, score);
		}
		// A stored -1 marks a locked level; it becomes 0 so it opens on the map, while a next
		// level already holding a score keeps it, and nothing is stored beyond MAX_STATE.
		if (level + 1 < MAX_STATE && ManagePreferences.getScoreOfState(playScreen.gameView, level + 1) == -1) {
			ManagePreferences.setScoreOfState(playScreen.gameView, level + 1, 0);
		}
		showPassDialog(score);
	}

	private void showPassDialog(int score) {
		Layer layer = mScene.getTopLayer();
		float left = screenWidth / 2 - PASS_DIALOG_WIDTH / 2;
		// The dialog is 260 high, so starting 130 above the centre places it in the middle of the
		// screen.
		float top = screenHeight / 2 - 130;
		layer.addEntity(new Sprite(left, top, PASS_DIALOG_WIDTH, 260, Images.getTextureRegionPlay(PLAY_IMG_POPUP_BG)));

		// A pass always shows at least one lit star: STAR_1 or more gives two and STAR_2 or more
		// gives three.
		int star = score >= STAR_2 ? 3 : score >= STAR_1 ? 2 : 1;
		for (int i = 0; i < 3; i++) {
			float slot = left + 15 + i * PASS_STAR_WIDTH;
			if (i < star) {
				layer.addEntity(new Sprite(slot, top + 10, PASS_STAR_WIDTH, PASS_STAR_WIDTH,
						Images.getTextureRegionPlay(PLAY_IMG_STAR)));
			} else {
				// Unlit stars are drawn smaller and moved in by half the size difference, so they
				// stay centred in the same slot as a lit star.
				float inset = (PASS_STAR_WIDTH - PASS_BLACK_STAR_WIDTH) / 2;
				layer.addEntity(new Sprite(slot + inset, top + 10 + inset, PASS_BLACK_STAR_WIDTH,
						PASS_BLACK_STAR_WIDTH, Images.getTextureRegionPlay(PLAY_IMG_BLACK_STAR)));
			}
		}
		SoundManager.playSound(playScreen.gameView, 3, 0);

		// The text's width is known only once it is built, so it is created at x 0 and then moved
		// to centre it.
		Text scoreText = new Text(0, top + 110, Fonts.font[FONT_35], "Score: " + score);
		scoreText.setPosition(screenWidth / 2 - scoreText.getWidth() / 2, top + 110);
		scoreText.setColor(0, 0, 0);
		layer.addEntity(scoreText);

		// The button row sits 15 pixels above the dialog's bottom edge at top + 260.
		float buttonY = top + 260 - 15 - PASS_BUTTON_WIDTH;
		// The last level gets no Next button; Replay stays centred and Menu stays at the right
		// either way.
		if (level + 1 < MAX_STATE) {
			addPassButton(left + 30, buttonY, PLAY_IMG_NEXT, level + 1);
		}
		addPassButton(screenWidth / 2 - PASS_BUTTON_WIDTH / 2, buttonY, PLAY_IMG_RELAY, level);
		addPassButton(left + PASS_DIALOG_WIDTH - 30 - PASS_BUTTON_WIDTH, buttonY, PLAY_IMG_MENU, -1);
	}

	/** A pass dialog button that opens level goLevel, or the map when goLevel is -1. */
	private void addPassButton(float x, float y, int image, final int goLevel) {
		TextureRegion region = Images.getTextureRegionPlay(image);
		Sprite button = new Sprite(x, y, PASS_BUTTON_WIDTH, PASS_BUTTON_WIDTH, region) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only the release acts; returning true for every action keeps the touch from
				// reaching entities below.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					SoundManager.playSound(playScreen.gameView, 1, 0);
					if (goLevel < 0) {
						playScreen.gotoMenu();
					} else {
						playScreen.gotoLevel(goLevel);
					}
				}
				return true;
			}
		};
		mScene.getTopLayer().addEntity(button);
		// Without registering it as a touch area the scene would never deliver taps to the button.
		mScene.registerTouchArea(button);
	}
}
