package com.fenrovex.crazy.mushroom.base;

import android.content.Context;
import android.view.KeyEvent;

import com.fenrovex.crazy.mushroom.MainScreen;
import com.fenrovex.crazy.mushroom.utils.Definitions;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Class that base all game screen: :
 */
public abstract class BaseScreen implements Definitions {

	protected MainScreen gameView;
	/**
	 * Both constructors always overwrite these defaults with the size passed in.
	 */
	protected float screenWidth = 480;
	protected float screenHeight = 800;
	/**
	 * Each screen owns its own scene, built with three layers before either constructor body runs.
	 */
	protected Scene mScene = new Scene(3);
	protected boolean isLoad;
	/**
	 * Stays 0 when the constructor without a level is used.
	 */
	protected int level = 0;

	public BaseScreen(MainScreen gameView, float screenWidth, float screenHeight) {
		this.gameView = gameView;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		isLoad = false;
	}

	public BaseScreen(MainScreen gameView, float screenWidth, float screenHeight, int level) {
		this.gameView = gameView;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		isLoad = false;
		this.level = level;
	}

	/**
	 * States for screen
	 */
	public static final int OPENING = 0;
	/**
	 * Screen states are plain distinct ints compared by value, not an enum.
	 */
	public static final int RUNNING = 1;
	public static final int CLOSING = 2;

	/**
	 * Is Sreen Load Resource
	 * 
	 * @return
	 */
	public boolean isLoad() {
		return isLoad;
	}

	/**
	 * Load Resource of screen
	 * 
	 * @param context
	 */
	public void loadResource(Context context) {
		// Public entry point only; each subclass supplies the real loading in loadScreen.
		loadScreen(context);
	}

	/**
	 * Release Resource
	 */
	public void unLoadResource() {
		unloadScreen();
	}

	/**
	 * Init component
	 */
	public abstract void initComponents();

	/**
	 * Loading resource screen
	 * 
	 * @param context
	 */
	public abstract void loadScreen(Context context);

	/**
	 * Release resource
	 */
	public abstract void unloadScreen();

	/**
	 * Key event, implicit: press back or menu device
	 * 
	 * @param keyCode
	 * @param event
	 */
	public abstract void keyEvent(int keyCode, android.view.KeyEvent event);

	/**
	 * Pointer event,implicit touch event
	 * 
	 * @param event
	 */
	public abstract void pointerEvent(TouchEvent event);

	/**
	 * Reload screen...
	 * 
	 * @return
	 */
	public abstract Scene paint();

	/**
	 * When Game paused
	 */
	public abstract void onPause();

	/**
	 * When Game resume
	 */
	public abstract void onResume();
}
