/*
 * Checks the start-up that GameTestCase runs. The splash layer shown first gives way to the main
 * menu within the 2.1 s of idling, and the banner ad is then attached to the content view and
 * visible.
 */
package com.solletor.car.parking.simulation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;

public class CarFastParkingTest extends GameTestCase {
	@Test
	public void splashHandsOverToMainMenuWithBanner() {
		assertTrue(firstScreen instanceof FirstLayer);
		assertTrue(screen() instanceof MainMenuScene);
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.indexOfChild(activity.adView) >= 0);
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
	}
}
