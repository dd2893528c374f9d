/*
 * Stand-in for the cocos2d engine's scene transition. It animates nothing: once it runs, it waits
 * out its duration and hands over to the incoming scene.
 */
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;

public class CCTransitionScene extends CCScene {
	private final CCScene inScene;

	public CCTransitionScene(float duration, CCScene inScene) {
		this.inScene = inScene;
		schedule("finish", duration);
	}

	public void finish(float dt) {
		unschedule("finish");
		CCDirector.sharedDirector().replaceScene(inScene);
	}
}
