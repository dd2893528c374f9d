/* Stand-in for the cocos2d engine's slide in from the left transition: it only waits out its duration (see CCTransitionScene). */
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCSlideInLTransition extends CCTransitionScene {
	public CCSlideInLTransition(float duration, CCScene inScene) {
		super(duration, inScene);
	}
}
