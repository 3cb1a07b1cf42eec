// Stand-in for AndEngine's Box2D extension connector: moves and turns a shape with its body.
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.anddev.andengine.entity.shape.Shape;

public class PhysicsConnector {
	private final Shape mShape;
	private final Body mBody;

	public PhysicsConnector(Shape pShape, Body pBody) {
		mShape = pShape;
		mBody = pBody;
	}

	void onUpdate() {
		Vector2 position = mBody.getPosition();
		float ratio = PhysicsFactory.PIXEL_TO_METER_RATIO;
		mShape.setPosition(position.x * ratio - mShape.getWidth() / 2, position.y * ratio - mShape.getHeight() / 2);
		mShape.setRotation((float) Math.toDegrees(mBody.getAngle()));
	}
}
