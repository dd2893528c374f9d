/*
 * Stand-in for JBox2D's shape: the box a body was given. The stand-in world does no collision;
 * the game finds its walls on the tile map itself.
 */
package org.jbox2d.collision.shapes;

public class Shape {
	public final float halfWidth, halfHeight;

	public Shape(PolygonDef def) {
		halfWidth = def.halfWidth;
		halfHeight = def.halfHeight;
	}
}
