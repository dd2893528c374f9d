/*
 * Builds the main menu: it shows the banner, clears the shared action manager and texture cache,
 * then adds a scaled background and three buttons for play, options and instructions. Each button
 * handler builds its target layer inside a new CCScene and swaps it in through
 * CarFastParking.newScene with the configured transition duration. A static flag lets only the
 * first press act, and onExit removes the textures of the background and all six button images.
 */
package com.solletor.car.parking.simulation;

import org.cocos2d.actions.CCActionManager;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;

public class MainMenuScene extends CCLayer{
	/**
	 * Set by the first menu action, blocking any further one until a new menu is built.
	 */
	private static boolean loadedLevel = false;

	CCSprite bkg;
	CCMenuItemImage menuItem1;
	CCMenuItemImage menuItem2;
	CCMenuItemImage menuItem3;
	
	float fx, fy;
	
	float size_width;
	float size_height;
	
	public MainMenuScene()
	{
		GameConfig.g_Activity.showBanner();		
		// Cleared on every construction, so coming back here from another screen allows a new
		// choice.
		loadedLevel = false;	
		isTouchEnabled_ = true;
		
		//Remove all actions and textures
		CCActionManager.sharedManager().removeAllActions();
		CCTextureCache.sharedTextureCache().removeAllTextures();
		
		fx = CarFastParking.scaled_width;
		fy = CarFastParking.scaled_height;

		size_width = CarFastParking.camera_width;
		size_height = CarFastParking.camera_height;
		
		//Set up
        SetupBackgrounds();
        SetupMenu();
	}	
	
    /**
     * Adds the background image.
     */
    public void SetupBackgrounds() {
    	bkg = CCSprite.sprite("fondo-main-menu.png");
		// Positions are base-layout values times fx and fy; with fx 2 and fy 1.5, the point
		// 240,150 becomes 480,225.
		bkg.setPosition(240*fx,150*fy);
		bkg.setScaleX(fx);
		bkg.setScaleY(fy);
		addChild(bkg);
    }	
	
    /**
     * Adds the play, options and instructions buttons.
     */
    public void SetupMenu() {
        menuItem1 = CCMenuItemImage.item( "buttons/btn_play_now.png","buttons/btn_play_now_sel.png", this, "loadLevel");
        menuItem2 = CCMenuItemImage.item( "buttons/btn_options.png","buttons/btn_options_sel.png", this, "loadOptions");
        menuItem3 = CCMenuItemImage.item( "buttons/btn_instructions.png","buttons/btn_instructions_sel.png", this, "loadInstructions");
        
        // The buttons share one column and are spaced 70 base units apart in y, at 210, 140 and
        // 70; the menu placed at the origin keeps these in layer coordinates.
        menuItem1.setPosition(350*fx, 210*fy);
        menuItem1.setScaleX(fx*0.8f);
        menuItem1.setScaleY(fy*0.8f);
        
        menuItem2.setPosition(350*fx, 140*fy);
        menuItem2.setScaleX(fx*0.8f);
        menuItem2.setScaleY(fy*0.8f);
        
        menuItem3.setPosition(350*fx, 70*fy);
        menuItem3.setScaleX(fx*0.8f);
        menuItem3.setScaleY(fy*0.8f);
        
        
    	CCMenu myMenu = CCMenu.menu(menuItem1,menuItem2,menuItem3);
		myMenu.setPosition(0, 0);
		addChild(myMenu);
    }
	
	public void loadLevel()
	{
		// Only the first press of any of the three buttons replaces the scene; later presses fall
		// through until a new menu is built.
		if (loadedLevel == false)
		{
			System.gc();
			loadedLevel = true;

			CCScene scene = CCScene.node();
			scene.addChild(new WorldLayer(), 0);
			// nSceneIdx is set to 5 before newScene is called, as in the other two handlers.
			CarFastParking.nSceneIdx = 5;
			CCDirector.sharedDirector().replaceScene(CarFastParking.newScene(GameConfig.TRANSITION_DURATION, scene));
				
		}	
	}
	
	//Options
	public void loadOptions()
	{
		if (loadedLevel == false)
		{
			System.gc();
			loadedLevel = true;
				
			CCScene scene = CCScene.node();
			scene.addChild(new OptionsScreenScene(), 0);
			CarFastParking.nSceneIdx = 5;
			CCDirector.sharedDirector().replaceScene(CarFastParking.newScene(GameConfig.TRANSITION_DURATION, scene));
				
		}	
	}
	
	//Instructions
	public void loadInstructions()
	{
		if (loadedLevel == false)
		{
			System.gc();
			loadedLevel = true;
				
			CCScene scene = CCScene.node();
			scene.addChild(new InstructionsScreenScene(), 0);
			CarFastParking.nSceneIdx = 5;
			CCDirector.sharedDirector().replaceScene(CarFastParking.newScene(GameConfig.TRANSITION_DURATION, scene));
				
		}	
	}
	
	private void releaseSprite(CCSprite sp){
		CCTexture2D tex =sp.getTexture();
		CCTextureCache.sharedTextureCache().removeTexture(tex); 
	}
	
	/**
	 * Each menu item holds a normal and a selected image, so both are cast to CCSprite and their
	 * textures released.
	 */
	private void releaseResources(){
		releaseSprite(bkg);
		releaseSprite((CCSprite)menuItem1.getNormalImage());
		releaseSprite((CCSprite)menuItem1.getSelectedImage());
		releaseSprite((CCSprite)menuItem2.getNormalImage());
		releaseSprite((CCSprite)menuItem2.getSelectedImage());
		releaseSprite((CCSprite)menuItem3.getNormalImage());
		releaseSprite((CCSprite)menuItem3.getSelectedImage());
	}
	
	@Override
	public void onExit(){
		// Textures leave the cache before the children are removed with cleanup and the base exit
		// runs.
		releaseResources();
		removeAllChildren(true);
		super.onExit();
	}
	
}
