/*
 * Plays levels through WorldLayer with touches in the 480x320 design layout. play() taps the main
 * menu's play button and waits out the transition. Tests then hold the gear slider, turn the
 * steering wheel and tap the pause and end-of-level buttons, and they read the layer's clock,
 * collision count and car body. Some tests skip the menus: they set CarFastParking._lastLevel and
 * hand a newly built scene to the director.
 */
package com.solletor.car.parking.simulation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.junit.Test;

public class LevelPlayTest extends GameTestCase {
	WorldLayer play() {
		tapThrough(350, 210);
		return (WorldLayer) screen();
	}

	@Test
	public void levelZeroIsDrivenIntoItsGoal() {
		WorldLayer world = play();
		assertEquals(0, world.levelIndex);
		// The level clock counts down. runningOutOfTimeEndsTheGame shows that it runs out between
		// 9 and 10 s after this point.
		assertTrue(world.playTime < 10.0f && world.playTime > 9.0f);
		// Holding the slider above its centre at 160 drives forward; reverseIntoWall holds it
		// below, at 70.
		holdSlider(250);
		idle(500);
		assertTrue(CarFastParking.getCarEngineSpeed() > 0);
		float x = world._teslaCar.getPosition().x;
		idle(1000);
		assertTrue(world._teslaCar.getPosition().x > x);
		// The world layer scrolls to keep the car at the camera's horizontal centre, within one
		// unit.
		assertEquals(CarFastParking.camera_width / 2 - world._teslaCar.getPosition().x, world.getPosition().x, 1f);
		idleWhileOn(world, 5000);
		assertTrue(screen() instanceof LevelCompleteScene);
		assertTrue(CarFastParking._lastLevelScore > 0);
		assertEquals(CarFastParking._lastLevelScore, CarFastParking._currentScore);

		// Next, at 380, 100 on the level-complete screen, has level 1 running within 100 ms.
		tap(380, 100);
		idle(100);
		assertEquals(1, ((WorldLayer) screen()).levelIndex);
		assertEquals(1, CarFastParking._lastLevel);
	}

	@Test
	public void steeringTurnsTheCarAndControlsReturnToCentre() {
		WorldLayer world = play();
		InterfaceLayer controls = world.controlsLayer;
		holdSlider(250);
		idle(200);
		touch(MotionEvent.ACTION_UP, 50, 250);
		// Around the wheel's rim, from its top to its right, clockwise.
		float radius = 100;
		// The radius is in screen pixels. Dividing by the scale turns it into design units, which
		// touch() multiplies back, so the touch lands 100 pixels above the wheel's centre at 410,
		// 80.
		touch(MotionEvent.ACTION_DOWN, 410, 80 + radius / CarFastParking.scaled_height);
		// Steps of π/8 from the top round to the right make a quarter turn clockwise, which the
		// wheel reads as nearly π/2, so above 1.5.
		for (double a = Math.PI / 2; a >= 0; a -= Math.PI / 8)
			touch(MotionEvent.ACTION_MOVE, 410 + (float) (radius * Math.cos(a) / CarFastParking.scaled_width),
					80 + (float) (radius * Math.sin(a) / CarFastParking.scaled_height));
		assertTrue(controls.steeringWheelAngle > 1.5f);
		idle(300);
		assertTrue(world._teslaCar._carBody.getAngle() > 0);
		touch(MotionEvent.ACTION_UP, 410 + radius / CarFastParking.scaled_width, 80);
		// Grabbed again while still turned, the wheel turns on from where it stands.
		float angle = controls.steeringWheelAngle;
		touch(MotionEvent.ACTION_DOWN, 410 + radius / CarFastParking.scaled_width, 80);
		touch(MotionEvent.ACTION_MOVE, 410 + radius / CarFastParking.scaled_width, 80);
		assertEquals(angle, controls.steeringWheelAngle, 0.01f);
		touch(MotionEvent.ACTION_UP, 410 + radius / CarFastParking.scaled_width, 80);
		// A second after release, the wheel is back at exactly 0 and the slider at the screen's
		// vertical centre.
		idle(1000);
		assertEquals(0, controls.steeringWheelAngle, 0);
		assertEquals(CarFastParking.camera_height / 2, controls.sliderSel.getPosition().y, 0);

		// A touch from the wheel's centre onto its rim takes hold there, without a jump.
		touch(MotionEvent.ACTION_DOWN, 410, 80);
		touch(MotionEvent.ACTION_MOVE, 410, 80);
		touch(MotionEvent.ACTION_MOVE, 410, 80 + radius / CarFastParking.scaled_height);
		assertEquals(0, controls.steeringWheelAngle, 0.01f);
		touch(MotionEvent.ACTION_UP, 410, 80 + radius / CarFastParking.scaled_height);
	}

