/*
 * Runs one level of a cannon game: a loading phase that loads one play image per frame, then a
 * playing phase with a physics world, a touch-aimed cannon, a force bar, a shot counter and a
 * countdown. paint registers a per-frame handler that calls loading, and on the fiftieth update
 * initGame builds the Level, the scene touch listener, the HUD timer and the controls. Dragging
 * sets rotation and force, the force bar reads force every frame, and lifting the finger passes
 * both to Level.addMush. The popup's status decides both whether touches may shoot and what the
 * Back key does.
 */
package com.fenrovex.crazy.mushroom;

import android.content.Context;
import android.view.KeyEvent;

import com.badlogic.gdx.math.Vector2;
import com.fenrovex.crazy.mushroom.base.BaseScreen;
import com.fenrovex.crazy.mushroom.model.Level;
import com.fenrovex.crazy.mushroom.model.PopupMenu;
import com.fenrovex.crazy.mushroom.model.PopupMenuListener;
import com.fenrovex.crazy.mushroom.utils.resource.Fonts;
import com.fenrovex.crazy.mushroom.utils.resource.Images;
import com.fenrovex.crazy.mushroom.utils.resource.SoundManager;

import java.util.Date;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.anddev.andengine.input.touch.TouchEvent;

public class PlayScreen extends BaseScreen implements PopupMenuListener {
	
	// ===========================================================
	// Constants
	// ===========================================================
	
	public MainScreen gameView;
	
	private static final int LOADING = 0;
	private static final int PLAYING = 1;
	/**
	 * Static, so it is shared by every PlayScreen; initComponents resets it to LOADING for each
	 * new screen, and touchPlay and keyEvent act only once it is PLAYING.
	 */
	public static int state;

	/**
	 * Counts update frames in the loading phase, not only loaded images; see loading.
	 */
	private int loadedTexture = 0;

	// ===========================================================
	// Fields
	// ===========================================================
	public int numberMushRoom = 0;
	/**
	 * Seconds left on the countdown, lowered by the timer in initGame and shown by timeText; it
	 * stops at 0.
	 */
	public int time = MAX_TIME;
	/**
	 * Ticks of the 0.05 s timer since time last dropped; 20 ticks make one second.
	 */
	public int count = 0;
	
	/**
	 * radius is the touch distance from the cannon pivot (70, canonPosY + 40) and rotation the
	 * clamped cannon angle in degrees, both set while aiming and read when the shot is fired.
	 */
	public float radius;
	public float rotation;
	public Level levelManage;
	private Text loadingText;
	private Shape bg_loading;
	private Text levelText;
	/**
	 * Time in ms of the last accepted touch; -1 means none yet, so checkTouchTime accepts the
	 * first one.
	 */
	long lDateTime = -1;
	boolean loaded = false;

	/**
	 * Current shot power, from 0 to FORCE_MAX; forceReal takes its width from it each frame and a
	 * shot resets it to 0.
	 */
	private float force = 0;
	/**
	 * FORCE_MAX is both the top power and the pixel width of the force bar; initComponents picks
	 * 120 or 180 by screen width.
	 */
	private float FORCE_MAX = 180, FORCE_HEIGHT = 20;
	private FixedStepPhysicsWorld mPhysicsWorld;
	private ChangeableText numberMushText;
	private ChangeableText timeText;
	private AnimatedSprite forceReal;
	private AnimatedSprite forceMax;
	
	private PopupMenu popup;

