// Stand-in for AndEngine's scene (no drawing): layers of entities, update handlers, touch areas
// and a scene touch listener.
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene {
	public interface IOnSceneTouchListener {
		boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
	}

	private final Layer[] mLayers;
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final List<Shape> mTouchAreas = new ArrayList<Shape>();
	private IOnSceneTouchListener mOnSceneTouchListener;
	private boolean mTouchAreaBindingEnabled;
	private Shape mBoundTouchArea;

	public Scene(int pLayerCount) {
		mLayers = new Layer[pLayerCount];
		for (int i = 0; i < pLayerCount; i++) {
			mLayers[i] = new Layer();
		}
	}

	public Layer getLayer(int pIndex) { return mLayers[pIndex]; }
	public int getLayerCount() { return mLayers.length; }
	public Layer getBottomLayer() { return mLayers[0]; }
	public Layer getTopLayer() { return mLayers[mLayers.length - 1]; }

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		return mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		mUpdateHandlers.clear();
	}

	public void registerTouchArea(Shape pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(Shape pTouchArea) {
		return mTouchAreas.remove(pTouchArea);
	}

	public List<Shape> getTouchAreas() {
		return mTouchAreas;
	}

	public void setTouchAreaBindingEnabled(boolean pEnabled) {
		mTouchAreaBindingEnabled = pEnabled;
	}

	public void setOnSceneTouchListener(IOnSceneTouchListener pListener) {
		mOnSceneTouchListener = pListener;
	}

	/** Runs the update handlers (re-reading the list, as one may clear it), then every entity. */
	public void onUpdate(float pSecondsElapsed) {
		for (int i = 0; i < mUpdateHandlers.size(); i++) {
			mUpdateHandlers.get(i).onUpdate(pSecondsElapsed);
		}
		for (Layer layer : mLayers) {
			layer.onUpdate(pSecondsElapsed);
		}
	}

	/** Touch areas that hold the point get it first, the last registered first; then the listener. */
	public boolean onSceneTouchEvent(TouchEvent pEvent) {
		float x = pEvent.getX(), y = pEvent.getY();
		int action = pEvent.getAction();
		Shape bound = action == TouchEvent.ACTION_DOWN ? null : mBoundTouchArea;
		if (action != TouchEvent.ACTION_MOVE) {
			mBoundTouchArea = null;
		}
		if (bound != null && bound.onAreaTouched(pEvent, x - bound.getX(), y - bound.getY())) {
			return true;
		}
		List<Shape> areas = new ArrayList<Shape>(mTouchAreas);
		for (int i = areas.size() - 1; i >= 0; i--) {
			Shape area = areas.get(i);
			// Local coordinates here are only the offset from the area's position, with no scale
			// or rotation. AndEngine converts the point into the area's transformed space.
			if (area != bound && area.contains(x, y) && area.onAreaTouched(pEvent, x - area.getX(), y - area.getY())) {
				if (mTouchAreaBindingEnabled && action == TouchEvent.ACTION_DOWN) {
					mBoundTouchArea = area;
				}
				return true;
			}
		}
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pEvent);
	}
}
