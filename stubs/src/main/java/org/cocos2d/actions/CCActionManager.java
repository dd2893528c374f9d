/* Stand-in for the cocos2d engine's action manager. The game runs no actions, so there is nothing to remove. */
package org.cocos2d.actions;

public class CCActionManager {
	private static final CCActionManager shared = new CCActionManager();

	public static CCActionManager sharedManager() {
		return shared;
	}

	public void removeAllActions() {
	}
}
