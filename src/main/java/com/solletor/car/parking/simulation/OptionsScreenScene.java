/*
 * Builds the options screen: a background, two text labels, a back button and two on/off toggles,
 * one for background music and one for sound effects. Each toggle is a pair of menu items at the
 * same position with the same handler, and only one of each pair is visible at a time. Which one
 * is visible comes from the shared CarFastParking.bgmValue and soundEffectsValue, and the handlers
 * flip both the visibility and that value. The constructor clears all running actions and cached
 * textures before building anything, and onExit removes the textures of the sprites this screen
 * created.
 */
package com.solletor.car.parking.simulation;

import org.cocos2d.actions.CCActionManager;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;

public class OptionsScreenScene extends CCLayer {
	
	float fx, fy, size_width, size_height;
	CCSprite layer1;
	CCSprite spriteOn, spriteOn_sel, spriteOff, spriteOff_sel;
	CCMenuItemSprite bgmItemOn, bgmItemOff;
	CCSprite spriteOn2, spriteOn2_sel, spriteOff2, spriteOff2_sel;
	CCMenuItemSprite soundEffectsItemOn, soundEffectsItemOff;
	CCLabel bgmLabel, soundEffectsLabel;
	
	public OptionsScreenScene() {
		GameConfig.g_Activity.showBanner();
		this.isTouchEnabled_ = true;
		
		// Clearing the action manager and texture cache first means the images below are loaded
		// into an empty cache and do not sit beside the previous scene's textures.
		CCActionManager.sharedManager().removeAllActions();
		CCTextureCache.sharedTextureCache().removeAllTextures();
		
		// Every position and scale below is written for a base layout and multiplied by these
		// factors; for example, with fx = 2 the music label's x of 175 becomes 350.
		fx = CarFastParking.scaled_width;
		fy = CarFastParking.scaled_height;
		size_width = CarFastParking.camera_width;
		size_height = CarFastParking.camera_height;
		
		SetupBackgrounds();
		SetupMenu();
	}
	
	public void SetupBackgrounds() {
		layer1 = CCSprite.sprite("fondo-options.png");
		layer1.setPosition(240*fx,fy*150);
		layer1.setScaleX(fx);
		layer1.setScaleY(fy);
		this.addChild(layer1);
		
		bgmLabel = CCLabel.makeLabel("Background music", "Marker Felt", 24);
		bgmLabel.setPosition(175*fx,190*fy);
		bgmLabel.setScaleX(fx);
		bgmLabel.setScaleY(fy);
		this.addChild(bgmLabel);
		
		soundEffectsLabel = CCLabel.makeLabel("Sound effects", "Marker Felt", 24);
		soundEffectsLabel.setPosition(150*fx,120*fy);
		soundEffectsLabel.setScaleX(fx);
		soundEffectsLabel.setScaleY(fy);
		this.addChild(soundEffectsLabel);
	}
	
