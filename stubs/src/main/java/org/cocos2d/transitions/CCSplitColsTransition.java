/* Stand-in for the cocos2d engine's split columns transition: it only waits out its duration (see CCTransitionScene). */
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCSplitColsTransition extends CCTransitionScene {
	public CCSplitColsTransition(float duration, CCScene inScene) {
		super(duration, inScene);
	}
}
