/* Stand-in for the cocos2d engine's TMX tile layer: it keeps its tileset's texture and draws nothing. */
package org.cocos2d.layers;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCTexture2D;

public class CCTMXLayer extends CCNode {
	private final CCTexture2D texture;

	CCTMXLayer(CCTexture2D texture) {
		this.texture = texture;
	}

	public CCTexture2D getTexture() {
		return texture;
	}
}
