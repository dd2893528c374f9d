/*
 * Runs one parking level as a cocos2d layer backed by a zero-gravity JBox2D world. The constructor
 * loads the level's tile map, builds the control overlay, then creates the car sprite and its
 * physics body, starts the music and sets up four timers. Each frame, update drives the car body
 * from the engine speed and steering read from CarFastParking and copies the body's pose onto the
 * sprite. It also tests the car's four corners against tile states, counting hits and parked
 * corners, and scrolls the layer to follow the car. The level ends in a completion scene when
 * three corners are parked, or in a game over scene after three hits or when the clock runs out.
 */
package com.solletor.car.parking.simulation;

import android.media.MediaPlayer;
import android.util.Log;

import java.util.HashMap;
import java.util.List;

import org.cocos2d.actions.CCActionManager;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.layers.CCTMXLayer;
import org.cocos2d.layers.CCTMXObjectGroup;
import org.cocos2d.layers.CCTMXTiledMap;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.jbox2d.collision.AABB;
import org.jbox2d.collision.MassData;
import org.jbox2d.collision.shapes.PolygonDef;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.World;

public class WorldLayer extends CCLayer {
	/**
	 * Opens a collision window: while true, further corner hits are ignored until
	 * waitForOneCollision clears it.
	 */
	boolean hasCarAlreadyCollided;
	/**
	 * Stays false for the first second so the car's starting tiles are not tested.
	 */
	boolean boundChecksEnabled;
	int collisionCount;
	int levelScore;
	int levelIndex;
	/**
	 * Seconds left; counted down by updatePlayTime, and the level is lost at or below 0.1.
	 */
	float playTime;
	static public MediaPlayer bgMusic;
	static public MediaPlayer effectMusic;
	
	InterfaceLayer controlsLayer; 

	CCTMXTiledMap _tileMap;
	World _world;
    Body _groundBody;
    
    RacingCar _teslaCar;
    /**
     * fx and fy are the screen scale factors applied to the map, the sprite and the physics sizes.
     */
    float fx;
    float fy;
    float size_width;
    float size_height;
	
	/**
	 * Order matters here. setupWorld must run before setupPlayer creates the body, and
	 * setupTileMaps before setupPlayer reads the object group. setupGUI must also come first,
	 * because setupPlayer's call to setViewpointCenter moves controlsLayer.
	 */
	public WorldLayer(){	
		Log.e("HIHIHIHIHIHIHIHIHI", "KKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKK");
		CarFastParking.m_Val_Ad = 1;
		GameConfig.g_Activity.hideBanner();
		isTouchEnabled_ = true;

		// Clears the shared action manager and texture cache left from the previous scene before
		// this level loads its own textures.
		CCActionManager.sharedManager().removeAllActions();
		CCTextureCache.sharedTextureCache().removeAllTextures();
		
		boundChecksEnabled = false;
		collisionCount = 0;
		levelScore = (int)playTime*10;
		levelIndex = CarFastParking._lastLevel;
		playTime = CarFastParking.getLevelPlayTime();
		
		fx = CarFastParking.scaled_width;
		fy = CarFastParking.scaled_height;
		size_width = CarFastParking.camera_width;
		size_height = CarFastParking.camera_height;
		
		setupWorld();
		
		setupTileMaps();
		
		setupGUI();
		
		setupPlayer();
		
		SetupSounds();
		
		schedule("update");
		schedule("updatePlayTime", 0.1f);
		schedule("updateScore", 0.5f);
		schedule("waitForCarToBeMoved", 1f);
	}
	
