/* Stand-in for JBox2D's polygon definition; the game only gives boxes. */
package org.jbox2d.collision.shapes;

public class PolygonDef {
	public float density, friction, restitution;
	float halfWidth, halfHeight;

	public void setAsBox(float halfWidth, float halfHeight) {
		this.halfWidth = halfWidth;
		this.halfHeight = halfHeight;
	}
}
