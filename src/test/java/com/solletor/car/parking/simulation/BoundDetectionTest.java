/*
 * Checks BoundDetection.getStatus against chosen tiles of each of the eight level maps.
 * assertTiles picks a level through the static CarFastParking._lastLevel, reads the status at a
 * point inside each tile, and compares it with the expected Road, Collision or Goal constant.
 */
package com.solletor.car.parking.simulation;

import static com.solletor.car.parking.simulation.BoundDetection.Collision;
import static com.solletor.car.parking.simulation.BoundDetection.Goal;
import static com.solletor.car.parking.simulation.BoundDetection.Road;
import static org.junit.Assert.assertEquals;

import org.cocos2d.types.CGPoint;
import org.junit.Test;

public class BoundDetectionTest {
	/** Asserts the status of each {x, y, status} tile on the given level. */
	private static void assertTiles(int level, int[]... tiles) {
		// getStatus takes no level argument, so the level is chosen through this static field,
		// which stays set after the test.
		CarFastParking._lastLevel = level;
		// The point x+0.9, y+0.9 lies inside tile x, y and short of the next tile; tile 5, 12, for
		// example, is read at 5.9, 12.9.
		for (int[] tile : tiles)
			assertEquals("level " + level + " tile " + tile[0] + "," + tile[1], tile[2],
					BoundDetection.getStatus(CGPoint.make(tile[0] + 0.9f, tile[1] + 0.9f)));
	}

	@Test
	public void eachLevelHasRoadWallsAndGoal() {
		// On level 0 the road tile 5, 12 has walls at 5, 9 and 5, 15 on either side of it in the
		// same column, column 0 is a wall, and the goal is at 12, 3.
		assertTiles(0, new int[] { 5, 12, Road }, new int[] { 0, 12, Collision }, new int[] { 5, 9, Collision },
				new int[] { 5, 15, Collision }, new int[] { 12, 3, Goal });
		// Rectangles hold their origin edge and not their far edge.
		assertTiles(1, new int[] { 1, 14, Road }, new int[] { 15, 17, Road }, new int[] { 16, 15, Collision },
				new int[] { 5, 18, Collision }, new int[] { 13, 10, Road }, new int[] { 5, 10, Collision },
				new int[] { 5, 4, Goal });
		assertTiles(2, new int[] { 4, 9, Road }, new int[] { 41, 17, Road }, new int[] { 4, 6, Collision },
				new int[] { 73, 9, Goal });
		assertTiles(3, new int[] { 4, 15, Road }, new int[] { 13, 2, Road }, new int[] { 20, 5, Road },
				new int[] { 20, 9, Collision }, new int[] { 25, 9, Goal });
		assertTiles(4, new int[] { 20, 9, Road }, new int[] { 20, 6, Collision }, new int[] { 20, 12, Collision },
				new int[] { 28, 2, Collision }, new int[] { 8, 15, Collision }, new int[] { 8, 17, Road },
				new int[] { 3, 17, Goal });
		assertTiles(5, new int[] { 3, 14, Road }, new int[] { 4, 5, Collision }, new int[] { 30, 6, Collision },
				new int[] { 52, 20, Collision }, new int[] { 29, 23, Goal }, new int[] { 32, 23, Road });
		assertTiles(6, new int[] { 4, 9, Road }, new int[] { 42, 30, Road }, new int[] { 20, 15, Collision },
				new int[] { 2, 24, Goal });
		assertTiles(7, new int[] { 10, 4, Road }, new int[] { 15, 90, Road }, new int[] { 15, 40, Collision },
				new int[] { 19, 6, Goal });
		// Levels past the last read every tile as Road.
		assertTiles(8, new int[] { 0, 0, Road });
	}

	/**
	 * Each obstacle or goal lies one tile from a Road tile of the same rectangle, so getStatus
	 * must let these single tiles win over the rectangles around them.
	 */
	@Test
	public void obstaclesAndGoalsComeBeforeTheRoads() {
		// Single obstacle tiles inside the road rectangles.
		assertTiles(2, new int[] { 12, 8, Collision }, new int[] { 12, 9, Road });
		assertTiles(6, new int[] { 25, 25, Collision }, new int[] { 25, 24, Road });
		assertTiles(7, new int[] { 12, 8, Collision }, new int[] { 12, 9, Road });
		// A goal inside a road rectangle stays a goal.
		assertTiles(7, new int[] { 17, 4, Goal }, new int[] { 17, 8, Road });
		assertTiles(6, new int[] { 1, 23, Goal }, new int[] { 5, 23, Road });
	}
}
