/* Stand-in for the cocos2d engine's sprite: a node as large as its texture, drawn by nothing. */
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGSize;

public class CCSprite extends CCNode {
	private CCTexture2D texture;

	public static CCSprite sprite(String file) {
		return new CCSprite(file);
	}

	/** Loads the image from the assets through the shared texture cache; a missing file throws. */
	public CCSprite(String file) {
		this(CCTextureCache.sharedTextureCache().addImage(file));
	}

	protected CCSprite(CCTexture2D texture) {
		setTexture(texture);
	}

	protected void setTexture(CCTexture2D texture) {
		this.texture = texture;
		contentSize = new CGSize(texture.width, texture.height);
	}

	public CCTexture2D getTexture() {
		return texture;
	}
}
