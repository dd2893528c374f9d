/*
 * Stand-in for the cocos2d engine's menu: a touch-enabled layer of items. A touch that begins on a
 * visible item selects it; one that ends on the selected item activates it.
 */
package org.cocos2d.menus;

import android.view.MotionEvent;

import java.util.List;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMenu extends CCLayer {
	private CCMenuItemSprite selectedItem;

	public static CCMenu menu(CCMenuItemSprite... items) {
		CCMenu menu = new CCMenu();
		menu.isTouchEnabled_ = true;
		for (CCMenuItemSprite item : items)
			menu.addChild(item);
		return menu;
	}

	/** Stacks the items from top to bottom around the menu's centre. */
	public void alignItemsVertically() {
		float y = 0;
		for (CCNode item : getChildren())
			y += item.getBoundingBox().size.getHeight() / 2;
		for (CCNode item : getChildren()) {
			float height = item.getBoundingBox().size.getHeight();
			item.setPosition(0, y - height / 2);
			y -= height;
		}
	}

	/**
	 * Moves are ignored here, while the library's menu follows a dragging touch onto another item.
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		selectedItem = itemAt(event);
		if (selectedItem != null)
			selectedItem.setSelected(true);
		return selectedItem != null;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		CCMenuItemSprite item = selectedItem;
		if (item == null)
			return false;
		selectedItem = null;
		item.setSelected(false);
		if (itemAt(event) == item)
			item.activate();
		return true;
	}

	/** The visible item under the event's acting pointer; hit tests are in screen space. */
	private CCMenuItemSprite itemAt(MotionEvent event) {
		CGPoint location = new CGPoint();
		int pointer = event.getActionIndex();
		CCDirector.sharedDirector().convertToGL(event.getX(pointer), event.getY(pointer), location);
		for (CCNode node = this; node != null; node = node.getParent())
			location = CGPoint.ccpSub(location, node.getPosition());
		List<CCNode> items = getChildren();
		if (items != null)
			for (CCNode item : items)
				if (item.getVisible() && item.getBoundingBox().contains(location.x, location.y))
					return (CCMenuItemSprite) item;
		return null;
	}
}
