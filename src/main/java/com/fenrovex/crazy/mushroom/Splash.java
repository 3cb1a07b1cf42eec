package com.fenrovex.crazy.mushroom;

import android.content.Context;
import android.view.KeyEvent;

import com.fenrovex.crazy.mushroom.base.BaseScreen;
import com.fenrovex.crazy.mushroom.utils.resource.Fonts;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;

public class Splash extends BaseScreen {

	private Shape backGround;
	private Text logoText;
	private Text copyRightText;

	public Splash(MainScreen gameView, float screenWidth, float screenHeight) {
		super(gameView, screenWidth, screenHeight);
	}

	@Override
	public void initComponents() {
		backGround = new Rectangle(0, 0, screenWidth, screenHeight);
		backGround.setColor(0, 0, 0);
		mScene.getTopLayer().addEntity(backGround);

		logoText = new Text(screenWidth / 2, screenHeight / 2, Fonts.font[FONT_100],
				gameView.getString(R.string.logo));
		// The logo is built first so its measured size can centre it.
		logoText.setPosition(screenWidth / 2 - logoText.getWidth() / 2,
				screenHeight / 2 - logoText.getHeight() / 2);
		copyRightText = new Text(20, screenHeight - 50f, Fonts.font[FONT_20],
				gameView.getString(R.string.copyright));
		copyRightText.setColor(1, 1, 1);
		mScene.getTopLayer().addEntity(copyRightText);
		mScene.getTopLayer().addEntity(logoText);
	}

	@Override
	public void loadScreen(Context context) {

	}

	@Override
	public void unloadScreen() {

	}

	@Override
	public void keyEvent(int keyCode, KeyEvent event) {

		switch (event.getAction()) {

		}
	}

	@Override
	public void pointerEvent(TouchEvent event) {
		switch (event.getAction()) {

		}
	}

	/**
	 * Frames counted by the fade handler in paint.
	 */
	int count = 0;

	@Override
	public Scene paint() {
		mScene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				count++;
				// Alpha falls by 0.01 per update: 0.99 after the first, 0.5 after the fiftieth.
				backGround.setAlpha(1 - count / 100f);
				copyRightText.setAlpha(1 - count / 100f);
				logoText.setAlpha(1 - count / 100f);
				if (count >= 50) {
					// Clearing handlers first keeps this handler from running again after the
					// switch.
					mScene.clearUpdateHandlers();
					gameView.setScreen(new Menu(gameView, screenWidth,
							screenHeight));
				}
			}
		});
		// Runs one update immediately, so the fade starts at count 1.
		mScene.onUpdate(50);
		return mScene;
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {

	}

}
