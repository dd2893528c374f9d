/*
 * Splash screen. It shows the banner, clears leftover actions and cached textures, draws
 * Default.png centred and stretched to the screen, and after two seconds replaces itself with the
 * main menu scene. onExit frees the splash texture from the shared cache.
 */
package com.solletor.car.parking.simulation;

import org.cocos2d.actions.CCActionManager;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;

public class FirstLayer extends CCLayer 
{
	CCSprite bgSprite;
    public FirstLayer () 
	{
		GameConfig.g_Activity.showBanner();
        isTouchEnabled_ = true;				
		CCActionManager.sharedManager().removeAllActions();
		CCTextureCache.sharedTextureCache().removeAllTextures();
		
        bgSprite = CCSprite.sprite( "Default.png" );							
      				
        bgSprite.setPosition(CarFastParking.camera_width/2,CarFastParking.camera_height/2);
        bgSprite.setScaleX(CarFastParking.scaled_width);
        bgSprite.setScaleY(CarFastParking.scaled_height);	        
       	        
        addChild( bgSprite );				
                       
	    // update is called by name every 2 seconds; its first call switches to the menu without a
	    // transition.
	    schedule("update", 2.0f);	
    }		

    public void update(float dt) 
    {    		
	    CCScene launchScene = CCScene.node();
	    launchScene.addChild(new MainMenuScene());
	    CCDirector.sharedDirector().replaceScene(launchScene);      
    }
    
    
    /**
     * Removing the texture from the shared cache frees its memory once the layer leaves the stage.
     */
    private void releaseSprite (CCSprite sprite) 
    {
    	CCTexture2D tex = sprite.getTexture();
    	CCTextureCache.sharedTextureCache().removeTexture(tex);
    }
    
    private void releaseResources () 
    {  
    	releaseSprite(bgSprite);     }

    @Override
    public void onExit () 
    {    	
	    releaseResources();
	    removeAllChildren(true);
	    super.onExit();
    }
    
}
