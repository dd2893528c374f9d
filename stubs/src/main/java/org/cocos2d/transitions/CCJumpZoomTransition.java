/* Stand-in for the cocos2d engine's jump and zoom transition: it only waits out its duration (see CCTransitionScene). */
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCJumpZoomTransition extends CCTransitionScene {
	public CCJumpZoomTransition(float duration, CCScene inScene) {
		super(duration, inScene);
	}
}
