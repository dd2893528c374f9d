/* Stand-in for the cocos2d engine's shrink and grow transition: it only waits out its duration (see CCTransitionScene). */
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCShrinkGrowTransition extends CCTransitionScene {
	public CCShrinkGrowTransition(float duration, CCScene inScene) {
		super(duration, inScene);
	}
}
