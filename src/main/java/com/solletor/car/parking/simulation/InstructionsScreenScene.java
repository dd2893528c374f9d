/*
 * Instructions screen. It shows the banner, then draws the instructions image and a back button,
 * positioned in 480 by 320 design units times the screen scale. The back button rebuilds the main
 * menu and switches to it through the roto-zoom transition; unlike the game over screen, it
 * requests no interstitial. onExit releases the image and button textures from the shared cache.
 */
package com.solletor.car.parking.simulation;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;

public class InstructionsScreenScene extends CCLayer 
{
	CCSprite layer1;	
	float fx, fy;
	
	float size_width;
	float size_height;
    CCMenuItemImage menuItem1;
    
    public InstructionsScreenScene () 
    {
		GameConfig.g_Activity.showBanner();
		
      	fx = CarFastParking.scaled_width;
		fy = CarFastParking.scaled_height;
		
		size_width = CarFastParking.camera_width;
		size_height = CarFastParking.camera_height;
		        
	    layer1 = CCSprite.sprite( "fondo-instructions.png" );
	    layer1.setPosition( 240*fx, 150*fy);
	    layer1.setScaleX(fx);
	    layer1.setScaleY(fy);
	    
	    addChild(layer1);	    

	    menuItem1 = CCMenuItemImage.item(
				    "buttons/btn_back.png",
				    "buttons/btn_back_sel.png",
				    this,"backToMainMenu");		    	    	    
	    	    
	    menuItem1.setScaleX(fx*0.65f);
	    menuItem1.setScaleY(fy*0.65f);
	    
	    // (410, 290) in design units is near the top right corner, since the cocos2d y axis grows
	    // upward.
	    menuItem1.setPosition(410*fx,290*fy);
	    
	    CCMenu myMenu = CCMenu.menu(menuItem1);
	    myMenu.setPosition(0,0);
	    addChild(myMenu);
	}
	
	/**
	 * Children are removed before the switch. nSceneIdx 5 selects CCRotoZoomTransition from
	 * GameConfig.transitions, which runs for TRANSITION_DURATION seconds.
	 */
	public void backToMainMenu()
	{
		removeAllChildren(true);
		System.gc();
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
    
    /**
     * Releases the background and both button states; the casts rely on the button images being
     * CCSprite instances.
     */
    private void releaseResources () 
    {  
    	releaseSprite(layer1);	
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
