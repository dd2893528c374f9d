/* Stand-in for JBox2D's mass data: a body's mass and its rotational inertia I. */
package org.jbox2d.collision;

public class MassData {
	public float mass, I;
}