	public void setupWorld()
	{
		// No gravity, since the car is seen from above and moves only by the velocities set in
		// update.
		Vec2 gravity = new Vec2(0.0f, 0.0f);
			
		// The world bounds span ten screen widths and eleven screen heights on each side of the
		// origin.
		Vec2 lower = new Vec2(-size_width*10, -size_height*11);
        Vec2 upper = new Vec2(size_width*10, size_height*11);
        
        _world = new World(new AABB(lower, upper), gravity, true);
	}
	
	
	private void setupTileMaps()
	{
		// For example, levelIndex 3 loads "TileMap_3.tmx". The map sits at z -1, behind the car
		// and the controls.
		String mapName = String.format("TileMap_%d.tmx", levelIndex);
		_tileMap = CCTMXTiledMap.tiledMap(mapName);
		_tileMap.setScaleX(fx);
		_tileMap.setScaleY(fy);
		addChild(_tileMap, -1);
	}
	
	public void setupPlayer()
	{
		CCTMXObjectGroup objects = _tileMap.objectGroupNamed("Objects");	
		
		HashMap<String,String> startPoint = objects.objectNamed("StartingPoint");
				
		int x = Integer.parseInt(startPoint.get("x"));
		int y = Integer.parseInt(startPoint.get("y"));
		
		// Tiled counts y from the top, cocos2d from the bottom
		y = (int)(_tileMap.getMapSize().getHeight() * _tileMap.getTileSize().getHeight() - y - objects.positionOffset.y);
		
		x = (int)(x*fx);
		y = (int)(y*fy);
		
		_teslaCar = new RacingCar("cars/custom_sedan.png");
		_teslaCar.setScaleX(fx);
		_teslaCar.setScaleY(fy);
		_teslaCar.setPosition(x, y);
		
        BodyDef carBodyDef = new BodyDef();        
        // The body is placed in the same scaled pixel coordinates as the sprite, so update can
        // copy positions across directly.
        carBodyDef.position.set(x, y);
        carBodyDef.angle = CarFastParking.getInitialCarRotAtLevel();
        // userData links the body back to its sprite; the sync loop in update depends on it.
        carBodyDef.userData = _teslaCar;        
        _teslaCar._carBody = _world.createBody(carBodyDef);
        
        MassData carMassData = new MassData();
        carMassData.mass = GameConfig.car_mass;
        carMassData.I = 0.001f;
        _teslaCar._carBody.setMass(carMassData);
        
        PolygonDef carShapeDef = new PolygonDef();
        // Half-extents come from the sprite's content size times the scale, so the box matches the
        // drawn car.
        carShapeDef.setAsBox(_teslaCar.getContentSize().getWidth()/2*fx, _teslaCar.getContentSize().getHeight()/2*fy);
        carShapeDef.density = 10.0f;
        carShapeDef.friction = 0.3f;
        carShapeDef.restitution = 0.5f;
        _teslaCar._carFixture = _teslaCar._carBody.createShape(carShapeDef);        
        
        _teslaCar._carEngineSpeed = 0.0f;
        _teslaCar._carEnginePower = 200.0f;
        _teslaCar._carSteeringAngle = 0.0f;
        _teslaCar._carGBTransmission = 0.35f;
        
        hasCarAlreadyCollided = false;
        
        addChild(_teslaCar, 1);
        setViewpointCenter(_teslaCar.getPosition());
	}
	
    /**
     * Clamps the car position so the view never shows past the map edges, then shifts the layer by
     * the opposite amount. Example: with an 800-wide screen and a map 960 wide, x is clamped to
     * 400..560, giving a layer x from 0 down to -160. controlsLayer is moved by the same clamped
     * offset so it stays fixed on screen.
     */
    private void setViewpointCenter(CGPoint position) {
 
        float x = Math.max(position.x, size_width / 2);
        float y = Math.max(position.y, size_height / 2);
        x = Math.min(x, _tileMap.getMapSize().getWidth() * _tileMap.getTileSize().getWidth() * fx - size_width / 2);
        y = Math.min(y, _tileMap.getMapSize().getHeight() * _tileMap.getTileSize().getHeight() * fy - size_height / 2);
        CGPoint actualPosition = CGPoint.make(x, y);
        CGPoint centerOfView = CGPoint.make(size_width / 2, size_height / 2);
        CGPoint viewPoint = CGPoint.ccpSub(centerOfView, actualPosition);
        this.setPosition(viewPoint.x, viewPoint.y);
        controlsLayer.setPosition(actualPosition.x - size_width/2, actualPosition.y - size_height/2);
    }
    
