/*
 * Builds an in-game slide-out menu on the scene's top layer: a full-screen dimming rectangle, a
 * panel parked just left of the screen, three buttons that move with the panel, and a tail button
 * that opens or closes it. A tail tap only starts a slide, setting status 1 or 3; a per-frame
 * update handler then moves the panel until it lands and sets status 2 or 0. Panel buttons act
 * only while status is 2, and every status change goes through setStatus, which sets the dimming
 * and tells the listener.
 */
package com.fenrovex.crazy.mushroom.model;

import com.fenrovex.crazy.mushroom.ChoiceMap;
import com.fenrovex.crazy.mushroom.MainScreen;
import com.fenrovex.crazy.mushroom.PlayScreen;
import com.fenrovex.crazy.mushroom.utils.Definitions;
import com.fenrovex.crazy.mushroom.utils.ManagePreferences;
import com.fenrovex.crazy.mushroom.utils.resource.SoundManager;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * In-game menu: the tail button at (x, y) slides a panel of width popupWidth in from the left,
 * holding the Menu, Replay and Sound buttons. Status 0 is closed, 1 opening, 2 open, 3 closing.
 */
public class PopupMenu implements Definitions {
	private static final float TAIL_SIZE = 40;
	private static final float SLIDE_STEP = 25;

	/**
	 * Covers the whole screen; setStatus keeps it invisible while closed and half-opaque
	 * otherwise. It is not a touch area.
	 */
	public Shape transparent;

	private final MainScreen gameView;
	private final float screenWidth;
	private final float screenHeight;
	private final int level;
	private final PopupMenuListener listener;
	private final float popupWidth;
	private final Sprite background;
	private final BaseSprite[] buttons = new BaseSprite[3];
	private int status = 0;

	public PopupMenu(Scene mScene, MainScreen gameView, float x, float y, float screenWidth, float screenHeight,
			float popupWidth, float popupHeight, TextureRegion tail, TextureRegion popupBg, TextureRegion menu,
			TextureRegion replay, TiledTextureRegion sound, boolean left, int level, PopupMenuListener listener) {
		this.gameView = gameView;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		this.popupWidth = popupWidth;
		this.level = level;
		this.listener = listener;

		transparent = new Rectangle(0, 0, screenWidth, screenHeight);
		transparent.setColor(0.2f, 0.2f, 0.2f);
		transparent.setAlpha(0);
		background = new Sprite(-popupWidth, 0, popupWidth, popupHeight, popupBg);
		buttons[0] = new Sprite(0, 0, BUTTON_OPTION_WIDTH, BUTTON_OPTION_HEIGHT, menu) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (isOpenedUp(pSceneTouchEvent)) {
					// Leaves the level for the level map built at the same screen size.
					PopupMenu.this.gameView.setScreen(new ChoiceMap(PopupMenu.this.gameView, PopupMenu.this.screenWidth,
							PopupMenu.this.screenHeight));
				}
				return true;
			}
		};
		buttons[1] = new Sprite(0, 0, BUTTON_OPTION_WIDTH, BUTTON_OPTION_HEIGHT, replay) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (isOpenedUp(pSceneTouchEvent)) {
					// Replay builds a new PlayScreen for the same level rather than resetting this
					// one.
					PopupMenu.this.gameView.setScreen(new PlayScreen(PopupMenu.this.gameView, PopupMenu.this.screenWidth,
							PopupMenu.this.screenHeight, PopupMenu.this.level));
				}
				return true;
			}
		};
		// Tile 0 is sound on and tile 1 sound off, as on the main menu's sound button.
		AnimatedSprite soundButton = new AnimatedSprite(0, 0, BUTTON_OPTION_WIDTH, BUTTON_OPTION_HEIGHT, sound.clone()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (isOpenedUp(pSceneTouchEvent)) {
					// Tile 1 means sound off, so this tap turns sound on, stores it and starts the
					// background music again; the other branch stores off and pauses it.
					if (getCurrentTileIndex() == 1) {
						setCurrentTileIndex(0);
						ManagePreferences.setSound(PopupMenu.this.gameView, true);
						SoundManager.playSound(PopupMenu.this.gameView, BG_MUSIC, -1);
					} else {
						ManagePreferences.setSound(PopupMenu.this.gameView, false);
						SoundManager.pauseSound(BG_MUSIC);
						setCurrentTileIndex(1);
					}
				}
				return true;
			}
		};
		// The starting tile follows the stored sound setting.
		soundButton.setCurrentTileIndex(ManagePreferences.getSound(gameView) ? 0 : 1);
		buttons[2] = soundButton;

		Sprite tailButton = new Sprite(x, y, TAIL_SIZE, TAIL_SIZE, tail) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					// The click sound plays only when opening; taps while the panel is sliding,
					// status 1 or 3, are ignored.
					if (status == 0) {
						SoundManager.playSound(PopupMenu.this.gameView, 1, 0);
						setStatus(1);
					} else if (status == 2) {
						setStatus(3);
					}
				}
				return true;
			}
		};

		// Added in this order so the dimming lies under the panel, the panel under its buttons,
		// and the tail button draws above all of them.
		mScene.getTopLayer().addEntity(transparent);
		mScene.getTopLayer().addEntity(background);
		for (BaseSprite button : buttons) {
			mScene.getTopLayer().addEntity(button);
			mScene.registerTouchArea(button);
		}
		mScene.getTopLayer().addEntity(tailButton);
		mScene.registerTouchArea(tailButton);
		// The buttons were made at 0, 0, so this lays them out on the hidden panel before the
		// first frame.
		placePanel(-popupWidth);

		mScene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				if (status == 1) {
					// Math.min clamps the last step so the panel lands exactly on 0 and the
					// equality test can end the slide; with popupWidth 210 it goes -210, -185, and
					// so on to -10, then 0.
					placePanel(Math.min(background.getX() + SLIDE_STEP, 0));
					if (background.getX() == 0) {
						setStatus(2);
					}
				} else if (status == 3) {
					// Closing mirrors opening, clamped at -popupWidth so the panel ends fully off
					// screen.
					placePanel(Math.max(background.getX() - SLIDE_STEP, -PopupMenu.this.popupWidth));
					if (background.getX() == -PopupMenu.this.popupWidth) {
						setStatus(0);
					}
				}
			}

			@Override
			public void reset() {
			}
		});
	}

	private boolean isOpenedUp(TouchEvent event) {
		// The click sound plays only for a release on an open panel, so presses and taps on a
		// hidden panel are silent.
		if (status == 2 && event.getAction() == TouchEvent.ACTION_UP) {
			SoundManager.playSound(gameView, 1, 0);
			return true;
		}
		return false;
	}

	private void placePanel(float panelX) {
		background.setPosition(panelX, background.getY());
		for (int i = 0; i < buttons.length; i++) {
			// Buttons are centred across the panel's width and stacked from y 70 with 20 pixels
			// between them; the third sits at 70 + 2 * (BUTTON_OPTION_HEIGHT + 20).
			buttons[i].setPosition(panelX + (popupWidth - BUTTON_OPTION_WIDTH) / 2, 70 + i * (BUTTON_OPTION_HEIGHT + 20));
		}
	}

	public int getStatus() {
		return status;
	}

	/** Sets the status and tells the listener; the play area is dimmed unless it is closed. */
	public void setStatus(int status) {
		this.status = status;
		transparent.setAlpha(status == 0 ? 0 : 0.5f);
		listener.onStatus(status);
	}
}
