/* Stand-in for the cocos2d engine's fade transition: it only waits out its duration (see CCTransitionScene). */
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCFadeTransition extends CCTransitionScene {
	public CCFadeTransition(float duration, CCScene inScene) {
		super(duration, inScene);
	}
}