    public void setupGUI()
    {
    	controlsLayer = new InterfaceLayer();
    	addChild(controlsLayer, 3);
    }
    
    public void SetupSounds()
    {
		// The music only starts when bgmValue is exactly 1.0. The crash effect is loaded either
		// way and played on a collision.
		bgMusic = MediaPlayer.create(CCDirector.sharedDirector().getActivity().getApplicationContext(), R.raw.bgm_1);
		if(CarFastParking.bgmValue == 1.0f) 
		{
			bgMusic.start();
			bgMusic.setLooping(true);
		}
		
		effectMusic = MediaPlayer.create(CCDirector.sharedDirector().getActivity().getApplicationContext(), R.raw.car_crash);
    }
    
    public void update(float dt) {
        _world.step(dt, 10);
        
        _teslaCar._carEngineSpeed = CarFastParking.getCarEngineSpeed();
		// Steering input is scaled by the transmission factor, which setupPlayer sets to 0.35.
		_teslaCar._carSteeringAngle = CarFastParking.getCarSteeringAngle() * _teslaCar._carGBTransmission;
		
		float angle = _teslaCar._carBody.getAngle();
		float engineSpeed = _teslaCar._carEngineSpeed;
		float enginePower = _teslaCar._carEnginePower;
		float steeringAngle = _teslaCar._carSteeringAngle;
		int vertexCountInsideParkingArea = 0;
		
		CGPoint carCorners[] = new CGPoint[4] ;
		
		Vec2 massCenter = _teslaCar._carBody.getWorldCenter();
		// Speed is scaled by fx squared and fy squared. The same vector is set as the velocity and
		// also applied as an impulse at the centre of mass.
		Vec2 carForceVector = new Vec2((float)Math.cos(-angle)*engineSpeed*fx*fx*enginePower,(float)Math.sin(-angle)*engineSpeed*fy*fy*enginePower);
    	_teslaCar._carBody.setLinearVelocity(carForceVector);
    	_teslaCar._carBody.applyImpulse(carForceVector, massCenter);
    	
    	float wheelBase = 0.25f;	    	
    	// With zero steering, sin is 0, so the radius becomes infinite and the angular velocity
    	// set below is 0.
    	float turningRadius = wheelBase / (float)Math.sin(steeringAngle);	
    	_teslaCar._carBody.setAngularVelocity(((_teslaCar._carBody.getInertia()* engineSpeed) / turningRadius)*1000.0f * fx);
    	    	    	
    	// Corners of the rotated car rectangle, used for the bound checks
    	float carBodyWidth = _teslaCar.getContentSize().getWidth()/2*fx;
        float carBodyHeight = _teslaCar.getContentSize().getHeight()/2*fy;
        float carCenterX = _teslaCar.getPosition().x;
        float carCenterY = _teslaCar.getPosition().y;
        float carRotation = -angle;
        // cornerAngle is the angle of the half-diagonal. The four corner formulas rotate the
        // half-extents by the body angle around the sprite centre.
        float cornerAngle = (float) Math.atan(carBodyHeight/carBodyWidth);
        
        CGPoint corner0 = CGPoint.make((float)(carBodyWidth*Math.cos(cornerAngle)*Math.cos(carRotation)-carBodyHeight*Math.sin(cornerAngle)*Math.sin(carRotation))+carCenterX,(float)(carBodyWidth*Math.cos(-cornerAngle)*Math.sin(carRotation)-carBodyHeight*Math.sin(-cornerAngle)*Math.cos(carRotation))+carCenterY);
	    CGPoint corner1 = CGPoint.make((float)(carBodyWidth*Math.cos(cornerAngle)*Math.cos(-carRotation)-carBodyHeight*Math.sin(cornerAngle)*Math.sin(-carRotation))+carCenterX,carCenterY - (float)(carBodyWidth*Math.cos(-cornerAngle)*Math.sin(-carRotation)-carBodyHeight*Math.sin(-cornerAngle)*Math.cos(-carRotation)));
	    CGPoint corner2 = CGPoint.make(carCenterX - (float)(carBodyWidth*Math.cos(cornerAngle)*Math.cos(-carRotation)-carBodyHeight*Math.sin(cornerAngle)*Math.sin(-carRotation)),(float)(carBodyWidth*Math.cos(-cornerAngle)*Math.sin(-carRotation)-carBodyHeight*Math.sin(-cornerAngle)*Math.cos(-carRotation))+carCenterY);
	    CGPoint corner3 = CGPoint.make(carCenterX - (float)(carBodyWidth*Math.cos(cornerAngle)*Math.cos(carRotation)-carBodyHeight*Math.sin(cornerAngle)*Math.sin(carRotation)),carCenterY - (float)(carBodyWidth*Math.cos(-cornerAngle)*Math.sin(carRotation)-carBodyHeight*Math.sin(-cornerAngle)*Math.cos(carRotation)));
	    
        if (boundChecksEnabled){
	        carCorners[0] = corner0;
	        carCorners[1] = corner1;
	        carCorners[2] = corner2;
	        carCorners[3] = corner3;
        	
	        for (int i = 0; i < 4; i++) {
	        	CGPoint tilePos = tileCoordForPosition(carCorners[i]);
	            
	            // Collision marks a blocked tile and Goal marks a parking tile. Road is ignored.
	            int status = BoundDetection.getStatus(tilePos);
        	if (status == BoundDetection.Collision) {
        		if (!hasCarAlreadyCollided){
        			hasCarAlreadyCollided = true;
        			// The window closes after two frame lengths, when waitForOneCollision clears
        			// the flag and unschedules itself.
        			schedule("waitForOneCollision", 2*dt);
        			collisionCount++;
        			// Each hit hides one life icon, from the third down to the first.
        			if (collisionCount == 1){
        				controlsLayer.hideThirdLife();
        			}
        			if (collisionCount == 2){
        				controlsLayer.hideSecondLife();
        			}
        			if (collisionCount == 3){
        				controlsLayer.hideFirstLife();
        			}
        			// The car bounces back at five times its current speed, reversed.
        			Vec2 reboundVelocity = _teslaCar._carBody.getLinearVelocity().mul(-5.0f);
                	_teslaCar._carBody.setLinearVelocity(reboundVelocity);
                	
                	// Resets the speed slider to mid-screen and straightens the wheel, so the
                	// input after a crash starts from neutral.
                	controlsLayer.sliderSel.setPosition(controlsLayer.sliderSel.getPosition().x, size_height/2);
                	controlsLayer.steeringWheel.setRotation(0.0f);
                	
                	if(CarFastParking.soundEffectsValue == 1.0f) 
        	    	{
        	    		effectMusic.start();
        	    	}
        		}
        	}
        	else if (status == BoundDetection.Goal) 
        	{
        		vertexCountInsideParkingArea++;
            }	
	       }   
        }
        
        // Copies each body's position and angle onto the RacingCar stored as its userData.
        for (Body b = _world.getBodyList(); b != null; b = b.getNext()) {
            if (b.getUserData() != null) {
                RacingCar m_car = (RacingCar) b.getUserData();
                m_car.setPosition(b.getPosition().x, b.getPosition().y);
                m_car.setRotation(GameConfig.CC_RADIANS_TO_DEGREES(b.getAngle()));
            }
        }
        
        // At least three of the four corners must sit on Goal tiles. Both end paths unschedule the
        // timers, free the bodies and children, then replace the scene.
        if (vertexCountInsideParkingArea >= 3) {
        	bgMusic.pause();
        	unschedule("waitForOneCollision");
		    unschedule("update");
		    unschedule("updatePlayTime");
		    unschedule("updateScore");
		    releaseBody();
        	removeAllChildren(true);
    		System.gc();
        	CCScene scene = CCScene.node();
    		scene.addChild(new LevelCompleteScene(), 0);
    		CCDirector.sharedDirector().replaceScene(scene);
        }
        
        // Three hits or a spent clock ends the level, unless the car parked in this same frame.
        else if (collisionCount >= 3 || playTime <= 0.1f) {
        	bgMusic.pause();
        	unschedule("waitForOneCollision");
		    unschedule("update");
		    unschedule("updatePlayTime");
		    unschedule("updateScore");
		    releaseBody();
        	removeAllChildren(true);
    		System.gc();
    		CCScene scene = CCScene.node();
    		scene.addChild(new GameOverScreenScene(), 0);
    		CCDirector.sharedDirector().replaceScene(scene);
        }
        
        // Runs after the sync loop so the view follows the car's position from this frame.
        setViewpointCenter(_teslaCar.getPosition());
    }
    
