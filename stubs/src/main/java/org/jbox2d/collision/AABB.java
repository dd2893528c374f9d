/* Stand-in for JBox2D's axis-aligned box, given as the world's bounds. */
package org.jbox2d.collision;

import org.jbox2d.common.Vec2;

public class AABB {
	public final Vec2 lowerBound, upperBound;

	public AABB(Vec2 lowerBound, Vec2 upperBound) {
		this.lowerBound = lowerBound;
		this.upperBound = upperBound;
	}
}
