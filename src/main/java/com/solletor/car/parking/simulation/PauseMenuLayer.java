/*
 * Builds the overlay shown while a game is paused: two stacked full-screen images plus a resume
 * button and a main-menu button. Resume only hides this layer and restarts the director, so the
 * layer stays in its scene. Main menu stops the world's background music, releases its effect
 * player, restarts the director and then replaces the scene. onExit frees the textures of both
 * background images and all four button images.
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

public class PauseMenuLayer extends CCLayer {
	
	float fx, fy, size_width, size_height;
	
	CCSprite layer1, layer2;
	CCMenuItemImage menuItem1, menuItem2;
	
	public PauseMenuLayer() {
		// Hides the banner while paused; the options screen instead shows it.
		GameConfig.g_Activity.hideBanner();
		this.isTouchEnabled_ = true;
		
		fx = CarFastParking.scaled_width;
		fy = CarFastParking.scaled_height;
		size_width = CarFastParking.camera_width;
		size_height = CarFastParking.camera_height;
		
		SetupBackgrounds();
		SetupMenu();
	}
	
	public void SetupBackgrounds() {
		// Both images are drawn at the same scaled centre, and layer2 is added second so it draws
		// over layer1.
		layer1 = CCSprite.sprite("blue_bkg.png");
		layer1.setPosition(240*fx,160*fy);
		layer1.setScaleX(fx);
		layer1.setScaleY(fy);
		this.addChild(layer1);
		
		layer2 = CCSprite.sprite("fondo-game-paused.png");
		layer2.setPosition(240*fx,160*fy);
		layer2.setScaleX(fx);
		layer2.setScaleY(fy);
		this.addChild(layer2);
	}
	
	public void SetupMenu()
	{
		menuItem1 = CCMenuItemImage.item("buttons/btn_resume.png", "buttons/btn_resume_sel.png", this, "resumeGame");
		menuItem2 = CCMenuItemImage.item("buttons/btn_menu.png", "buttons/btn_menu_sel.png", this, "returnToMainMenu");
		
		menuItem1.setScaleX(0.65f*fx);
		menuItem1.setScaleY(0.65f*fy);
		
		menuItem2.setScaleX(0.65f*fx);
		menuItem2.setScaleY(0.65f*fy);
		
		// The two buttons sit side by side on one row, 110 base units apart.
		menuItem1.setPosition(190*fx,50*fy);
		menuItem2.setPosition(300*fx,50*fy);
		
		CCMenu myMenu = CCMenu.menu(menuItem1, menuItem2);
		myMenu.setPosition(0, 0);
		this.addChild(myMenu);
	}
	
	public void resumeGame() {
		System.gc();
		// The layer is hidden rather than removed, so the same instance stays attached for a later
		// pause.
		setVisible(false);
		CCDirector.sharedDirector().resume();
	}
	
	public void returnToMainMenu() {
		// These static players are stopped and released here because the world scene is discarded
		// by the replaceScene call below.
		WorldLayer.bgMusic.stop();
		WorldLayer.effectMusic.release();
		removeAllChildren(true);
		System.gc();
		
		// The director is resumed before the scene is replaced because this handler runs while the
		// director is paused.
		CCDirector.sharedDirector().resume();
		
		CCScene scene = CCScene.node();
		scene.addChild(new MainMenuScene(), 0);
		CarFastParking.nSceneIdx = 5;
		CCDirector.sharedDirector().replaceScene(CarFastParking.newScene(GameConfig.TRANSITION_DURATION, scene));
	}
	
	private void releaseSprite(CCSprite _sprite) {
		CCTexture2D tex = _sprite.getTexture();
		CCTextureCache.sharedTextureCache().removeTexture(tex);
	}
	
	private void releaseResources() {
		releaseSprite(layer1);
		releaseSprite(layer2);
		
		// The item's normal and selected images are the sprites built from the file names above,
		// so casting them gives access to their textures.
		releaseSprite((CCSprite)menuItem1.getNormalImage());
		releaseSprite((CCSprite)menuItem1.getSelectedImage());
		releaseSprite((CCSprite)menuItem2.getNormalImage());
		releaseSprite((CCSprite)menuItem2.getSelectedImage());
	}
	
	@Override
	public void onExit() {
		releaseResources();
		
		removeAllChildren(true);
		
		super.onExit();
	}
}
