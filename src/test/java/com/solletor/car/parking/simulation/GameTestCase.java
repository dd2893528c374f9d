package com.solletor.car.parking.simulation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts CarFastParking as Android would and plays it through touches on its CCGLSurfaceView, at
 * positions of the 480x320 design layout.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestCase {
	ActivityController<CarFastParking> controller;
	CarFastParking activity;
	/** The screen shown just after the start. */
	CCNode firstScreen;

	/**
	 * Each sound is reported as 1000 ms long and ready at once, before the activity can open one.
	 */
	@Before
	public void startGame() {
		// The device's media decoder: it tells Robolectric what each sound file holds.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(CarFastParking.class).setup();
		activity = controller.get();
		// The first scene only takes over at the director's next frame, so the clock must run
		// before the splash can be read.
		idle(100);
		firstScreen = screen();
		idle(2000);
	}

	@After
	public void closeGame() {
		controller.pause().stop().destroy();
	}

	void idle(long millis) {
		// Moves the main looper's clock forward and runs what falls due, including every director
		// frame, which comes each 16 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The running scene's layer. */
	CCNode screen() {
		// Every scene holds its layer as its first child. This throws while no scene runs yet.
		return CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
	}

	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// Design units to pixels. The y axis is flipped because screen y grows downward while
		// design y grows upward.
		MotionEvent event = MotionEvent.obtain(now, now, action, x * CarFastParking.scaled_width,
				CarFastParking.camera_height - y * CarFastParking.scaled_height, 0);
		view.dispatchTouchEvent(event);
		// The event comes from Android's pool, so it goes back to the pool once it has been
		// dispatched.
		event.recycle();
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Presses the gear slider and drags it from its centre to y, where it is held. */
	void holdSlider(float y) {
		touch(MotionEvent.ACTION_DOWN, 50, 160);
		// The drag moves in steps of 10 so the slider follows each move. Toward 250 it moves
		// through 160, 170 ... 240 and then lands exactly on 250. Toward 70 it moves through 160
		// ... 80 and then lands on 70.
		for (float step = 160; Math.abs(y - step) > 5; step += Math.signum(y - step) * 10)
			touch(MotionEvent.ACTION_MOVE, 50, step);
		touch(MotionEvent.ACTION_MOVE, 50, y);
	}

	/** Backs the car into the wall behind it, which bounces it forward. */
	void reverseIntoWall(WorldLayer world) {
		int hits = world.collisionCount;
		holdSlider(70);
		// Waits for at most 300 frames of 16 ms, about 4.8 s, for the next hit.
		for (int t = 0; t < 300 && world.collisionCount == hits; t++)
			idle(16);
		assertEquals(hits + 1, world.collisionCount);
		// After the bounce the car must be moving forward, along +x.
		assertTrue(world._teslaCar._carBody.getLinearVelocity().x > 0);
		// Lifting the finger lets the slider spring back to its centre.
		touch(MotionEvent.ACTION_UP, 50, 160);
	}

	/** Idles until the screen changes, at most the given time. */
	void idleWhileOn(CCNode screen, long millis) {
		// The change is polled every 50 ms, so the wait can run up to 50 ms past it.
		for (long t = 0; t < millis && screen() == screen; t += 50)
			idle(50);
	}

	/** Taps a menu button that changes screen, and waits out the transition. */
	void tapThrough(float x, float y) {
		tap(x, y);
		// MenusTest shows that the transition is still running at 1100 ms and has finished by 1400
		// ms.
		idle(1500);
	}
}
