/* Stand-in for the cocos2d engine's texture: only the image's size, since the stand-in draws nothing. */
package org.cocos2d.opengl;

public class CCTexture2D {
	public final float width, height;

	public CCTexture2D(float width, float height) {
		this.width = width;
		this.height = height;
	}
}