	// ===========================================================
	// Constructors
	// ===========================================================
	public PlayScreen(MainScreen gameView, float screenWidth, float screenHeight, int level) {
		super(gameView, screenWidth, screenHeight);
		
		this.level = level;
		this.gameView = gameView;
		gameView.hideAd();		
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	// Khoi tao cac bien, cac thanh phan cho man hinh choi
	public void initComponents() {
		
		// Background music loops (-1); sounds 2, 3 and 4 are loaded up front, and 2 is the shot
		// sound played by the touch listener.
		SoundManager.playSound(gameView, BG_MUSIC, -1);
		
		SoundManager.loadSound(gameView, 2);
		SoundManager.loadSound(gameView, 3);
		SoundManager.loadSound(gameView, 4);
		
		state = LOADING;

		bg_loading = new Rectangle(0, 0, screenWidth, screenHeight);
		bg_loading.setColor(0.68f, 0.75f, 0.68f);

		loadingText = new Text(20, screenHeight - 50f, Fonts.font[FONT_40],
				"Loading...");
		loadingText.setColor(0f, 0f, 0f);

		mScene.getBottomLayer().addEntity(bg_loading);
		mScene.getBottomLayer().addEntity(loadingText);

		loadedTexture = 0;
		
		// Must be set before initGame, since the force bar, the clock and timeText are placed from
		// FORCE_MAX; on a 480-wide screen the bar is 120 px wide, from x = 180 to 300.
		if (screenWidth < 660) {
			FORCE_MAX = 120;
		} else {
			FORCE_MAX = 180;
		}
	}

	@Override
	// Nap tai nguyen game
	public void loadScreen(Context context) {
		gameView.getcRes().loadArrayTexture(playGameImage);
	}

	@Override
	// Giai phong tai nguyen khi dong man hinh
	public void unloadScreen() {
		gameView.getcRes().unloadArrayTexture(playGameImage);
		// Stops the scene from stepping the physics world before the world is released.
		mScene.unregisterUpdateHandler(mPhysicsWorld);
		mPhysicsWorld.dispose();
	}

	@Override
	// Xử lý sự kiện chạm màn hình
	public void pointerEvent(TouchEvent event) {
		touchPlay(event);
	}

	// Xử lý sự kiện chạm trong game
	public void touchPlay(TouchEvent event) {
		// Touches are ignored until loading ends; aiming and shooting are handled by the scene
		// touch listener set in initGame.
		if (state == PLAYING) {
			switch (event.getAction()) {
			case TouchEvent.ACTION_DOWN:

				break;
			}
		}
	}

	@Override
	public void keyEvent(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// With the popup at status 2, Back sets it to status 3 and clears its overlay instead
			// of leaving; otherwise, once playing, Back returns to the ChoiceMap screen.
			if (popup != null
					&& popup.getStatus() == 2) {
				popup.setStatus(3);
				popup.transparent.setAlpha(0);
			} else {
				if (state == PLAYING) {
					gameView.setScreen(new ChoiceMap(gameView, screenWidth, screenHeight));
				}
			}
		}
	}

	// Return menu
	public void gotoMenu() {
		gameView.setScreen(new ChoiceMap(gameView, screenWidth, screenHeight));
	}

	// Chuyển sang level khác
	public void gotoLevel(int level) {
		// The new screen runs its own loading phase; resetting numberMushRoom here changes only
		// this instance.
		gameView.setScreen(new PlayScreen(gameView, screenWidth, screenHeight, level));
		numberMushRoom = 0;
	}

