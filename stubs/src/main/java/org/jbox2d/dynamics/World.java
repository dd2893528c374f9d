/*
 * Stand-in for JBox2D's world: it moves its bodies by their velocities and gravity, with no
 * collision between them.
 */
package org.jbox2d.dynamics;

import org.jbox2d.collision.AABB;
import org.jbox2d.common.Vec2;

public class World {
	private final Vec2 gravity;
	private Body bodyList;

	/**
	 * The bounds and doSleep are ignored here. JBox2D freezes bodies that leave its bounds.
	 */
	public World(AABB worldAABB, Vec2 gravity, boolean doSleep) {
		this.gravity = gravity;
	}

	public Body createBody(BodyDef def) {
		Body body = new Body(def);
		body.next = bodyList;
		bodyList = body;
		return body;
	}

	/** The body keeps its link to the next one, so a loop over the list may destroy as it goes. */
	public void destroyBody(Body body) {
		if (bodyList == body) {
			bodyList = body.next;
			return;
		}
		for (Body b = bodyList; b != null; b = b.next)
			if (b.next == body)
				b.next = body.next;
	}

	public void step(float dt, int iterations) {
		for (Body b = bodyList; b != null; b = b.next) {
			b.linearVelocity.x += gravity.x * dt;
			b.linearVelocity.y += gravity.y * dt;
			b.position.x += b.linearVelocity.x * dt;
			b.position.y += b.linearVelocity.y * dt;
			b.angle += b.angularVelocity * dt;
		}
	}

	public Body getBodyList() {
		return bodyList;
	}
}
