// Stand-in for AndEngine's Box2D extension world: hands the physics to gdx-box2d's World, stepped
// at a fixed rate from the scene's updates; its connectors then move the shapes to their bodies.
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class FixedStepPhysicsWorld implements IUpdateHandler {
	private static final int MAXIMUM_STEPS_PER_UPDATE = 10;

	static {
		Box2D.init();
	}

	private final World mWorld;
	private final float mStepLength;
	private final List<PhysicsConnector> mPhysicsConnectors = new ArrayList<PhysicsConnector>();
	private float mSecondsElapsedAccumulator;

	public FixedStepPhysicsWorld(int pStepsPerSecond, Vector2 pGravity, boolean pAllowSleep) {
		mWorld = new World(pGravity, pAllowSleep);
		mStepLength = 1f / pStepsPerSecond;
	}

	public Body createBody(BodyDef pBodyDef) {
		return mWorld.createBody(pBodyDef);
	}

	public void registerPhysicsConnector(PhysicsConnector pPhysicsConnector) {
		mPhysicsConnectors.add(pPhysicsConnector);
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		mSecondsElapsedAccumulator += pSecondsElapsed;
		int steps = 0;
		while (mSecondsElapsedAccumulator >= mStepLength && steps < MAXIMUM_STEPS_PER_UPDATE) {
			// This stub always uses 8 velocity and 3 position iterations, while AndEngine's world
			// takes them as constructor arguments, with 8 and 8 as defaults.
			mWorld.step(mStepLength, 8, 3);
			mSecondsElapsedAccumulator -= mStepLength;
			steps++;
		}
		if (steps == MAXIMUM_STEPS_PER_UPDATE) {
			mSecondsElapsedAccumulator = 0;
		}
		for (PhysicsConnector connector : mPhysicsConnectors) {
			connector.onUpdate();
		}
	}

	public void dispose() {
		mWorld.dispose();
	}

	@Override
	public void reset() {
		mSecondsElapsedAccumulator = 0;
	}
}
