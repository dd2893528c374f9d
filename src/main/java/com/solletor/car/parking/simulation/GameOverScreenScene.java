/*
 * Game over screen. It hides the banner, clears actions and cached textures, then draws a
 * background, a game over panel and one menu button, laid out in 480 by 320 design units scaled to
 * the screen. Pressing the button returns to the main menu through a transition and allows another
 * interstitial to show. onExit removes this screen's textures from the cache.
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

public class GameOverScreenScene extends CCLayer 
{
	CCSprite layer1;
	CCSprite layer2;
	
	float fx, fy;
	
	float size_width;
	float size_height;
    CCMenuItemImage menuItem1;
    
    public GameOverScreenScene () 
    {
		GameConfig.g_Activity.hideBanner();
		
    	CCActionManager.sharedManager().removeAllActions();
		CCTextureCache.sharedTextureCache().removeAllTextures();
	    
      	fx = CarFastParking.scaled_width;
		fy = CarFastParking.scaled_height;
		
		size_width = CarFastParking.camera_width;
		size_height = CarFastParking.camera_height;
		        
	    layer1 = CCSprite.sprite( "blue_bkg.png" );
	    // 240 and 320/2 are the centre of the 480 by 320 design space, so on a 960 by 640 screen
	    // the background sits at (480, 320).
	    layer1.setPosition( fx*240, fy*(320/2));
	    layer1.setScaleX(fx);
	    layer1.setScaleY(fy);
	    
	    addChild(layer1);
	    
	    layer2 = CCSprite.sprite( "fondo-game-over.png" );
	    layer2.setPosition( fx*240,fy*190);
	    layer2.setScaleX(fx);
	    layer2.setScaleY(fy);
	    addChild(layer2);

	    // The last two arguments name this layer and the method that is called by name when the
	    // button is tapped.
	    menuItem1 = CCMenuItemImage.item(
				    "buttons/btn_menu.png",
				    "buttons/btn_menu_sel.png",
				    this,"backToMainMenu");
	    
	    CCMenu myMenu = CCMenu.menu(menuItem1);
	    // The menu sits at the origin so that item positions are in layer coordinates.
	    myMenu.setPosition(0,0);	    
	    menuItem1.setScaleX(fx*0.8f);
	    menuItem1.setScaleY(fy*0.8f);	    
	    menuItem1.setPosition(fx*240,fy*25);

	    addChild(myMenu, 1);	    		
	}			
	
	/**
	 * Clearing m_Val_Ad before loading lets the interstitial listener show the ad as soon as it
	 * arrives. Index 5 picks the roto-zoom transition for the return to the menu.
	 */
	public void backToMainMenu()
	{
		removeAllChildren(true);
		System.gc();
                CarFastParking.m_Val_Ad = 0;
        
        GameConfig.g_Activity.showADS();
		CCScene screenScene = CCScene.node();
		screenScene.addChild(new MainMenuScene(),0);
		CarFastParking.nSceneIdx=5;
		
		CCDirector.sharedDirector().replaceScene(CarFastParking.newScene(GameConfig.TRANSITION_DURATION, screenScene));	
		
	}	

    private void releaseSprite (CCSprite sprite) 
    {
    	CCTexture2D tex = sprite.getTexture();
    	CCTextureCache.sharedTextureCache().removeTexture(tex);
    }
    
    private void releaseResources () 
    {  
    	releaseSprite(layer1);
    	releaseSprite(layer2);    	
    	// The casts rely on the item's normal and selected images being CCSprite instances.
    	releaseSprite((CCSprite) menuItem1.getNormalImage());
    	releaseSprite((CCSprite) menuItem1.getSelectedImage());    	
    }
    
    @Override
    public void onExit () 
    {    	
	    releaseResources();
	    removeAllChildren(true);
	    super.onExit();
    }
}
