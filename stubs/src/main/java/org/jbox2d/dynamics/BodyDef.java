/* Stand-in for JBox2D's body definition. */
package org.jbox2d.dynamics;

import org.jbox2d.common.Vec2;

public class BodyDef {
	public Vec2 position = new Vec2(0, 0);
	public float angle;
	public Object userData;
}
