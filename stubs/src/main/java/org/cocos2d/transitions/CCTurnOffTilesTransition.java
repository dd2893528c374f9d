/* Stand-in for the cocos2d engine's turn off tiles transition: it only waits out its duration (see CCTransitionScene). */
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCTurnOffTilesTransition extends CCTransitionScene {
	public CCTurnOffTilesTransition(float duration, CCScene inScene) {
		super(duration, inScene);
	}
}