	@Override
	public Scene paint() {

		// Each frame advances loading and re-sorts the top layer and layer 1.
		mScene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {

			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				loading();
				mScene.getTopLayer().sortEntities();
				mScene.getLayer(1).sortEntities();
			}
		});
		// Runs the scene update once immediately, which already calls loading one time.
		mScene.onUpdate(50);
		return mScene;
	}

	@Override
	public void onPause() {
		SoundManager.pauseSound(BG_MUSIC);
	}

	@Override
	public void onResume() {
		SoundManager.playSound(gameView, BG_MUSIC, -1);
	}

	// Nap level
	private void loading() {
		// One image is loaded per frame while loadedTexture is below playGameImage.length, but the
		// counter rises every frame; at 50 the game switches to PLAYING and calls initGame, and
		// setting 51 keeps the equality from matching again.
		if (state == LOADING) {
			if (loadedTexture < playGameImage.length) {
				gameView.getcRes().loadImg(playGameImage[loadedTexture]);
			}
			loadedTexture++;
			if (loadedTexture == 50) {
				state = PLAYING;
				loadedTexture = 51;
				initGame();
			} 
		}
	}


	private void createControl() {
		AnimatedSprite musResult = new AnimatedSprite(screenWidth - 110f, 5f,
				40, 33, Images.getTiledTextureRegionPlay(PLAY_IMG_RESULT_MUSHROOM).clone());
		mScene.getTopLayer().addEntity(musResult);
		mScene.getTopLayer().addEntity(numberMushText);
		mScene.getTopLayer().addEntity(timeText);

		// The clock sits 10 px right of the force bar's right end.
		AnimatedSprite clock = new AnimatedSprite(screenWidth / 2 + FORCE_MAX / 2 + 10, 5f,
				44, 33, Images.getTiledTextureRegionPlay(PLAY_IMG_CLOCK).clone());
		mScene.getTopLayer().addEntity(clock);

		createForce();

		popup = new PopupMenu(mScene, gameView, 5f, 5f, screenWidth,
				screenHeight, screenHeight / 4, screenHeight,
				Images.getTextureRegionPlay(PLAY_IMG_TAIL_BUTTON),
				Images.getTextureRegionPlay(PLAY_IMG_POPUP_BG),
				Images.getTextureRegionPlay(PLAY_IMG_MENU),
				Images.getTextureRegionPlay(PLAY_IMG_RELAY),
				Images.getTiledTextureRegionPlay(PLAY_IMG_SOUND), true, level, this);
	}

	private void createForce() {
		// The empty bar is FORCE_MAX px wide and centred; forceReal starts at the same x and is
		// force px wide, so a full charge covers it exactly.
		forceMax = new AnimatedSprite(screenWidth / 2 - FORCE_MAX / 2, 10f,
				FORCE_MAX, FORCE_HEIGHT, Images.getTiledTextureRegionPlay(PLAY_IMG_FORCE_MAX).clone());
		mScene.getTopLayer().addEntity(forceMax);

		forceReal = new AnimatedSprite(screenWidth / 2 - FORCE_MAX / 2, 10f,
				1, FORCE_HEIGHT, Images.getTiledTextureRegionPlay(PLAY_IMG_FORCE_REAL).clone()) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				setWidth(force);
			}
		};
		mScene.getTopLayer().addEntity(forceReal);
	}

	// Khoi tao cac bien, cac thanh phan cho level
	private void initGame() {
		// Gravity of 30 points down the screen (+y); the world must exist before Level receives
		// it.
		mPhysicsWorld = new FixedStepPhysicsWorld(80,
				new Vector2(0, 30), false);

		levelManage = new Level(this, screenWidth, screenHeight);
		levelManage.setScene(mScene);
		levelManage.setmPhysicsWorld(mPhysicsWorld);
		levelManage.setLevel(level);
		levelManage.loadLevel();

		// Levels are 0-based, so level 0 is shown as "Level: 1".
		levelText = new Text(50, 2, Fonts.font[FONT_35], "Level: " + (level + 1));
		levelText.setColor(0, 0, 0);
		mScene.getTopLayer().addEntity(levelText);

		mScene.setOnSceneTouchListener(new Scene.IOnSceneTouchListener() {

			@Override
			public boolean onSceneTouchEvent(Scene pScene,
					TouchEvent pSceneTouchEvent) {

				// Nothing is handled until initGame has created the physics world.
				if (mPhysicsWorld != null) {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						// DOWN touches within 500 ms of the last accepted one are dropped; MOVE
						// and UP skip this check.
						if (!checkTouchTime()) {
							return false;
						}

						// Aiming works only above the bottom 70 px, while no pass screen shows and
						// the popup is at status 0; otherwise force is reset and the event is not
						// consumed.
						if (pSceneTouchEvent.getY() <= screenHeight - 70
								&& !levelManage.getShowPass()
								&& popup.getStatus() == 0) {

							// A touch 100 px right of and 100 px above the pivot gives radius ≈
							// 141.4 and atan2 −45°, so rotation is 45 and force is 141.4 × 180 /
							// 200 ≈ 127.3 on a wide screen.
							radius = (float) Math
									.sqrt((pSceneTouchEvent.getX() - 70)
											* (pSceneTouchEvent.getX() - 70)
											+ (pSceneTouchEvent.getY() - (levelManage.canonPosY + 40))
											* (pSceneTouchEvent.getY() - (levelManage.canonPosY + 40)));
							float degree = (float) Math.atan2(
									pSceneTouchEvent.getY() - (levelManage.canonPosY + 40),
									pSceneTouchEvent.getX() - 70);
							degree = (float) (180 * degree / Math.PI);
							// Screen y grows downward, so −90° is straight up (rotation 0) and 0°
							// straight right (rotation 90); touches below the pivot clamp to 90,
							// and angles at or past −120° clamp to −30.
							if (degree <= -120) {
								rotation = -30;
							} else if (degree >= -120 && degree <= 0) {
								rotation = 90 + degree;
							} else if (degree > 0) {
								rotation = 90;
							}
							levelManage.setCanonRotation(rotation);
							// Power grows linearly with distance and is capped at 200 px.
							if (radius >= 200) {
								force = FORCE_MAX;
							} else {
								force = radius * FORCE_MAX / 200;
							}
							return true;
						} else {
							force = 0;
						}
					} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

						if (pSceneTouchEvent.getY() <= screenHeight - 70
								&& !levelManage.getShowPass()
								&& popup.getStatus() == 0) {

							// Scales FORCE by the charged fraction: a full bar gives FORCE, half a
							// bar half of it.
							float forceShot = FORCE * force / FORCE_MAX;

							// The 30×30 ball spawns 40 px from the pivot along rotation − 90°;
							// with rotation 45 that is (98.3, canonPosY + 11.7), and its velocity
							// has the same direction and length forceShot.
							levelManage
									.addMush(
											(float) (70 + 40 * Math
													.cos((rotation - 90) * Math.PI
															/ 180)),
											(float) (levelManage.canonPosY
													+ 40 + 40
													* Math.sin((rotation - 90)
															* Math.PI / 180)),
											30,
											30,
											Images.getTiledTextureRegionPlay(PLAY_IMG_BALL),
											new Vector2(
													(float) (forceShot * Math
															.cos((rotation - 90)
																	* Math.PI / 180)),
													(float) (forceShot * Math
															.sin((rotation - 90)
																	* Math.PI / 180))),
											rotation - 90);
							// Counts the shot for the HUD, clears power and plays the shot sound.
							numberMushRoom++;
							force = 0;
							SoundManager.playSound(gameView, 2, 0);
							return true;
						} else {
							return false;
						}
					} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
						// MOVE repeats the DOWN aiming so the cannon and force bar follow the
						// finger.
						if (pSceneTouchEvent.getY() <= screenHeight - 70
								&& !levelManage.getShowPass()
								&& popup.getStatus() == 0) {

							radius = (float) Math
									.sqrt((pSceneTouchEvent.getX() - 70)
											* (pSceneTouchEvent.getX() - 70)
											+ (pSceneTouchEvent.getY() - (levelManage.canonPosY + 40))
											* (pSceneTouchEvent.getY() - (levelManage.canonPosY + 40)));
							float degree = (float) Math.atan2(
									pSceneTouchEvent.getY() - (levelManage.canonPosY + 40),
									pSceneTouchEvent.getX() - 70);
							degree = (float) (180 * degree / Math.PI);
							if (degree <= -120) {
								rotation = -30;
							} else if (degree >= -120 && degree <= 0) {
								rotation = 90 + degree;
							} else if (degree > 0) {
								rotation = 90;
							}
							levelManage.setCanonRotation(rotation);
							if (radius >= 200) {
								force = FORCE_MAX;
							} else {
								force = radius * FORCE_MAX / 200;
							}
							return true;
						} else {
							force = 0;
						}
					}
				}
				return false;
			}
		});

		// Registered as an update handler, the world is stepped with the scene; unloadScreen
		// undoes this.
		mScene.registerUpdateHandler(mPhysicsWorld);

		// Both HUD texts hold up to four characters and must exist before the timer writes them
		// and createControl adds them.
		numberMushText = new ChangeableText(screenWidth - 60, 2, Fonts.font[FONT_40],
				"", "XXXX".length());

		timeText = new ChangeableText(screenWidth / 2 + FORCE_MAX / 2 + 65, 2, Fonts.font[FONT_40],
				"", "XXXX".length());
		timeText.setColor(0, 0, 0);

		numberMushText.setColor(0, 0, 0);
		// Every 0.05 s the shot count is refreshed; while no pass screen shows, every 20th tick
		// takes one second off time.
		mScene.registerUpdateHandler(new TimerHandler(0.05f, true,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						numberMushText.setText("" + numberMushRoom);
						if (!levelManage.getShowPass()) {
							count++;
							if (count == 20) {
								count = 0;
								if (time > 0) {
									time--;
								} else {
									time = 0;
								}
							}
						}
						timeText.setText("" + time);
					}
				}));

		createControl();
	}

	// Accepts a touch only if more than 500 ms passed since the last accepted one
	public boolean checkTouchTime() {
		boolean result = true;
		if (lDateTime == -1) {
			lDateTime = new Date().getTime();
		} else {
			long lDateCurrentTime = new Date().getTime();
			if (lDateCurrentTime - lDateTime > 500) {
				lDateTime = lDateCurrentTime;
			} else {
				result = false;
			}
		}
		return result;
	}

	@Override
	public void onStatus(int state) {

	}

	// getters method

	public PopupMenu getPopupmenu() {
		return popup;
	}

}