    private CGPoint tileCoordForPosition(CGPoint position) {
        // The scaled position is divided back by the tile size and scale. For example, x 100 with
        // 32-pixel tiles and fx 1 gives tile column 3.
        int x = (int) ((int) position.x / _tileMap.getTileSize().getWidth() / fx);
        // Rows count from the top. With a map 20 tiles high, y 100 gives 20 - 3.125 = 16.875,
        // truncated to row 16.
        int y = (int) ((_tileMap.getMapSize().getHeight()) - position.y / _tileMap.getTileSize().getHeight() / fy);
        return CGPoint.make(x, y);
    }
    
    private void releaseBody() {
    	for (Body b = _world.getBodyList(); b != null; b = b.getNext()) {
    		_world.destroyBody(b);
    	}
    }
    
    /**
     * One-shot timer: it reopens collision detection and then removes itself.
     */
    public void waitForOneCollision(float dt) {
    	hasCarAlreadyCollided = false;
    	unschedule("waitForOneCollision");
    }
    public void updatePlayTime(float dt)
    {
    	// Each tick takes off a fixed 0.1 whatever dt is, which matches the 0.1-second schedule.
    	playTime -= 0.1f;
    	String s = String.format("%.1f", playTime);
    	controlsLayer.setTimeLabelString(s);
    }
    public void updateScore(float dt)
    {
    	// playTime is truncated before multiplying. For example, 12.7 becomes 12, giving a score
    	// of 120.
    	levelScore = (int)playTime*10;
    	String s = String.format("+%d", levelScore);
    	controlsLayer.setScoreLabelString(s);   
    	
    	// The latest score is stored in CarFastParking's shared field.
    	CarFastParking._lastLevelScore = levelScore;
    }
    
