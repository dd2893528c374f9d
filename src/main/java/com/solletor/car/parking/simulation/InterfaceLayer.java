package com.solletor.car.parking.simulation;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;
import org.jbox2d.common.Vec2;

/**
 * Game HUD layer: reads the gear slider and steering wheel touches each frame and feeds engine
 * speed and steering angle to the car, and shows lives, time and score.
 */
public class InterfaceLayer extends CCLayer {
	public static final float INNER_RADIUS = 35.f;
	public static final float OUTER_RADIUS = 30f;
	public static final float M_PI=3.141592f;
	
	
	// This is the steering wheel's support.
	CCSprite dashboard;
	
	// Here we will track the number of lifes.
	int lifeCount;
	CCSprite life1, life2,life3;

	// This is the steering wheel for this scene.
	CCSprite steeringWheel;
	float steeringWheelAngle;
	int steeringWheelRadius;
	int wheelRotationCount;
	
	// This is the slider.
	CCSprite slider;
	CCMenuItemImage sliderSel;
	float engineSpeed;
	
	// Labels
	CCLabel _timeLabel;
	CCLabel _scoreLabel;
	
	//Pause
	PauseMenuLayer pauseLayer;
	
	// Skips one update after both touches ended together.
	private boolean pass=false;
	
	// Some constants for the touch handler.
    final int Slider = 0;
    final int SteeringWheel = 1;
    
    // Set when both the slider and the steering wheel touches end at once.
    boolean compEndFlag=false;
	
	//Touch Flags
	boolean isSteering;
	boolean bSelFlag;
	
	float theta_i;
	float theta_f;
	float theta_diff;
	
	//Screen size
	float size_width;
	float size_height;
	
	//Scale Factors
	float fx;
	float fy;

	
	public InterfaceLayer() {
		GameConfig.g_Activity.hideBanner();
		
		isTouchEnabled_ = true;
		
		isSteering = false;
		bSelFlag = false;
		theta_i = 0;

		//Screen size
		size_width = CarFastParking.camera_width;
		size_height = CarFastParking.camera_height;
		
		//Scale Factors
		fx = CarFastParking.scaled_width;
		fy = CarFastParking.scaled_height;
		
		//Pause
		pauseLayer = new PauseMenuLayer();
		pauseLayer.setVisible(false);
		addChild(pauseLayer,6);
		
		// We clear the engine speed and steering angle.
		CarFastParking.setCarEngineSpeed(0);
		CarFastParking.setCarSteeringAngle(0);
		
		SetupElements();
        SetupMenu();
        
        schedule("update");
	}	
	
