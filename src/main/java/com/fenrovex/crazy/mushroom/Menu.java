/*
 * Builds and runs the game's main menu on an AndEngine scene: a background, a title text and five
 * touchable buttons, plus an exit confirmation dialog that is created each time it is opened.
 * initComponents fills the scene and registers the buttons as touch areas, and paint registers a
 * per-frame handler that calls update to pulse the play button. Every button handler first checks
 * isShowDialog and isShowHelpDialog, so menu touches are ignored while either flag is true. The
 * dialog's elements are kept in fields so that the back key and the no button can remove the same
 * objects that exitConfirm added.
 */
package com.fenrovex.crazy.mushroom;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;

import com.fenrovex.crazy.mushroom.base.BaseScreen;
import com.fenrovex.crazy.mushroom.base.PendingAction;
import com.fenrovex.crazy.mushroom.model.LoginSuccessfullListener;
import com.fenrovex.crazy.mushroom.utils.Definitions;
import com.fenrovex.crazy.mushroom.utils.ManagePreferences;
import com.fenrovex.crazy.mushroom.utils.resource.Fonts;
import com.fenrovex.crazy.mushroom.utils.resource.Images;
import com.fenrovex.crazy.mushroom.utils.resource.SoundManager;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.HorizontalAlign;

/**
 * Game screen for the main menu; button slots are addressed through the PLAY_GAME..FB constants,
 * and MAX is the array length.
 */
public class Menu extends BaseScreen implements Definitions {
	/**
	 * Dialog geometry in pixels; DLG_BUTTON_WIDTH is used for both the width and the height of the
	 * square ok and no buttons.
	 */
	private static final int DLG_BUTTON_WIDTH = 50;
	private static final int DLG_HEIGHT = 200;
	private static final String DLG_MSG = "Are you sure?";
	private static final String DLG_TITLE = "Exit";
	private static final int DLG_WIDTH = 360;
	public static final int PLAY_GAME = 0;
	public static final int SOUND = 1;
	public static final int EXIT = 2;
	public static final int MORE = 3;
	public static final int FB = 4;
	public static final int MAX = 5;
	public static int buttonState;

	/**
	 * Absolute path to screenshot.png in a Mushroom folder on external storage, computed once when
	 * the class is initialised.
	 */
	public static final String PATH = Environment.getExternalStorageDirectory().getPath() + "/Mushroom/"
			+ "screenshot.png";
	private Text logoText;
	private Text titleText;
	private Text msgText;
	private Sprite backGround;
	private Sprite dialog;
	private Sprite okButton;
	private Sprite noButton;
	public Shape transparent;
	private boolean isShowDialog = false;
	private boolean isShowHelpDialog = false;
	/**
	 * Per-frame scale factors for the play button. Entries 1 to 4 grow it slightly and then shrink
	 * it back, which gives a short pulse followed by a rest.
	 */
	float[] scale = { 1f, 1.005f, 1.01f, 1.015f, 1.02f, 1.015f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f };
	int scaleIndex = 0;
	AnimatedSprite [] button ;
	private FacebookManager facebookManager;

	/**
	 * Gets the shared FacebookManager for this game view and hides the ad while the menu is shown.
	 */
	public Menu(MainScreen pGame , float width , float height) {
		super(pGame,width , height);
		facebookManager = FacebookManager.getInstance(gameView);
		gameView.hideAd();
	}

