/* Stand-in for JBox2D's 2D vector. */
package org.jbox2d.common;

public class Vec2 {
	public float x, y;

	public Vec2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void set(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public Vec2 mul(float a) {
		return new Vec2(x * a, y * a);
	}

	public float length() {
		return (float) Math.sqrt(x * x + y * y);
	}
}