    public void SetupElements() {
    	
		// We add the steering wheel and its rotation counter. This is used by the
		// touch handler to know which was the initial position of the steering wheel when we
		// start to rotate it (in touchesmoved).
		steeringWheel = CCSprite.sprite("cars/steeringWheel.png");
		steeringWheel.setPosition(fx*410, fy*80);
		steeringWheel.setScale(fx);
		steeringWheelAngle = 0.0f;
		addChild(steeringWheel, 1);
	
		//Obtain the steering wheel radius.
		steeringWheelRadius = (int)((steeringWheel.getContentSize().getWidth() * fx) / 2.0f);

		//Value to allow us to know how many times has been rotated the wheel. 
		wheelRotationCount = 0;		

		// Add the slider objects, slider and its sprite. For touch handling, the slider
		// will be an independant entity over the slide sprite.
		slider = CCSprite.sprite("in-game-GUI/cajacambios.png");
		slider.setPosition(fx*50, size_height/2.0f);
		slider.setScaleX(fx);
		slider.setScaleY(fy);
		addChild(slider);
		
		sliderSel = CCMenuItemImage.item( "in-game-GUI/cambio.png","in-game-GUI/cambio_sel.png", this, null);
        sliderSel.setPosition(fx*50, size_height/2.0f);
        sliderSel.setScale(fx);
		addChild(sliderSel);

		// Add the dashboard.
		dashboard = CCSprite.sprite("in-game-GUI/dashboardBkg.png");
		dashboard.setPosition((5 * fx) + (dashboard.getContentSize().getWidth() * fx) / 2.0f, (dashboard.getContentSize().getHeight() * fy) / 2.0f);
		dashboard.setScaleX(fx);
		dashboard.setScaleY(fy);
		addChild(dashboard);

		// Add the lifes to the dashboard.
		life1 = CCSprite.sprite("in-game-GUI/crashed.png");
		life1.setPosition(243*fx, fy*28);
		life1.setScale(fx);
		life2 = CCSprite.sprite("in-game-GUI/crashed.png");
		life2.setPosition(270*fx, fy*28);
		life2.setScale(fx);
		life3 = CCSprite.sprite("in-game-GUI/crashed.png");		
		life3.setPosition(297*fx, fy*28);
		life3.setScale(fx);

		addChild(life1);
		addChild(life2);
		addChild(life3);

		_timeLabel = CCLabel.makeLabel(" ", "Roman", 20*fy);
		_timeLabel.setColor(new ccColor3B(255, 255, 255));
		_timeLabel.setPosition(343*fx, 8*fy);
		addChild(_timeLabel);
		
		_scoreLabel = CCLabel.makeLabel(" ", "Roman", 24*fy);
		_scoreLabel.setColor(new ccColor3B(255, 255, 255));
		_scoreLabel.setPosition(190*fx, 15*fy);
		addChild(_scoreLabel);
    }
	
    /**
     * Adds the pause button.
     */
    public void SetupMenu() {
    	CCMenuItemImage menuItem1 = CCMenuItemImage.item( "buttons/btn_pause.png","buttons/btn_play.png", this, "PauseMenu");
    	menuItem1.setPosition(40*fx, 20*fy);
    	menuItem1.setScaleX(fx);
    	menuItem1.setScaleY(fy);
    	
    	CCMenu myMenu = CCMenu.menu(menuItem1);
		myMenu.setPosition(0, 0);
		addChild(myMenu);
    }        
    
    /**
     * call back for the pause button 
     */
    public void PauseMenu(){
    	CCDirector.sharedDirector().pause();
    	pauseLayer.setVisible(true);
    }

    /**
     * Update event receiver. Here will handle the rotation of the steering wheel and its counter.
     */
    public void update(float dt)
    {
    	
     
    	// Two-step skip after both touches end in one event: the first update sets pass, the
    	// second clears both flags, so car input is frozen for two frames.
    	if(pass){
    		compEndFlag=false;
    		 pass=false;
    	}
    	else{
    		if(compEndFlag){
    			pass=true;
    		}
    		else{
		    	
				// Engine speed and steering angles are update here and told to the car.
				float thumbValue = sliderSel.getPosition().y / size_height;
			if ((thumbValue - 0.5) < 0) {
				engineSpeed = thumbValue - 0.5f;
			} else {
				engineSpeed = thumbValue - 0.5f;
			}
	
			// Steering wheel angle.
			if (!isSteering) {
				// Within one step of zero the wheel snaps to 0, which stops the per-frame return
				// from overshooting and oscillating around centre.
				if((steeringWheelAngle < fx*0.15) && (steeringWheelAngle > (-0.15*fx))){
					steeringWheelAngle = 0.0f;
					wheelRotationCount = 0;
				}
				else{
					// Wheel not held: it returns toward centre by 0.15*fx radians each frame.
					if(steeringWheelAngle > 0.0f)
						steeringWheelAngle -= fx*0.15;
					if(steeringWheelAngle < 0.0f)
						steeringWheelAngle += fx*0.15;
				}
			}
			
			if (!bSelFlag) {
				// Slider not held: the thumb moves back 2*fy per frame toward the screen centre,
				// and the 2-unit dead band avoids jitter before it snaps exactly to centre.
				if (sliderSel.getPosition().y >= ((size_height / 2.0f)+2.0f)) {
					sliderSel.setPosition(sliderSel.getPosition().x,sliderSel.getPosition().y - 2*fy);
				} else if (sliderSel.getPosition().y <= ((size_height / 2.0f)-2.0f)) {
					sliderSel.setPosition(sliderSel.getPosition().x,sliderSel.getPosition().y + 2*fy);
				} else
					sliderSel.setPosition(sliderSel.getPosition().x,size_height / 2.0f);
			}

			// We send the engine speed and steering angle to the car.
			CarFastParking.setCarEngineSpeed(engineSpeed);
			CarFastParking.setCarSteeringAngle(steeringWheelAngle);
	
			// Update the steering wheel.
			steeringWheel.setRotation(GameConfig.CC_RADIANS_TO_DEGREES(steeringWheelAngle));
    		}
		}
		
        
    }

