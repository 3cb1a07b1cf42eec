/*
 * Gives each test a MainScreen started by Robolectric from the package's launcher intent and
 * helpers to drive it as a player would. frames advances the paused main looper in 16 ms steps,
 * which is what runs the engine, touch turns a scene point into view pixels and sends it to the
 * game's view, and entities, count and texts read what the current scene shows. Static game state
 * is reset before each launch, since it is kept between tests run in the same process.
 */
package com.fenrovex.crazy.mushroom;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.fenrovex.crazy.mushroom.utils.Definitions;
import com.fenrovex.crazy.mushroom.utils.resource.SoundManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the game from its launcher intent and drives it as a player would. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected ActivityController<MainScreen> controller;
	protected MainScreen game;

	@Before
	public void startGame() {
		// Static game state outlives an activity, as it would in one process.
		ChoiceMap.curPage = 1;
		// Every sound is released so none held by an earlier test carries over.
		for (int i = 0; i < Definitions.soundsArray.length; i++) {
			SoundManager.releaseSound(i);
		}
		launch();
	}

	protected void launch() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.fenrovex.crazy.mushroom");
		// setup takes the activity through create, start and resume.
		controller = Robolectric.buildActivity(MainScreen.class, intent).setup();
		game = controller.get();
		// About a second of frames lets the engine show its first screen before the test begins.
		frames(60);
	}

	/** Lets the engine run n frames of 16 ms. */
	protected void frames(int n) {
		// Advances the looper's clock and runs whatever falls due; frames(10) runs 160 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16L * n));
	}

	protected float width() {
		return game.getmEngine().getCamera().getWidth();
	}

	protected float height() {
		return game.getmEngine().getCamera().getHeight();
	}

	/** Sends a touch to the game's view where a finger would touch scene point (x, y). */
	protected void touch(int action, float x, float y) {
		// The engine's view is the first child of the content frame, since BaseGameActivity adds
		// its ad banner afterwards with addContentView.
		View view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		Camera camera = game.getmEngine().getCamera();
		// Scene units are scaled to view pixels; with a camera 800 wide on a view 1600 wide, scene
		// x 400 becomes 800.
		MotionEvent event = MotionEvent.obtain(0, 0, action, x * view.getWidth() / camera.getWidth(),
				y * view.getHeight() / camera.getHeight(), 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	protected void back() {
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	protected Scene scene() {
		return game.getmEngine().getScene();
	}

	/** The visible entities of every layer of the current scene, bottom first, each once. */
	protected Collection<Entity> entities() {
		// A LinkedHashSet keeps layer order and counts an entity found on two layers once.
		Collection<Entity> entities = new LinkedHashSet<Entity>();
		Scene scene = scene();
		for (int i = 0; i < scene.getLayerCount(); i++) {
			Layer layer = scene.getLayer(i);
			for (int j = 0; j < layer.getEntityCount(); j++) {
				if (layer.getEntity(j).isVisible()) {
					entities.add(layer.getEntity(j));
				}
			}
		}
		return entities;
	}

	/** How many visible sprites show the given image. */
	protected int count(String image) {
		int n = 0;
		for (Entity entity : entities()) {
			// Sprites are matched by their texture region's text equal to the image's asset path.
			if (entity instanceof BaseSprite && ((BaseSprite) entity).getTextureRegion().toString().equals(image)) {
				n++;
			}
		}
		return n;
	}

	protected List<String> texts() {
		List<String> texts = new ArrayList<String>();
		for (Entity entity : entities()) {
			if (entity instanceof Text) {
				texts.add(((Text) entity).getText());
			}
		}
		return texts;
	}
}
