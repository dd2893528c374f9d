/* Stand-in for JBox2D's rigid body, whose centre of mass is its origin. */
package org.jbox2d.dynamics;

import org.jbox2d.collision.MassData;
import org.jbox2d.collision.shapes.PolygonDef;
import org.jbox2d.collision.shapes.Shape;
import org.jbox2d.common.Vec2;

public class Body {
	final Vec2 position;
	Vec2 linearVelocity = new Vec2(0, 0);
	float angle, angularVelocity;
	private float mass, inertia;
	private final Object userData;
	Body next;

	Body(BodyDef def) {
		position = new Vec2(def.position.x, def.position.y);
		angle = def.angle;
		userData = def.userData;
	}

	public void setMass(MassData massData) {
		mass = massData.mass;
		inertia = massData.I;
	}

	public Shape createShape(PolygonDef def) {
		// Unlike JBox2D, the shape joins no body or world, so it never collides.
		return new Shape(def);
	}

	public Vec2 getPosition() {
		return position;
	}

	public float getAngle() {
		return angle;
	}

	public Vec2 getWorldCenter() {
		// Always the origin; in JBox2D the centre of mass can lie elsewhere.
		return new Vec2(position.x, position.y);
	}

	public Vec2 getLinearVelocity() {
		return linearVelocity;
	}

	public void setLinearVelocity(Vec2 velocity) {
		linearVelocity = new Vec2(velocity.x, velocity.y);
	}

	public void setAngularVelocity(float angularVelocity) {
		this.angularVelocity = angularVelocity;
	}

	public float getInertia() {
		return inertia;
	}

	/** The velocity changes by impulse / mass, the spin by the impulse's torque about the centre / I. */
	public void applyImpulse(Vec2 impulse, Vec2 point) {
		linearVelocity.x += impulse.x / mass;
		linearVelocity.y += impulse.y / mass;
		angularVelocity += ((point.x - position.x) * impulse.y - (point.y - position.y) * impulse.x) / inertia;
	}

	public Object getUserData() {
		return userData;
	}

	public Body getNext() {
		return next;
	}
}
