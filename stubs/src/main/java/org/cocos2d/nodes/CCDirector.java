/*
 * Stand-in for the cocos2d engine's director. It renders nothing: its frame loop, a Handler on the
 * main looper, runs 60 times a second, puts a pending scene in place, then, unless paused, ticks
 * the running scene's schedules with the real elapsed time.
 */
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGPoint;

public class CCDirector {
	private static final CCDirector shared = new CCDirector();
	/** The activity of the CCGLSurfaceView created last. */
	public static Activity theApp;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable frame = this::mainLoop;
	private View view;
	private CCScene runningScene, nextScene;
	private boolean paused;
	private long lastTime;

	public static CCDirector sharedDirector() {
		return shared;
	}

	public Activity getActivity() {
		return theApp;
	}

	public void attachInView(View view) {
		this.view = view;
		handler.removeCallbacks(frame);
		lastTime = SystemClock.uptimeMillis();
		handler.post(frame);
	}

	/** The first scene takes over at the next frame; once a scene runs, only replaceScene changes it. */
	public void runWithScene(CCScene scene) {
		if (runningScene != null)
			throw new IllegalStateException("A scene is running already: use replaceScene");
		replaceScene(scene);
	}

	/** The scene takes over at the next frame; the last call before it wins. */
	public void replaceScene(CCScene scene) {
		nextScene = scene;
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	/** Stops the loop; the running scene exits and is cleaned up. */
	public void end() {
		handler.removeCallbacks(frame);
		paused = false;
		nextScene = null;
		exit(runningScene);
		runningScene = null;
	}

	/** Screen coordinates (y down) to GL coordinates (y up). */
	public void convertToGL(float x, float y, CGPoint out) {
		out.x = x;
		// Flips against the display's height, while the library flips against the surface view's
		// height.
		out.y = view.getResources().getDisplayMetrics().heightPixels - y;
	}

	private void mainLoop() {
		handler.postDelayed(frame, 1000 / 60);
		if (nextScene != null) {
			exit(runningScene);
			runningScene = nextScene;
			nextScene = null;
			runningScene.onEnter();
		}
		long now = SystemClock.uptimeMillis();
		if (!paused && runningScene != null)
			((CCNode) runningScene).tick((now - lastTime) / 1000f);
		lastTime = now;
	}

	private static void exit(CCNode scene) {
		if (scene != null) {
			scene.onExit();
			scene.cleanup();
		}
	}
}