	public void SetupMenu()
	{
		// The handler is given by name as a string, so renaming backToMainMenu also requires
		// changing this argument.
		CCMenuItemImage menuItem1 = CCMenuItemImage.item("buttons/btn_back.png", "buttons/btn_back_sel.png", this, "backToMainMenu");
		menuItem1.setScaleX(0.8f*fx);
		menuItem1.setScaleY(0.8f*fy);
		menuItem1.setPosition(240*fx,20*fy);
		
		spriteOn = CCSprite.sprite("buttons/btn_options_on.png");
		spriteOn_sel = CCSprite.sprite("buttons/btn_options_on_sel.png");
		spriteOff = CCSprite.sprite("buttons/btn_options_off.png");
		spriteOff_sel = CCSprite.sprite("buttons/btn_options_off_sel.png");
		
		// The on and off items share one handler and one position, so only their visibility tells
		// them apart.
		bgmItemOn = CCMenuItemSprite.item(spriteOn, spriteOn, spriteOn_sel, this, "onBGMValue");
		bgmItemOff = CCMenuItemSprite.item(spriteOff, spriteOff, spriteOff_sel, this, "onBGMValue");
		
		bgmItemOn.setPosition(355*fx,185*fy);
		bgmItemOn.setScaleX(0.65f*fx);
		bgmItemOn.setScaleY(0.65f*fy);
		
		bgmItemOff.setPosition(355*fx,185*fy);
		bgmItemOff.setScaleX(0.65f*fx);
		bgmItemOff.setScaleY(0.65f*fy);
		
		// A second set of sprites is loaded because a cocos2d node can have only one parent, so
		// the music toggle's sprites cannot be reused here.
		spriteOn2 = CCSprite.sprite("buttons/btn_options_on.png");
		spriteOn2_sel = CCSprite.sprite("buttons/btn_options_on_sel.png");
		spriteOff2 = CCSprite.sprite("buttons/btn_options_off.png");
		spriteOff2_sel = CCSprite.sprite("buttons/btn_options_off_sel.png");
		
		soundEffectsItemOn = CCMenuItemSprite.item(spriteOn2, spriteOn2, spriteOn2_sel, this, "onSoundEffectsValue");
		soundEffectsItemOff = CCMenuItemSprite.item(spriteOff2, spriteOff2, spriteOff2_sel, this, "onSoundEffectsValue");
		
		soundEffectsItemOn.setPosition(355*fx,115*fy);
		soundEffectsItemOn.setScaleX(0.65f*fx);
		soundEffectsItemOn.setScaleY(0.65f*fy);
		
		soundEffectsItemOff.setPosition(355*fx,115*fy);
		soundEffectsItemOff.setScaleX(0.65f*fx);
		soundEffectsItemOff.setScaleY(0.65f*fy);
		
		CCMenu menu1 = CCMenu.menu(menuItem1, bgmItemOn, bgmItemOff, soundEffectsItemOn, soundEffectsItemOff);
		// A CCMenu is centred on screen by default; placing it at 0,0 makes the item positions
		// above absolute screen coordinates.
		menu1.setPosition(0, 0);
		this.addChild(menu1);
		
		// The exact float compare works because this class only ever stores 1.0f or 0.0f. Any
		// other value shows the off item.
		if(CarFastParking.bgmValue == 1.0f) {
			bgmItemOn.setVisible(true);
			bgmItemOff.setVisible(false);
		} else {
			bgmItemOn.setVisible(false);
			bgmItemOff.setVisible(true);
		}
		
		if(CarFastParking.soundEffectsValue == 1.0f) {
			soundEffectsItemOn.setVisible(true);
			soundEffectsItemOff.setVisible(false);
		} else {
			soundEffectsItemOn.setVisible(false);
			soundEffectsItemOff.setVisible(true);
		}
	}
	
	/**
	 * Children are removed with cleanup before the main menu scene is built and swapped in through
	 * the shared transition.
	 */
	public void backToMainMenu() {
		removeAllChildren(true);
		System.gc();
		
		CCScene scene = CCScene.node();
		scene.addChild(new MainMenuScene(), 0);
		CarFastParking.nSceneIdx = 5;
		CCDirector.sharedDirector().replaceScene(CarFastParking.newScene(GameConfig.TRANSITION_DURATION, scene));
	}
	
	public void onBGMValue() {
		// Example: when bgmValue is 1.0f, a tap shows the off item and stores 0.0f; a second tap
		// shows the on item again and stores 1.0f.
		if(CarFastParking.bgmValue == 1.0f) {
			bgmItemOff.setVisible(true);
			bgmItemOn.setVisible(false);
			CarFastParking.bgmValue = 0.0f;
		} else  {
			bgmItemOff.setVisible(false);
			bgmItemOn.setVisible(true);
			CarFastParking.bgmValue = 1.0f;
		}
	}
	
	public void onSoundEffectsValue() {
		if(CarFastParking.soundEffectsValue == 1.0f) {
			soundEffectsItemOff.setVisible(true);
			soundEffectsItemOn.setVisible(false);
			CarFastParking.soundEffectsValue = 0.0f;
		} else  {
			soundEffectsItemOff.setVisible(false);
			soundEffectsItemOn.setVisible(true);
			CarFastParking.soundEffectsValue = 1.0f;
		}
	}
	
	/**
	 * Removes the sprite's texture from the shared cache, so a later request for the same image
	 * loads it again.
	 */
	private void releaseSprite(CCSprite _sprite) {
		CCTexture2D tex = _sprite.getTexture();
		CCTextureCache.sharedTextureCache().removeTexture(tex);
	}
	
	private void releaseResources() {
		releaseSprite(layer1);
				
		releaseSprite(spriteOn);
		releaseSprite(spriteOn_sel);
		releaseSprite(spriteOff);
		releaseSprite(spriteOff_sel);
		
		releaseSprite(spriteOn2);
		releaseSprite(spriteOn2_sel);
		releaseSprite(spriteOff2);
		releaseSprite(spriteOff2_sel);
		
		// The labels can go through releaseSprite because CCLabel is a CCSprite subtype here, so
		// their rendered text textures are freed too.
		releaseSprite(bgmLabel);
		releaseSprite(soundEffectsLabel);
	}
	
	@Override
	public void onExit() {
		// Textures are released while the fields still point at the sprites. The children are
		// detached next, and only then does the base class finish the exit.
		releaseResources();
		
		removeAllChildren(true);
		
		super.onExit();
	}
}
