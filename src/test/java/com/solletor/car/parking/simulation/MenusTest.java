/*
 * Drives the main menu and the screens it leads to (options, instructions, game over and the exit
 * dialog) by tapping design-layout positions. Each test checks what this changes in
 * CarFastParking's static settings, the ads and the activity. InterstitialAd.show() leaves one log
 * line under the tag InterstitialAd, which is how shown interstitials are counted.
 */
package com.solletor.car.parking.simulation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.transitions.CCRotoZoomTransition;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

public class MenusTest extends GameTestCase {
	@Test
	public void optionsToggleMusicAndSoundEffects() {
		// Options is at 350, 140; on that screen, the music toggle is at 355, 185 and the
		// sound-effects toggle at 355, 115.
		tapThrough(350, 140);
		OptionsScreenScene options = (OptionsScreenScene) screen();
		tap(355, 185);
		assertEquals(0.0f, CarFastParking.bgmValue, 0);
		assertTrue(options.bgmItemOff.getVisible());
		assertFalse(options.bgmItemOn.getVisible());
		tap(355, 185);
		assertEquals(1.0f, CarFastParking.bgmValue, 0);
		assertTrue(options.bgmItemOn.getVisible());
		// A third tap leaves music off, so both settings are off when play starts below.
		tap(355, 185);
		tap(355, 115);
		assertEquals(0.0f, CarFastParking.soundEffectsValue, 0);
		assertTrue(options.soundEffectsItemOff.getVisible());

		tapThrough(240, 20);
		assertTrue(screen() instanceof MainMenuScene);
		assertEquals(0.0f, CarFastParking.bgmValue, 0);
		// The settings carry into the level: no background music plays, and a wall hit plays no
		// effect sound.
		tapThrough(350, 210);
		WorldLayer world = (WorldLayer) screen();
		assertFalse(WorldLayer.bgMusic.isPlaying());
		reverseIntoWall(world);
		assertFalse(WorldLayer.effectMusic.isPlaying());
	}

	@Test
	public void instructionsAndBack() {
		tapThrough(350, 70);
		assertTrue(screen() instanceof InstructionsScreenScene);
		tapThrough(410, 290);
		assertTrue(screen() instanceof MainMenuScene);
	}

	@Test
	public void gameOverMenuShowsAnInterstitialAndTheBanner() {
		tapThrough(350, 210);
		assertEquals(View.GONE, activity.adView.getVisibility());
		// Ten idle seconds run the level clock out, and the banner stays hidden on the game-over
		// screen as it was during play.
		idle(10000);
		assertTrue(screen() instanceof GameOverScreenScene);
		assertEquals(View.GONE, activity.adView.getVisibility());
		ShadowLog.clear();
		// Leaving game over for the menu shows one interstitial, resets m_Val_Ad to 0 and shows
		// the banner again.
		tapThrough(240, 25);
		assertTrue(screen() instanceof MainMenuScene);
		assertEquals(0, CarFastParking.m_Val_Ad);
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
	}

	@Test
	public void noInterstitialIsShownWhileALevelRuns() {
		tapThrough(350, 210);
		ShadowLog.clear();
		// showADS asks for an interstitial, but none is shown while a level is on screen.
		activity.showADS();
		idle(100);
		assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
	}

	@Test
	public void backKeyAsksBeforeExit() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Exit the Game?", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(100);
		assertFalse(activity.isFinishing());
		assertTrue(screen() instanceof MainMenuScene);

		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Confirming finishes the activity and ends the director, which leaves no running scene.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(100);
		assertTrue(activity.isFinishing());
		assertNull(CCDirector.sharedDirector().getRunningScene());
	}

	@Test
	public void pausedAppStartsAgainFromTheSplash() {
		tapThrough(350, 210);
		holdSlider(250);
		// Holding forward drives level 0 into its goal, and Next then starts level 1.
		idleWhileOn(screen(), 6000);
		tap(380, 100);
		idle(100);
		assertEquals(1, CarFastParking._lastLevel);
		// Changed here so that its reset to 1.0 on resume can be seen.
		CarFastParking.soundEffectsValue = 0.0f;
		controller.pause().resume();
		idle(100);
		assertTrue(screen() instanceof FirstLayer);
		assertEquals(0, CarFastParking._lastLevel);
		assertEquals(0, CarFastParking._currentScore);
		assertEquals(1.0f, CarFastParking.soundEffectsValue, 0);
		idle(2000);
		assertTrue(screen() instanceof MainMenuScene);
	}

	@Test
	public void menuButtonsChangeScreenThroughATransition() {
		tap(350, 140);
		idle(100);
		// The transition is itself the running scene; it is still running after 1.1 s and over by
		// 1.4 s.
		assertTrue(CCDirector.sharedDirector().getRunningScene() instanceof CCRotoZoomTransition);
		idle(1000);
		assertTrue(CCDirector.sharedDirector().getRunningScene() instanceof CCRotoZoomTransition);
		idle(300);
		assertTrue(screen() instanceof OptionsScreenScene);
	}

	@Test
	public void playBlocksTheOtherButtonsWhileTheLevelLoads() {
		tap(350, 210);
		// Options, tapped right after Play, is ignored, and the level is what loads.
		tap(350, 140);
		idle(1500);
		assertTrue(screen() instanceof WorldLayer);
	}
}