	@Test
	public void threeWallHitsCostTheLivesAndEndTheGame() {
		WorldLayer world = play();
		InterfaceLayer controls = world.controlsLayer;
		// Each hit takes away the highest life icon still shown, starting with life3, and plays
		// the effect sound; the third hit ends the game.
		reverseIntoWall(world);
		assertFalse(controls.getChildren().contains(controls.life3));
		assertTrue(controls.getChildren().contains(controls.life2));
		assertTrue(WorldLayer.effectMusic.isPlaying());
		idle(300);
		reverseIntoWall(world);
		assertFalse(controls.getChildren().contains(controls.life2));
		assertTrue(controls.getChildren().contains(controls.life1));
		idle(300);
		reverseIntoWall(world);
		idle(100);
		assertTrue(screen() instanceof GameOverScreenScene);
	}

	@Test
	public void runningOutOfTimeEndsTheGame() {
		WorldLayer world = play();
		idle(9000);
		assertSame(world, screen());
		idle(1000);
		assertTrue(screen() instanceof GameOverScreenScene);
	}

	@Test
	public void parkingAsTheClockRunsOutCompletesTheLevel() {
		WorldLayer world = play();
		idle(1000);
		// Moving the car onto the goal and zeroing the clock at the same moment shows that parking
		// wins when both come at once.
		world._teslaCar.setPosition(16 * 32 * CarFastParking.scaled_width, 80 * CarFastParking.scaled_height);
		world.playTime = 0;
		idle(50);
		assertTrue(screen() instanceof LevelCompleteScene);
	}

	@Test
	public void pauseStopsTheClockUntilResumed() {
		WorldLayer world = play();
		// Pause is at 40, 20. Resume, at 190, 50, and main menu, at 300, 50, are on the pause
		// layer.
		tap(40, 20);
		float time = world.playTime;
		idle(1000);
		assertEquals(time, world.playTime, 0);
		assertTrue(world.controlsLayer.pauseLayer.getVisible());
		tap(190, 50);
		idle(1000);
		assertFalse(world.controlsLayer.pauseLayer.getVisible());
		assertTrue(world.playTime < time - 0.8f);

		tap(40, 20);
		tapThrough(300, 50);
		assertTrue(screen() instanceof MainMenuScene);
		assertFalse(WorldLayer.bgMusic.isPlaying());
	}

	@Test
	public void nextAtTheLastLevelReplaysItAndMenuLeaves() {
		// Level 7 is the last of the eight, so Next replays it instead of moving on.
		CarFastParking._lastLevel = 7;
		CCScene scene = CCScene.node();
		scene.addChild(new LevelCompleteScene());
		CCDirector.sharedDirector().replaceScene(scene);
		idle(100);
		tap(380, 100);
		idle(100);
		assertEquals(7, ((WorldLayer) screen()).levelIndex);

		scene = CCScene.node();
		scene.addChild(new LevelCompleteScene());
		CCDirector.sharedDirector().replaceScene(scene);
		idle(100);
		tapThrough(380, 50);
		assertTrue(screen() instanceof MainMenuScene);
	}

	@Test
	public void everyLevelStartsTheCarOnRoad() {
		// Each level is built directly and left alone for 1.5 s. No collision and no change of
		// screen mean the car starts clear of walls and of the goal.
		for (int level = 0; level < 8; level++) {
			CarFastParking._lastLevel = level;
			CCScene scene = CCScene.node();
			WorldLayer world = new WorldLayer();
			scene.addChild(world);
			CCDirector.sharedDirector().replaceScene(scene);
			idle(1500);
			assertSame("level " + level, world, screen());
			assertEquals("level " + level, 0, world.collisionCount);
		}
	}
}