    public void waitForCarToBeMoved(float dt)
    {
    	// One-shot timer, fired after one second, that turns on the corner checks in update.
    	boundChecksEnabled = true;
    	unschedule("waitForCarToBeMoved");
    }
    
    /**
     * Drops the sprite's texture from the shared cache.
     */
    private void releaseSprite(CCSprite sp)
    {
    	CCTexture2D tex = sp.getTexture();
    	CCTextureCache.sharedTextureCache().removeTexture(tex);
    }
    private void releaseResources() {
    	releaseSprite(_teslaCar);
    	// Each child of the tile map is treated as a CCTMXLayer, and its texture is removed before
    	// the layers themselves are removed.
    	List<CCNode> ch = _tileMap.getChildren();
    	if (ch != null){
    		for (CCNode object : ch) {
				CCTMXLayer layer = (CCTMXLayer)object;
				if (layer != null) {
					CCTextureCache.sharedTextureCache().removeTexture(layer.getTexture());
				}
    		}
    		_tileMap.removeAllChildren(true);
    	}
    }
    
    // Frees the physics bodies and textures when the layer leaves the stage
    @Override
    public void onExit() {
    	// Bodies and textures are released before the children are removed, and the base onExit
    	// runs last.
    	releaseBody();
    	releaseResources();
    	removeAllChildren(true);
    	super.onExit();
    }

}