	/**
	 * Call this to hide the third life. 
	 */
	public void hideThirdLife(){
		this.removeChild(life3, false);
	}
	
	/**
	 * Call this to hide the second life. 
	 */
	public void hideSecondLife(){
		this.removeChild(life2, false);
	}

	/**
	 * Call this to hide the first life. 
	 */
	public void hideFirstLife(){
		this.removeChild(life1,false);
	}
	
    /**
     * Update the time label value. 
     */
	public void setTimeLabelString(String label){
		_timeLabel.setString(label);
	}
	
    /**
     * Update the score label value. 
     */
	public void setScoreLabelString(String label){
		_scoreLabel.setString(label);
	}
	
	/**
	 * Starts a slider or wheel drag only once per touch; later calls while the flag is set do
	 * nothing.
	 */
	private void myTouchesBegan(int touchKind, float touchX, float touchY) {
		// Neither of the touches is at this moment interacting with some
		// element, so we may set what it will do each type
		// of touch if it is its turn for doing so.
		// We will use this notation to differentiate each input when moving
		if ((!bSelFlag) && (touchKind == Slider)) {
			
			bSelFlag = true;
		
		} else if ((!isSteering) && (touchKind == SteeringWheel)) {

			//See if the player just touched a position outside the wheel bounding circle which is within the steering wheel drawn image.
			Vec2 touchOffset = new Vec2(touchX-steeringWheel.getPosition().x,touchY-steeringWheel.getPosition().y);
			// Only touches on the rim ring count: from INNER_RADIUS inside to OUTER_RADIUS outside
			// the scaled wheel radius.
			if ((touchOffset.length() <= (steeringWheelRadius + OUTER_RADIUS*fx))&&(touchOffset.length() >= (steeringWheelRadius - INNER_RADIUS*fx))) {
				float x = touchX - steeringWheel.getPosition().x;
				float y = touchY - steeringWheel.getPosition().y;
				// For y below centre the atan2 sign is flipped, so theta lies in 0..pi either way;
				// the move handler flips the direction of the change to match.
				if (y>=0)
				    theta_i = (float) (Math.atan2(y, x));
			    if (y <0)
			    	theta_i = (float) (-Math.atan2(y, x));
				// Steering starts only on the rim ring, so a touch that slides onto it later takes
				// hold there.
				isSteering = true;
			}
		}
		
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		// A single remaining pointer right after a double release is handled in the else branch:
		// it picks its control by screen half and clears compEndFlag.
		if (!compEndFlag || event.getPointerCount() != 1) {

			CGRect sliderRect = sliderSel.getBoundingBox();
			CGRect steeringWheelRect = steeringWheel.getBoundingBox();

			for (int i = 0; i < event.getPointerCount(); i++) {
				CGPoint location = new CGPoint();
				CCDirector.sharedDirector().convertToGL(event.getX(i),event.getY(i), location);

				if (sliderRect.contains(location.x, location.y)) {

					myTouchesBegan(Slider, location.x, location.y);

					// Thumb clamped to 70..250 (scaled by fy); centre rest position should fall
					// within this range.
					if (location.y > 250 * fy)
						location.y = 250 * fy;
					else if (location.y < 70 * fy)
						location.y = 70 * fy;

					sliderSel.setPosition(sliderSel.getPosition().x, location.y);

				} else if (steeringWheelRect.contains(location.x, location.y)) {

					myTouchesBegan(SteeringWheel, location.x, location.y);

					Vec2 touchOffset = new Vec2(location.x - steeringWheel.getPosition().x,location.y - steeringWheel.getPosition().y);
					// The inner bound here uses INNER_RADIUS*fy while touch start uses
					// INNER_RADIUS*fx, so the two rings differ when fx != fy.
					if ((touchOffset.length() <= (steeringWheelRadius + OUTER_RADIUS * fx))&& (touchOffset.length() >= (steeringWheelRadius - INNER_RADIUS * fy))) {
						float x = location.x - steeringWheel.getPosition().x;
						float y = location.y - steeringWheel.getPosition().y;

						if (y >= 0)
							theta_f = (float) (Math.atan2(y, x));
						if (y < 0)
							theta_f = (float) (-Math.atan2(y, x));

						// theta_i becomes the reference for the next move, so the wheel angle
						// accumulates per-move deltas.
						theta_diff = theta_f - theta_i;
						theta_i = theta_f;

						// The angle is held within -2pi..2pi, so the wheel cannot turn more than one
						// full turn each way, and turning back always takes.
						if (y < 0)
							steeringWheelAngle += theta_diff;
						else
							steeringWheelAngle -= theta_diff;
						steeringWheelAngle = Math.max(-2 * M_PI, Math.min(2 * M_PI, steeringWheelAngle));

					}
				}

			}

			return super.ccTouchesMoved(event);
		} else {
			CGPoint location = new CGPoint();
			CCDirector.sharedDirector().convertToGL(event.getX(0),event.getY(0), location);

			if (location.x < (size_width / 2.0f)) {
				bSelFlag = true;
			} else if (location.x > (size_width / 2.0f)) {
				isSteering = true;
			}
			compEndFlag = false;
			return super.ccTouchesMoved(event);
		}
	}
	
