/* Stand-in for the cocos2d engine's image menu item: a sprite menu item whose two images are loaded by file name. */
package org.cocos2d.menus;

import org.cocos2d.nodes.CCSprite;

public class CCMenuItemImage extends CCMenuItemSprite {
	private CCMenuItemImage(CCSprite normal, CCSprite selected, Object target, String selector) {
		super(normal, selected, target, selector);
	}

	public static CCMenuItemImage item(String normalFile, String selectedFile, Object target, String selector) {
		return new CCMenuItemImage(CCSprite.sprite(normalFile), CCSprite.sprite(selectedFile), target, selector);
	}
}
