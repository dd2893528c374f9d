/* Stand-in for the cocos2d engine's rectangle type: an origin and a size. */
package org.cocos2d.types;

public class CGRect {
	public final CGPoint origin;
	public final CGSize size;

	private CGRect(float x, float y, float width, float height) {
		origin = CGPoint.make(x, y);
		size = new CGSize(width, height);
	}

	public static CGRect make(float x, float y, float width, float height) {
		return new CGRect(x, y, width, height);
	}

	/** The origin edges are inside, the far edges outside. */
	public boolean contains(float x, float y) {
		return x >= origin.x && x < origin.x + size.getWidth() && y >= origin.y && y < origin.y + size.getHeight();
	}
}
