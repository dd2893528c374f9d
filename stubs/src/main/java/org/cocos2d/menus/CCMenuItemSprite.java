/*
 * Stand-in for the cocos2d engine's sprite menu item: it shows its normal image, or its selected
 * image while a touch holds it, and calls the public no-argument method named by its selector on
 * its target when activated.
 */
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;

public class CCMenuItemSprite extends CCNode {
	private final CCNode normalImage, selectedImage;
	private final Object target;
	private final String selector;

	/** The game never disables an item, so the disabled image is never shown. */
	public static CCMenuItemSprite item(CCNode normal, CCNode disabled, CCNode selected, Object target, String selector) {
		return new CCMenuItemSprite(normal, selected, target, selector);
	}

	protected CCMenuItemSprite(CCNode normal, CCNode selected, Object target, String selector) {
		normalImage = normal;
		selectedImage = selected;
		this.target = target;
		this.selector = selector;
		contentSize = normal.getContentSize();
		addChild(normal);
		addChild(selected);
		setSelected(false);
	}

	public CCNode getNormalImage() {
		return normalImage;
	}

	public CCNode getSelectedImage() {
		return selectedImage;
	}

	void setSelected(boolean selected) {
		normalImage.setVisible(!selected);
		selectedImage.setVisible(selected);
	}

	/** Nothing is called when the selector is null. */
	void activate() {
		// The method is called with no argument, while the library passes the item as its one
		// argument.
		if (selector != null)
			call(target, selector, new Class<?>[0]);
	}
}