	@Override
	public boolean ccTouchesEnded(MotionEvent event)
	{
		// Ends are matched to controls by screen half: left ends the slider, right ends the wheel;
		// both in one event sets compEndFlag.
		int comp=0;

		for (int i = 0; i  < event.getPointerCount(); i ++){    
	    	CGPoint location = new CGPoint();
	    	CCDirector.sharedDirector().convertToGL(event.getX(i), event.getY(i), location);
	    
			if (bSelFlag && (location.x < (size_width / 2.0f))) {
				bSelFlag = false;
				comp++;
			}
			else if (isSteering && (location.x > (size_width / 2.0f))) {
				isSteering = false;
				comp++;
			}
		}
		if(comp==2){
			compEndFlag=true;
		}
	    return super.ccTouchesEnded(event);
	}	
	
	/**
	 * Drops the sprite's texture from the shared cache so it is not kept after the scene is left.
	 */
	private void releaseSprite(CCSprite sp){
		CCTexture2D tex = sp.getTexture();
		CCTextureCache.sharedTextureCache().removeTexture(tex); 
	}
	
	private void releaseResources(){
		releaseSprite(steeringWheel);
		releaseSprite(slider);
		releaseSprite(dashboard);
		releaseSprite(life1);
		releaseSprite(life2);
		releaseSprite(life3);
		releaseSprite(_timeLabel);
		releaseSprite(_scoreLabel);
		releaseSprite((CCSprite)sliderSel.getNormalImage());
		releaseSprite((CCSprite)sliderSel.getSelectedImage());
	}
	
	@Override
	public void onExit(){
		releaseResources();
		removeAllChildren(true);
		super.onExit();
	}



}
