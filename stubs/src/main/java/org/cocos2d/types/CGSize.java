/* Stand-in for the cocos2d engine's size type: a width and a height. */
package org.cocos2d.types;

public class CGSize {
	private final float width, height;

	public CGSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
