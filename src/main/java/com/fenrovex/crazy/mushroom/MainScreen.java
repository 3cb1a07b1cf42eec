/*
 * Hosts the AndEngine game as one activity and keeps one BaseScreen as the current screen.
 * onLoadEngine sizes a landscape camera 400 units high with a width that matches the display's
 * aspect ratio, and seeds the saved levels on first launch. onLoadResources creates Splash as the
 * first screen, and onLoadScene paints it. Key and scene-touch events are passed to the current
 * screen. setScreen swaps screens in a fixed order: unload the old one, load and initialise the
 * new one, paint it, install its scene and reattach this touch listener.
 */
package com.fenrovex.crazy.mushroom;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;

import com.facebook.Session;
import com.fenrovex.crazy.mushroom.base.BaseGameActivity;
import com.fenrovex.crazy.mushroom.base.BaseScreen;
import com.fenrovex.crazy.mushroom.utils.Definitions;
import com.fenrovex.crazy.mushroom.utils.ManagePreferences;
import com.fenrovex.crazy.mushroom.utils.resource.Fonts;
import com.fenrovex.crazy.mushroom.utils.resource.Images;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;

@SuppressWarnings("deprecation")
public class MainScreen extends BaseGameActivity implements Scene.IOnSceneTouchListener, Definitions
{
	private Engine mEngine;
	private Camera mCamera;
	private Images cRes;
	private Fonts cFont;
	private Scene mScene;
	PackageInfo info;

	private float screenWidth = 800;
	private float screenHeight = 400;
	private BaseScreen screen;

	@Override
	public void onLoadComplete() 
	{
		
	}

	@SuppressWarnings("deprecation")
	@Override
	public Engine onLoadEngine() 
	{
		// The display size is swapped when needed so that d_width is always the longer side,
		// matching the landscape engine.
		Display display = getWindowManager().getDefaultDisplay();
		float d_width = display.getWidth();
		float d_height = display.getHeight();
		if(d_width<d_height)
		{
			float temp =d_width;
			d_width =d_height;
			d_height = temp;
		}
		screenHeight = 400;
		// Height is fixed at 400 and width follows the aspect ratio; a 1920 x 1080 display gives
		// 1920 / 1080 * 400 ≈ 711.1.
		screenWidth = (d_width/d_height)*screenHeight;
		mCamera = new Camera(0, 0, screenWidth, screenHeight);
		EngineOptions eo=new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(screenWidth, screenHeight), mCamera);
		// Touch events are handled on the engine's update thread, the same thread that runs screen
		// timers such as the gallery update in ChoiceMap.
		eo.getTouchOptions().setRunOnUpdateThread(true);
		eo.setNeedsMusic(true).setNeedsSound(true);
		eo.getRenderOptions().disableExtensionVertexBufferObjects();
		mEngine = new Engine(eo);
		//  save data
		if(!ManagePreferences.getFirst(MainScreen.this))
		{
			ManagePreferences.setFirst(MainScreen.this, true);
			ManagePreferences.setSound(MainScreen.this, true);
			
			for (int i = 0; i < MAX_STATE; i++) {
				
				ManagePreferences . setScoreOfState(MainScreen.this, i, -1);
			}
			
			ManagePreferences.setScoreOfState(MainScreen.this, 0, 0);
		}
		
