/*
 * Shows the end-of-level screen after clearing the shared action manager and texture cache. It
 * adds the last level's score to the running total and displays that total with the finished level
 * number. One button advances the level index and loads a new WorldLayer, the other returns to
 * MainMenuScene, both by an immediate scene replace. A static flag lets only the first press act,
 * and onExit drops the textures of every sprite and button image it built.
 */
package com.solletor.car.parking.simulation;

import org.cocos2d.actions.CCActionManager;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.ccColor3B;

public class LevelCompleteScene extends CCLayer{
	/**
	 * Reset to false by each new instance and set true by the first button handler, so a second
	 * tap before the scene changes does nothing.
	 */
	private static boolean loadedLevel = false;
	
	CCSprite layer1;
	CCMenuItemImage menuItem1;
	CCMenuItemImage menuItem2;
	CCLabel scoreLabel;
	CCLabel levelLabel;
	
	float fx, fy;
	
	float size_width;
	float size_height;
	
	public LevelCompleteScene()
	{
		GameConfig.g_Activity.hideBanner();		
		loadedLevel = false;
		
		isTouchEnabled_ = true;

		//Remove all actions and textures
		CCActionManager.sharedManager().removeAllActions();
		// With the whole cache cleared, every texture this scene uses is loaded again by the
		// sprite and item calls below.
		CCTextureCache.sharedTextureCache().removeAllTextures();
		
		fx = CarFastParking.scaled_width;
		fy = CarFastParking.scaled_height;

		size_width = CarFastParking.camera_width;
		size_height = CarFastParking.camera_height;
		
        //Add the background image	
    	layer1 = CCSprite.sprite("fondo-level-complete.png");
    	layer1.setPosition(240*fx,150*fy);
    	layer1.setScaleX(fx);
    	layer1.setScaleY(fy);
    	addChild(layer1);
    	
        // The total grows each time this constructor runs, by the score of the level just
        // finished.
        CarFastParking._currentScore += CarFastParking._lastLevelScore;
        
        scoreLabel = CCLabel.makeLabel(String.format("%d", CarFastParking._currentScore), "Marker Felt", 16);
        scoreLabel.setColor(new ccColor3B(255, 255, 255));
        scoreLabel.setPosition(400*fx,210*fy);
        scoreLabel.setScaleX(fx);
        scoreLabel.setScaleY(fy);
        addChild(scoreLabel);
		
        // _lastLevel is shown plus one, so an index of 0 reads as 1.
        levelLabel = CCLabel.makeLabel(String.format("%d", CarFastParking._lastLevel+1), "Marker Felt", 16);
        levelLabel.setColor(new ccColor3B(255, 255, 255));
        levelLabel.setPosition(400*fx,190*fy);
        levelLabel.setScaleX(fx);
        levelLabel.setScaleY(fy);
        addChild(levelLabel);
        
        //Add the menu items
        menuItem1 = CCMenuItemImage.item( "buttons/btn_next.png","buttons/btn_next_sel.png", this, "nextLevel");
        menuItem2 = CCMenuItemImage.item( "buttons/btn_menu.png","buttons/btn_menu_sel.png", this, "backToMainMenu");
        
        menuItem1.setScaleX(fx*0.56f);
        menuItem1.setScaleY(fy*0.56f);

        menuItem2.setScaleX(fx*0.65f);
        menuItem2.setScaleY(fy*0.65f);
        
        CCMenu myMenu = CCMenu.menu(menuItem1,menuItem2);
        myMenu.setPosition(0, 0);
        
        // The menu sits at the origin so the item positions set next are in layer coordinates, and
        // they replace the layout from alignItemsVertically.
        myMenu.alignItemsVertically();
        menuItem1.setPosition(380*fx,100*fy);
        menuItem2.setPosition(380*fx,50*fy);
		addChild(myMenu,1);
        
        
	}	
	
	/**
	 * Go back to the main menu
	 */
	public void backToMainMenu()
	{
		if (loadedLevel == false)
		{	
			System.gc();
			loadedLevel = true;
			CCScene scene = CCScene.node();
			scene.addChild(new MainMenuScene(), 0);
			CCDirector.sharedDirector().replaceScene( scene );
		}		
	}
	
	public void nextLevel()
	{
		if (loadedLevel == false)
		{
			System.gc();
			// _lastLevel is advanced only while below 7: 6 becomes 7, but 7 stays 7, so the last
			// level is loaded again.
			loadedLevel = true;

			//Next Level
			if(CarFastParking._lastLevel < 7)
				CarFastParking._lastLevel++;
		
			CCScene scene = CCScene.node();
			scene.addChild(new WorldLayer(), 0);
			CCDirector.sharedDirector().replaceScene( scene );
		}
	}
	
	/**
	 * Removes the sprite's texture from the shared cache; the node itself is removed later by
	 * removeAllChildren.
	 */
	private void releaseSprite(CCSprite sp){
		CCTexture2D tex = sp.getTexture();
		CCTextureCache.sharedTextureCache().removeTexture(tex); 
	}
	
	private void releaseResources(){
		releaseSprite(layer1);
		releaseSprite(scoreLabel);
		releaseSprite(levelLabel);
		releaseSprite((CCSprite)menuItem1.getNormalImage());
		releaseSprite((CCSprite)menuItem1.getSelectedImage());
		releaseSprite((CCSprite)menuItem2.getNormalImage());
		releaseSprite((CCSprite)menuItem2.getSelectedImage());
	}
	
	@Override
	public void onExit(){
		// Textures are dropped from the cache first, then the children are removed with cleanup,
		// then the base exit runs.
		releaseResources();
		removeAllChildren(true);
		super.onExit();
		
	}
}
