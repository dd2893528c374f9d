/* Stand-in for the cocos2d engine's layer: a node that gets the screen's touches while touch is enabled. */
package org.cocos2d.layers;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.nodes.CCNode;

public class CCLayer extends CCNode {
	protected boolean isTouchEnabled_;

	public boolean ccTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesEnded(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesCancelled(MotionEvent event) {
		return false;
	}

	/** Gives the event to each touch-enabled layer under node that is visible with all its ancestors. */
	public static void dispatchTouches(CCNode node, MotionEvent event) {
		if (!node.getVisible())
			return;
		if (node instanceof CCLayer && ((CCLayer) node).isTouchEnabled_) {
			CCLayer layer = (CCLayer) node;
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				layer.ccTouchesBegan(event);
				break;
			case MotionEvent.ACTION_MOVE:
				layer.ccTouchesMoved(event);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				layer.ccTouchesEnded(event);
				break;
			case MotionEvent.ACTION_CANCEL:
				layer.ccTouchesCancelled(event);
				break;
			}
		}
		List<CCNode> children = node.getChildren();
		if (children != null)
			for (CCNode child : new ArrayList<>(children))
				dispatchTouches(child, event);
	}
}