		getKeyHash();
		return mEngine;
	}
	
	
	/**
	 * Logs a Base64 SHA digest of each signing certificate under the tag "hash key"; any exception
	 * is only logged, so engine setup still returns normally.
	 */
	private void getKeyHash() {
		try {
	      info = getPackageManager().getPackageInfo(
	                getPackageName(), 
	                PackageManager.GET_SIGNATURES);
	      for (Signature signature : info.signatures) {
	          MessageDigest md = MessageDigest.getInstance("SHA");
	          md.update(signature.toByteArray());
	          Log.e("hash key", new String(Base64.encode(md.digest(), Base64.DEFAULT)));
	      }
	  } catch (PackageManager.NameNotFoundException e1) {
	      Log.e("name not found", e1.toString());
	  } catch (NoSuchAlgorithmException e) {
	      Log.e("no such an algorithm", e.toString());
	  } catch (Exception e) {
	      Log.e("exception", e.toString());
	  }
	}

	@Override
	public void onLoadResources()
	{
		cRes = new Images(this);
		cFont = new Fonts(this);
		cFont.loadFonts(this);
		// A screen is created only when none exists, so a later call keeps the current screen
		// instead of going back to Splash.
		if (screen == null)
		{
			screen = new Splash(this, screenWidth, screenHeight);
			screen.initComponents();
		}

	}
	@Override
	protected void onPause() {
		// The current screen is told before super, so it can pause or restart its music as the
		// activity changes state.
		if(screen!= null)
		{
			screen.onPause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		if(screen!= null)
		{
			screen.onResume();
		}
		super.onResume();
	}

	@Override
	public Scene onLoadScene() 
	{
		mEngine.registerUpdateHandler(new FPSLogger());

		// Relies on onLoadResources having already created and initialised the first screen.
		mScene = screen.paint();
		mScene.setOnSceneTouchListener(this);
		return mScene;
	}

	@Override
	public void onGamePaused()
	{
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Volume keys go to the system; for other keys a key-down is passed to the screen and a
		// key-up is swallowed, and both return true.
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_VOLUME_DOWN:
		case KeyEvent.KEYCODE_VOLUME_UP:
			return super.onKeyDown(keyCode, event);
		default:
			switch (event.getAction())
			{
			case KeyEvent.ACTION_DOWN:
				if (screen != null)
				{
					screen.keyEvent(keyCode, event);
				}
				break;
			case KeyEvent.ACTION_UP:
				break;
			default:
				return super.onKeyDown(keyCode, event);
			}
		}
		return true;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pTouchEvent)
	{
		// Down, move and up go to the current screen; any other action returns false, leaving the
		// event unhandled.
		switch (pTouchEvent.getAction())
		{
		case TouchEvent.ACTION_DOWN:
			screen.pointerEvent(pTouchEvent);
			break;
		case TouchEvent.ACTION_MOVE:
			screen.pointerEvent(pTouchEvent);
			break;
		case TouchEvent.ACTION_UP:
			screen.pointerEvent(pTouchEvent);
			break;
		default:
			return false;
		}
		return true;
	}

	/**
	 * The old screen's textures are released before the new screen loads its own, and the new
	 * screen loads before initComponents and paint, which use those textures; the listener is set
	 * again because paint may return a new Scene.
	 */
	public void setScreen(BaseScreen _screen)
	{
		screen.unloadScreen();
		_screen.loadScreen(this);
		screen = _screen;
		screen.initComponents();
		mScene = _screen.paint();
		mEngine.setScene(mScene);
		mScene.setOnSceneTouchListener(this);
	}


	/**
	 * Does everything setScreen does except painting; start must be called afterwards to build and
	 * show the new scene.
	 */
	public void setScreen1(BaseScreen _screen)
	{
		screen.unloadScreen();
		_screen.loadScreen(this);
		screen = _screen;
		screen.initComponents();
	}


	public void start()
	{
		mScene = screen.paint();
		mEngine.setScene(mScene);
		mScene.setOnSceneTouchListener(this);
	}

	public Engine getmEngine()
	{
		return mEngine;
	}

	public void setmEngine(Engine mEngine)
	{
		this.mEngine = mEngine;
	}

	public Images getcRes()
	{
		return cRes;
	}

	public void setcRes(Images cRes)
	{
		this.cRes = cRes;
	}

	public Context getContext()
	{
		return this;
	}

	public BaseScreen getScreen()
	{
		return screen;
	}

	@Override
	public void onGameResumed()
	{
	}

	public Scene getmScene()
	{
		return mScene;
	}

	/**
	 * Releases the texture and vertex buffers of each non-null sprite; a null array or null
	 * entries are skipped.
	 */
	public static void unloadTextureBufferSpriteArray(BaseSprite[] arraySprite)
	{
		if (arraySprite != null)
		{
			int length = arraySprite.length;
			for (int i = 0; i < length; i++)
			{
				if (arraySprite[i] != null)
				{
					BufferObjectManager.getActiveInstance().unloadBufferObject(arraySprite[i].getTextureRegion().getTextureBuffer());
					BufferObjectManager.getActiveInstance().unloadBufferObject(arraySprite[i].getVertexBuffer());
				}
			}
		}

	}

	public static void unloadTextureBufferSprite(BaseSprite aSprite)
	{
		if (aSprite != null)
		{
			BufferObjectManager.getActiveInstance().unloadBufferObject(aSprite.getTextureRegion().getTextureBuffer());
			BufferObjectManager.getActiveInstance().unloadBufferObject(aSprite.getVertexBuffer());
		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
		super.onConfigurationChanged(newConfig);
		// The activity stays landscape after any configuration change.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	/**
	 * Finishes the activity and then ends the process.
	 */
	@Override
	public void exit() {
		finish();
        android.os.Process.killProcess(android.os.Process.myPid());
		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // Results are passed on only when a Facebook session is active.
	    if (Session.getActiveSession() != null)
	        Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
	}
}