	@Override
	public void initComponents() {
		// Menu music starts as soon as the components are built; onPause and onResume later pause
		// and restart the same track.
		SoundManager.playSound(gameView, BG_MUSIC, -1);
		// background
		backGround = new Sprite(0, 0, screenWidth, screenHeight, Images.getTextureRegionMenuScreen(MENU_IMG_BACKGROUND).clone());
		backGround.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mScene.getTopLayer().addEntity(backGround);

		/*
		 * button play
		 */
		button = new AnimatedSprite[MAX];
		
		// The play button is centred on the screen. Its handler enlarges it on press, and on
		// release it opens ChoiceMap only if the finger never left its bounds.
		button[PLAY_GAME] = new AnimatedSprite(screenWidth / 2 - (BUTTON_PLAY_WIDTH/2f),
				screenHeight / 2 - (BUTTON_PLAY_HEIGHT/2f), BUTTON_PLAY_WIDTH, BUTTON_PLAY_HEIGHT, Images.getTiledTextureRegionMenuScreen(MENU_IMG_PLAY_BUTTON).clone()) {
			boolean isMove = false;

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if(!isShowDialog && !isShowHelpDialog){
						setScale(1.1f);
						isMove = false;
						SoundManager.playSound(gameView, 1, 0);
					}
					break;
				case TouchEvent.ACTION_UP:
					if(!isShowDialog && !isShowHelpDialog){
						if (!isMove) {
							// Update handlers are cleared first so that the pulse in update stops
							// touching this scene once the next screen replaces it.
							mScene.clearUpdateHandlers();
							gameView.setScreen(new ChoiceMap(gameView, screenWidth, screenHeight));
						} else {
							setScale(1f);
						}
					}
					break;
				case TouchEvent.ACTION_MOVE:
					if(!isShowDialog && !isShowHelpDialog){
						// The event's scene coordinates are compared with the sprite's unscaled
						// rectangle. Dragging outside cancels the pending action and restores
						// normal size, and dragging back in re-arms it.
						if (pSceneTouchEvent.getX() < this.getX()
								|| pSceneTouchEvent.getX() > this.getX() + this.getWidth()
								|| pSceneTouchEvent.getY() < this.getY()
								|| pSceneTouchEvent.getY() > this.getY() + this.getHeight()) {
							setScale(1f);
							isMove = true;
						} else {
							isMove = false;
							setScale(1.1f);
						}
					}
					break;
				}

				return true;
			}
		};
		
		/*
		 * button sound
		 */
		button[SOUND] = new AnimatedSprite(screenWidth - 60f - 10f,
				screenHeight - 60f - 10f, 60f, 60f,
				Images.getTiledTextureRegionMenuScreen(MENU_IMG_SOUND_ON).clone()) {
			boolean isMove = false;

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if(!isShowDialog && !isShowHelpDialog){
					}
					break;
				case TouchEvent.ACTION_UP:
					if(!isShowDialog && !isShowHelpDialog){
						if (!isMove) {
							// The current tile is read as the current state. Tile 1 (muted)
							// switches sound back on and restarts the music, and any other tile
							// mutes it.
							if (this.getCurrentTileIndex() == 1) {
								this.setCurrentTileIndex(0);
								SoundManager.playSound(gameView, 1, 0);
								ManagePreferences.setSound(gameView, true);
								SoundManager.playSound(gameView, BG_MUSIC, -1);
							} else {
								ManagePreferences.setSound(gameView, false);
								SoundManager.pauseSound(BG_MUSIC);
								this.setCurrentTileIndex(1);
							}
						}
					}
					break;
				case TouchEvent.ACTION_MOVE:
					if(!isShowDialog && !isShowHelpDialog){
						if (pSceneTouchEvent.getX() < this.getX()
								|| pSceneTouchEvent.getX() > this.getX() + this.getWidth()
								|| pSceneTouchEvent.getY() < this.getY()
								|| pSceneTouchEvent.getY() > this.getY() + this.getHeight()) {
						} else {
						}
					}
					break;
				}

				return true;
			}
		};
		// The button's first tile is set from the saved preference, so the icon matches the sound
		// state when the menu opens.
		if (ManagePreferences.getSound(gameView)) {
			SoundManager.playSound(gameView, 1, 0);
			button[SOUND].setCurrentTileIndex(0);
		} else {
			button[SOUND].setCurrentTileIndex(1);
		}

		/*
		 * button exit
		 */
		button[EXIT] = new AnimatedSprite(10, screenHeight - 60f - 10f,
				60f, 60f, Images.getTiledTextureRegionMenuScreen(MENU_IMG_EXIT_BUTTON).clone()) {
			boolean isMove = false;

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if(!isShowDialog && !isShowHelpDialog){
						SoundManager.playSound(gameView, 1, 0);
						isMove = false;
					}
					break;
				case TouchEvent.ACTION_UP:
					if(!isShowDialog && !isMove && !isShowHelpDialog){
						exitConfirm(DLG_WIDTH, DLG_HEIGHT, DLG_MSG, DLG_TITLE);
					}
					setScale(1f);
					break;
				case TouchEvent.ACTION_MOVE:
					if(!isShowDialog && !isShowHelpDialog){
						if (pSceneTouchEvent.getX() < this.getX()
								|| pSceneTouchEvent.getX() > this.getX() + this.getWidth()
								|| pSceneTouchEvent.getY() < this.getY()
								|| pSceneTouchEvent.getY() > this.getY() + this.getHeight()) {
							isMove = true;
							setScale(1f);
						} else {
							isMove = false;
							setScale(1.1f);
						}
					}
					break;
				}
				return true;
			}
		};

		/*
		 * button more
		 */
		button[MORE] = new AnimatedSprite(screenWidth - 60f - 10f,
				screenHeight - 60f * 2 - 20f, 60f, 60f,
				Images.getTiledTextureRegionMenuScreen(MENU_IMG_MORE).clone()) {
			boolean isMove = false;

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_DOWN:
					if(!isShowDialog && !isShowHelpDialog){
						SoundManager.playSound(gameView, 1, 0);
						isMove = false;
					}
					break;
				case TouchEvent.ACTION_UP:
					if(!isShowDialog && !isMove && !isShowHelpDialog){
						openHomePage();
					}
					setScale(1f);
					break;
				case TouchEvent.ACTION_MOVE:
					if(!isShowDialog && !isShowHelpDialog){
						if (pSceneTouchEvent.getX() < this.getX()
								|| pSceneTouchEvent.getX() > this.getX() + this.getWidth()
								|| pSceneTouchEvent.getY() < this.getY()
								|| pSceneTouchEvent.getY() > this.getY() + this.getHeight()) {
							isMove = true;
							setScale(1f);
						} else {
							isMove = false;
							setScale(1.1f);
						}
					}
					break;
				}
				return true;
			}
		};
		// The Facebook button is centred horizontally at the bottom, so on an 800px-wide screen x
		// = 400 - 30 = 370.
		button[FB] = new AnimatedSprite(screenWidth / 2 - 60f / 2f,
				screenHeight - 60f - 10f, 60f, 60f,
				Images.getTiledTextureRegionMenuScreen(MENU_IMG_FB).clone()) {
			boolean isMove = false;

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_DOWN:
					if(!isShowDialog && !isShowHelpDialog){
						SoundManager.playSound(gameView, 1, 0);
						isMove = false;
					}
					break;
				case TouchEvent.ACTION_UP:
					if(!isShowDialog && !isMove && !isShowHelpDialog){
						// If no successful login has been stored, the status update is posted from
						// the login success callback. Otherwise it is published at once.
						if (!ManagePreferences.getLoginedSuccess(gameView)) {
							facebookManager.login(new LoginSuccessfullListener() {
								@Override
								public void onSucces() {
									facebookManager.performPublish(PendingAction.POST_STATUS_UPDATE, false);
								}
							});
						} else {
							facebookManager.performPublish(PendingAction.POST_STATUS_UPDATE, false);
						}
					}
					setScale(1f);
					break;
				case TouchEvent.ACTION_MOVE:
					if(!isShowDialog && !isShowHelpDialog){
						if (pSceneTouchEvent.getX() < this.getX()
								|| pSceneTouchEvent.getX() > this.getX() + this.getWidth()
								|| pSceneTouchEvent.getY() < this.getY()
								|| pSceneTouchEvent.getY() > this.getY() + this.getHeight()) {
							isMove = true;
							setScale(1f);
						} else {
							isMove = false;
							setScale(1.1f);
						}
					}
					break;
				}
				return true;
			}
		};

		// The text is built at the centre, then moved after its width is known so that it is
		// horizontally centred 10px from the top.
		logoText = new Text(screenWidth / 2, screenHeight / 2, Fonts.font[FONT_60], gameView.getString(R.string.app_name));
		logoText.setPosition(screenWidth / 2 - (logoText.getWidth() / 2), 10);
		logoText.setColor(0, 0, 0);
		mScene.getTopLayer().addEntity(logoText);

		// All five buttons get alpha blending, are added above the background and become touch
		// areas. The loop needs every slot up to MAX to be filled first.
		for (int i = 0; i < MAX; i++) {
			button[i].setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			mScene.getTopLayer().addEntity(button[i]);
			mScene.registerTouchArea(button[i]);
		}
		// With binding on, the area that got ACTION_DOWN keeps receiving the move and up events of
		// that gesture, which is what lets the drag-off checks work.
		mScene.setTouchAreaBindingEnabled(true);

		// Full-screen half-transparent grey rectangle. It is added behind the dialog only while
		// the dialog is shown, to dim the menu underneath.
		transparent = new Rectangle(0, 0, screenWidth, screenHeight);
		transparent.setColor(0.2f, 0.2f, 0.2f);
		transparent.setAlpha(0.5f);
	}

	/**
	 * Called once per frame by the handler registered in paint; moves to the next scale entry and
	 * applies it to the play button.
	 */
	public void update() {
		// scaleIndex runs 1..14 and then wraps to 0, a 15-frame cycle. Index 15 is reset before it
		// is read, so only the first six entries vary the scale.
		scaleIndex++;
		if (scaleIndex == scale.length - 1)
			scaleIndex = 0;
		button[PLAY_GAME].setScale(scale[scaleIndex]);
	}

	@Override
	public void loadScreen(Context context) {
		// Loads the textures in menuImage through the game's resource holder; unloadScreen
		// releases the same array.
		gameView.getcRes().loadArrayTexture(menuImage);
	}

	@Override
	public void unloadScreen() {
		gameView.getcRes().unloadArrayTexture(menuImage);
	}

	@Override
	public void keyEvent(int keyCode, KeyEvent event) {
		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			switch (keyCode) {
			// The back key toggles the dialog. When it is open, the same teardown as the no button
			// removes its entities and touch areas, and when it is closed the dialog opens.
			case KeyEvent.KEYCODE_BACK:
				if (isShowDialog) {
					isShowDialog = false;
					mScene.getTopLayer().removeEntity(msgText);
					mScene.getTopLayer().removeEntity(titleText);
					mScene.getTopLayer().removeEntity(okButton);
					mScene.getTopLayer().removeEntity(dialog);
					mScene.getTopLayer().removeEntity(noButton);
					mScene.getTopLayer().removeEntity(transparent);
					mScene.unregisterTouchArea(okButton);
					mScene.unregisterTouchArea(noButton);
				} else {
					exitConfirm(DLG_WIDTH, DLG_HEIGHT, DLG_MSG, DLG_TITLE);
				}
				break;
			default:
				break;
			}
			break;
		}
	}

	@Override
	public void pointerEvent(TouchEvent event) {
		switch (event.getAction()) {
		}
	}

	@Override
	public Scene paint() {
		// Each frame the top layer's entities are re-sorted before the play button is pulsed.
		mScene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {

			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				mScene.getTopLayer().sortEntities();

				update();
			}
		});
		// Runs one update pass on the scene before it is returned, so the handler above has
		// already run once when the scene is first drawn.
		mScene.onUpdate(3000);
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

	/**
	 * A new set of dialog entities is built on each call and stored in fields for later removal.
	 * With an 800x480 screen and 360x200 size, the dialog's top-left is (220, 140) and its title
	 * sits at y = 160.
	 */
	private void exitConfirm(float width, float height, String msg, String title) {
		isShowDialog = true;
		dialog = new Sprite(screenWidth / 2 - width / 2, screenHeight / 2 - height / 2, width, height,
				Images.getTextureRegionMenuScreen(MENU_IMG_DIALOG));
		titleText = new Text(screenWidth / 2, screenHeight / 2 - height / 2 + 20, Fonts.font[FONT_40], title);
		titleText.setPosition(screenWidth / 2 - titleText.getWidth() / 2,
				screenHeight / 2 - height / 2 + 20);
		titleText.setColor(0, 0, 0);

		// The message starts 20px above the vertical centre and is centred horizontally once its
		// measured width is known.
		msgText = new Text(screenWidth / 2, screenHeight / 2 - 20, Fonts.font[FONT_40], msg,
				HorizontalAlign.LEFT);
		msgText.setPosition(screenWidth / 2 - msgText.getWidth() / 2, screenHeight / 2 - 20);
		msgText.setColor(0, 0, 0);

		// The ok button sits 20px from the dialog's left edge and 15px above its bottom edge. In
		// the 800x480 example it lands at (240, 275), and the no button mirrors it at x = 400 +
		// 180 - 20 - 50 = 510.
		okButton = new Sprite(screenWidth / 2 - width / 2 + 20,
				screenHeight / 2 + height / 2 - 15 - DLG_BUTTON_WIDTH, DLG_BUTTON_WIDTH, DLG_BUTTON_WIDTH,
				Images.getTextureRegionMenuScreen(MENU_IMG_OK_BUTTON)) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					SoundManager.playSound(gameView, 1, 0);
					// Exit happens on press, not release. Update handlers are cleared before the
					// game view exits so that the pulse does not run during shutdown.
					mScene.clearUpdateHandlers();
					setScale(1.1f);
					gameView.exit();
					break;
				}
				return true;
			}
		};
		noButton = new Sprite(screenWidth / 2 + width / 2 - 20 - DLG_BUTTON_WIDTH,
				screenHeight / 2 + height / 2 - 15 - DLG_BUTTON_WIDTH, DLG_BUTTON_WIDTH, DLG_BUTTON_WIDTH,
				Images.getTextureRegionMenuScreen(MENU_IMG_EXIT_BUTTON)) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					SoundManager.playSound(gameView, 1, 0);
					setScale(1.1f);
					// Removes exactly the entities and touch areas that exitConfirm added, then
					// clears the flag so the menu buttons respond again.
					mScene.getTopLayer().removeEntity(msgText);
					mScene.getTopLayer().removeEntity(titleText);
					mScene.getTopLayer().removeEntity(okButton);
					mScene.getTopLayer().removeEntity(dialog);
					mScene.getTopLayer().removeEntity(noButton);
					mScene.getTopLayer().removeEntity(transparent);
					mScene.unregisterTouchArea(okButton);
					mScene.unregisterTouchArea(noButton);
					isShowDialog = false;

					break;
				}
				return true;
			}
		};
		// The dialog buttons are registered here, after the menu buttons. The menu buttons stay
		// registered, but their handlers do nothing while isShowDialog is true.
		mScene.registerTouchArea(okButton);
		mScene.registerTouchArea(noButton);

		// Adding order gives the draw order: dim layer first, then the dialog, its texts and
		// finally the buttons on top.
		mScene.getTopLayer().addEntity(transparent);
		mScene.getTopLayer().addEntity(dialog);
		mScene.getTopLayer().addEntity(titleText);
		mScene.getTopLayer().addEntity(msgText);
		mScene.getTopLayer().addEntity(okButton);
		mScene.getTopLayer().addEntity(noButton);
	}

	private void openHomePage() {
		// Opens the URI from the home_page string resource with whichever app handles ACTION_VIEW.
		// If none can, startActivity throws ActivityNotFoundException.
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(gameView.getString(R.string.home_page)));
		gameView.startActivity(i);
	}
}
