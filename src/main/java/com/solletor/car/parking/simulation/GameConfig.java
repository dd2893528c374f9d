/*
 * Static settings shared across scenes. They hold the running activity (set in
 * CarFastParking.onCreate), the car mass, the duration of scene transitions and the list of
 * transition classes that CarFastParking.newScene picks from by nSceneIdx. Two helpers convert
 * angles between degrees and radians.
 */
package com.solletor.car.parking.simulation;

import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.transitions.CCJumpZoomTransition;
import org.cocos2d.transitions.CCMoveInBTransition;
import org.cocos2d.transitions.CCMoveInLTransition;
import org.cocos2d.transitions.CCMoveInRTransition;
import org.cocos2d.transitions.CCMoveInTTransition;
import org.cocos2d.transitions.CCRotoZoomTransition;
import org.cocos2d.transitions.CCShrinkGrowTransition;
import org.cocos2d.transitions.CCSlideInBTransition;
import org.cocos2d.transitions.CCSlideInLTransition;
import org.cocos2d.transitions.CCSlideInRTransition;
import org.cocos2d.transitions.CCSlideInTTransition;
import org.cocos2d.transitions.CCSplitColsTransition;
import org.cocos2d.transitions.CCTurnOffTilesTransition;

public class GameConfig 
{
    public static CarFastParking g_Activity;
    
    final static float car_mass = 500.0f;
    
	static float TRANSITION_DURATION = 1.2f;
	
	/**
	 * Order matters because scenes select an entry by index; for example, 5 is
	 * CCRotoZoomTransition. Each class needs a public constructor taking a float and the scene's
	 * class, or newScene cannot build it.
	 */
	static Class<?>[] transitions = new Class<?>[] {
            CCSplitColsTransition.class,
	    CCJumpZoomTransition.class,
	    CCFadeTransition.class,
	    CCTurnOffTilesTransition.class,
	    CCShrinkGrowTransition.class,
	    CCRotoZoomTransition.class,
            
            CCMoveInLTransition.class,
            CCMoveInRTransition.class,
            CCMoveInTTransition.class,
            CCMoveInBTransition.class,
            
            CCSlideInLTransition.class,
            CCSlideInRTransition.class,
            CCSlideInTTransition.class,
            CCSlideInBTransition.class,
	};
    
    /**
     * Multiplies by pi/180 and by 180/pi; 90 degrees gives about 1.5708 radians.
     */
    public static float  CC_DEGREES_TO_RADIANS(float ANGLE) {return (0.017453292f*ANGLE);}
    public static float  CC_RADIANS_TO_DEGREES(float ANGLE) {return (57.29578f*ANGLE);}
}
