/*
 * Classifies a map tile as drivable road, the parking goal or a collision, using hard-coded
 * geometry for each level. getStatus truncates the tile coordinate to ints, reads the current
 * level from CarFastParking._lastLevel, and runs that level's tests in a fixed order: goal areas,
 * then single blocked tiles, then road rectangles or wall lines. Levels 0, 4 and 5 list what is
 * blocked and treat everything else as road. Levels 1, 2, 3, 6 and 7 list the road and treat
 * everything else as a collision. Any level outside 0 to 7 returns Road.
 */
package com.solletor.car.parking.simulation;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class BoundDetection  
{
	/**
	 * Result codes returned by getStatus; callers compare against these constants.
	 */
	public static final int  Road = 0;
	public static final int  Goal = 1;
	public static final int  Collision = 2;

	/**
	 * Expects a tile coordinate, not a pixel position. The float to int casts truncate toward
	 * zero, so 3.9 becomes 3 and -0.5 becomes 0.
	 */
	public static int getStatus(CGPoint tileCoord)
	{
	        int x = (int)tileCoord.x;
	        int y = (int)tileCoord.y;
	        // The switch depends on this shared static, so it must hold the level being played
	        // before this method is called.
	        int nCurLevel = CarFastParking._lastLevel;
		switch (nCurLevel) {
			case 0:
        		{
		            // Level 0: left of column 12, column 0 and the rows up to 9 or from 15 are
		            // walls. For example (5,9) is Collision, while (5,12) falls through to Road.
		            // Any tile from column 12 is the goal.
		            if (x < 12 && (x <= 0 || y <= 9 || y >= 15))
		            {
		                return Collision;
		            }
		            if (x >= 12)
		            {
		                return Goal;
		            }
		            break;
        		}
        
			case 1:
		        {
		            // Level 1: rows up to 4 are the goal. Above that, only the two road rectangles
		            // are drivable: (5,15) lies in the first and is Road, while (5,6) lies in
		            // neither and is Collision.
		            if (y > 4)
			    {
				CGRect m_restrictedArea[] = 
		                {
		                    CGRect.make(1.0f, 14.0f, 15.0f, 4.0f),
		                    CGRect.make(12.0f, 5.0f, 4.0f, 9.0f),
		                };
				if (m_restrictedArea[0].contains(x, y) || m_restrictedArea[1].contains(x, y))
				{
					return Road;
				}
				else 
				{
					return Collision;
				}
		            }
		            return Goal;
		        }
        
			case 2:
		        {
		            // Level 2: column 73 and beyond is the goal.
		            if (x < 73)
		            {
		                // These single tiles lie inside the first road rectangle, so they must be
		                // tested before it; otherwise (12,8) would be Road.
		                if ((x == 12 && y == 8) || (x == 25 && y == 10) ||
		                    (x == 38 && y == 8) || (x == 51 && y == 10) ||
		                    (x == 64 && y == 8))
		                {
		                    return Collision;
		                }
	                    
		                CGRect m_restrictedArea[] = 
		                {
		                    CGRect.make(1.0f, 7.0f, 72.0f, 5.0f),
		                    CGRect.make(40.0f, 6.0f, 4.0f, 13.0f),
		                };
				if (m_restrictedArea[0].contains(x, y) || m_restrictedArea[1].contains(x, y))
				{
					return Road;
				}
				else 
				{
					return Collision;
				}			
		            }
		            return Goal;
		        }      
                    
			case 3:
		        {
		            // Level 3: columns from 25 are the goal, and three rectangles together form
		            // the road.
		            if (x < 25)
		            {
						CGRect m_restrictedArea[] = 
		                {
		                    CGRect.make(1.0f, 14.0f, 15.0f, 4.0f),
		                    CGRect.make(12.0f, 1.0f, 4.0f, 13.0f),
		                    CGRect.make(16.0f, 4.0f, 9.0f, 4.0f),
		                };
		                
						if (m_restrictedArea[0].contains(x, y) || m_restrictedArea[1].contains(x, y) || m_restrictedArea[2].contains(x, y))
						{
							return Road;
						}
						else 
						{
							return Collision;
						}
		            }
		            return Goal;
		        }
        
			case 4:
		        {
		            // Level 4: columns up to 3 are the goal. Elsewhere only the listed diagonal
		            // and straight wall segments collide: (20,6) has x+y=26 with x between 12 and
		            // 26 and is Collision, while (20,7) breaks out to Road.
		            if (x > 3)
		            {
		                if ( x > 11 && x < 27 && x + y == 26)
		                {
		                    return Collision;
		                }
		                else if ( x > 13 && x < 30 && x + y == 32)
		                {
		                    return Collision;
		                }
		                else if ( x == 27 && y == 1 || x == 28 && y == 2)
		                {
		                    return Collision;
		                }
		                else if ( x > 3 && x < 12 && y == 15)
		                {
		                    return Collision;
		                }
		                else if ( x > 3 && x < 14 && y == 19)
		                {
		                    return Collision;
		                }
		            }
		            else
		            {
		                return Goal;
		            }
		            break;
		        }
    
         	case 5:
		        {
		            CGRect m_restrictedArea[] = 
		            {
		                CGRect.make(29.0f, 23.0f, 3.0f, 4.0f),
		            };
		            // Level 5: the goal rectangle is tested first. The chain that follows traces
		            // wall lines one row or column at a time, and any tile not on them is Road.
		            if (m_restrictedArea[0].contains(x, y))
		            {
		                return Goal;
		            }
		            else if ( x > -1 && x < 5 && y == 11)
		            {
		                return Collision;
		            }
		            else if ( y > 0 && y < 11 && x == 4)
		            {
		                return Collision;
		            }
		            else if ( x > 4 && x < 59 && y == 1)
		            {
		                return Collision;
		            }
		            else if ( y > 1 && y < 46 && x == 58)
		            {
		                return Collision;
		            }
		            else if ( x > 3 && x < 58 && y == 45)
		            {
		                return Collision;
		            }
		            else if ( y > 18 && y < 45 && x == 4)
		            {
		                return Collision;
		            }
		            else if (y > 11 && y < 18 && x == 0)
		            {
		                return Collision;
		            }
		            else if ( x > -1 && x < 11 && y == 18)
		            {
		                return Collision;
		            }
		            else if ( y > 7 && y < 18 && x == 10)
		            {
		                return Collision;
		            }
		            else if ((x == 11 && y == 8) || (x == 12 && y == 8) || (x == 12 && y == 7))
		            {
		                return Collision;
		            }
		            else if ( x > 11 && x < 51 && y == 6)
		            {
		                return Collision;
		            }
		            else if ((x == 50 && y == 7) || (x == 50 && y == 8) || (x == 51 && y == 8))
		            {
		                return Collision;
		            }
		            else if ( y > 7 && y < 39 && x == 52)
		            {
		                return Collision;
		            }
		            else if ((x == 51 && y == 38) || (x == 50 && y == 38) || (x == 50 && y == 39))
		            {
		                return Collision;
		            }
		            else if ( x > 11 && x < 51 && y == 40)
		            {
		                return Collision;
		            }
		            break;
		        }
		            
                    case 6:
        		{ 			
		            CGRect m_restrictedArea[] = 
		            {
		                CGRect.make(1.0f, 23.0f, 4.0f, 3.0f),
		            };
		            // Level 6: the goal comes first, then single blocked tiles such as (12,8),
		            // which lie inside the road rectangles, then the three road rectangles;
		            // anything else collides.
		            if (m_restrictedArea[0].contains(x, y))
		            {
		                return Goal;
		            }
		            else if ((x == 12 && y == 8) || (x == 25 && y == 10) || (x == 51 && y == 10) || 
		                (x == 64 && y == 8) || (x == 77 && y == 10) || (x == 51 && y == 25) || (x == 64 && y == 23) ||
		                (x == 12 && y == 23) || (x == 25 && y == 25))
		            {
		                return Collision;
		            }
		            
		            CGRect rect[] = 
		            {
		                CGRect.make(1.0f, 7.0f, 78.0f, 5.0f),
		                CGRect.make(40.0f, 1.0f, 4.0f, 38.0f),
		                CGRect.make(1.0f, 22.0f, 78.0f, 5.0f),
		            };
				if (rect[0].contains(x, y) || rect[1].contains(x, y) || rect[2].contains(x, y))
				{
					return Road;
				}
				else 
				{
					return Collision;
				}			    
		    	}       
                    case 7:
		    	{
		        	// Level 7: the array's first slot holds the goal area and is then overwritten
		        	// with a road rectangle, so the goal test must stay before the reassignment.
		        	CGRect rect[] = new CGRect[3];
		        	rect[0] = CGRect.make(17.0f, 4.0f, 4.0f, 4.0f);
		            if (rect[0].contains(x, y))
		            {
		                return Goal;
		            }
		            else if ((x == 12 && y == 8) || (x == 25 && y == 10) || (x == 51 && y == 10) || 
                    		(x == 64 && y == 8) || (x == 51 && y == 25) || (x == 64 && y == 23))
		            {
		                return Collision;
		            }
            
		            rect[0] = CGRect.make(9.0f, 0.0f, 4.0f, 88.0f);
		            rect[1] = CGRect.make(9.0f, 88.0f, 12.0f, 4.0f);
		            rect[2] = CGRect.make(17.0f, 0.0f, 4.0f, 88.0f);
				if (rect[0].contains(x, y) || rect[1].contains(x, y) || rect[2].contains(x, y))
				{
					return Road;
				}
				else 
				{
					return Collision;
				}			    
			    }
                    // An unknown level reaches the final Road, as do the levels that break out of
                    // their case.
                    default:
        		{
		            break;
        		}    
        	}
		return Road;
	}		
}
