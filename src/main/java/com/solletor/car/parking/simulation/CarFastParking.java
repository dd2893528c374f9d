/*
 * Hosts the game as an Android activity that owns the cocos2d GL view, the ad banner, the
 * interstitial ad and static state shared by every scene. onCreate sets up the ads and the view
 * and publishes the activity as GameConfig.g_Activity. onStart measures the screen, attaches the
 * director, resets the level, scores, sound levels and transition index, then runs the splash
 * layer. Scenes read screen scale factors, the current level and car controls through static
 * fields and accessors, and call newScene to wrap the next scene in the transition selected by
 * nSceneIdx.
 */
package com.solletor.car.parking.simulation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Constructor;

import org.cocos2d.actions.CCActionManager;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.transitions.CCTransitionScene;

public class CarFastParking extends Activity 
{
	      
       /**
        * Ad unit used for the banner created in onCreate.
        */
       private static final String ADMOB_PUBLISH_ID = "ca-app-pub-0000000000000000/0000000000";

    private InterstitialAd interstitial;


    /**
     * Screen size in pixels, filled by getScaledCoordinate during onStart; zero until then.
     */
    public static float camera_width = 0;
    public static float camera_height = 0;
   
    /**
     * Ratio of the screen to a 480 by 320 design resolution; scenes multiply design coordinates
     * and sprite scales by these.
     */
    static public float scaled_width = 0;
    static public float scaled_height = 0;
    /**
     * Index into GameConfig.transitions used by newScene; scenes set it just before a scene
     * change.
     */
    static public int nSceneIdx = 0;

    /**
     * Current level, 0 to 7. It selects the geometry in BoundDetection and the entries of the two
     * per-level arrays below.
     */
    static public int _lastLevel;
    static public int _currentScore;
    static public int _lastLevelScore;
    
    static public float  bgmValue;
    static public float  soundEffectsValue;
    static public final  float M_PI = 3.141592f;
    static public  float m_engineSpeed;
    static public  float m_steeringAngle;
    
    // init car rot at level started
    static public float[] m_initialCarRotations = 
    { 
        0.0f,
        0.0f,
        0.0f,
        0.0f,
        -3.92699f,
        0.0f,
        0.0f,
        CarFastParking.M_PI/2.0f,
    };		
    
    // play time at level started    
    static public float[] m_levelPlayTime = 
    { 
        10.0f,
        20.0f,
        35.0f,
        40.0f,
        25.0f,
        60.0f,
        40.0f,
        40.0f,
    };		       
    
   public AdView adView;
   /**
    * 0 lets a freshly loaded interstitial appear, and 1 suppresses it. Pausing and destroying set
    * it to 1, and the game over scene sets it back to 0 before requesting a new load.
    */
   public static int m_Val_Ad = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);	    

		m_Val_Ad = 0;
        // Any exception from interstitial setup is caught and ignored, so the rest of onCreate
        // still runs.
        try
        {
            interstitial = new InterstitialAd(CarFastParking.this);
            // Insert the Ad Unit ID
            interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");

            interstitial.setAdListener(new AdListener()
            {
                @Override
                public void onAdLoaded()
                {
                    // The ad is shown as soon as it loads, so each loadAd request leads to a
                    // display once it completes, unless m_Val_Ad has been set to 1 since it was
                    // last cleared.
                    if (interstitial.isLoaded() && m_Val_Ad == 0)
                    {
                        interstitial.show();
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode)
                {
                }
            });
        }
        catch (Exception E)
        {
        }
        // Starts the first interstitial load; the listener above shows it when it is ready.
        showADS();

		// Create GLSurfaceView
		mGLSurfaceView = new CCGLSurfaceView(this);
		
		// attach the OpenGL view to a window
		setContentView(mGLSurfaceView);	

        // add Ad
        GameConfig.g_Activity = this;
           
       // Places the banner at the top left over the GL view at its natural size. It is made
       // visible at once and later toggled by showBanner and hideBanner.
       runOnUiThread(new Runnable() 
        {
            @Override
            public void run() 
            {
                adView = new AdView(GameConfig.g_Activity);
                adView.setAdUnitId(ADMOB_PUBLISH_ID);
                adView.setAdSize(AdSize.BANNER);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT);
        	 
                AdRequest adRequest = new AdRequest.Builder()
                    .build();
           
                adView.loadAd(adRequest);
        	
                CCDirector.sharedDirector().getActivity().addContentView(adView, layoutParams);
                adView.setVisibility(View.VISIBLE);
            }
      });		
	}

    /**
     * Requests a new interstitial on the UI thread. Nothing is shown here; the listener set in
     * onCreate decides.
     */
    public void showADS()
    {
       runOnUiThread(new Runnable()
       {
            @Override
            public void run()
            {
                AdRequest adRequest = new AdRequest.Builder()
                    .build();
            
               interstitial.loadAd(adRequest);
            }
       });
    }
	
	@Override
	public void onStart()
	{
		super.onStart();
        // Must run before the first scene is built, because the layers read the scale factors in
        // their constructors.
        getScaledCoordinate();
		CCDirector.sharedDirector().attachInView(mGLSurfaceView);

		// Each start returns to level 0 with zero scores and full volume, and the splash layer is
		// the first scene.
		_lastLevel = 0;
		_lastLevelScore = 0;
		_currentScore = 0;
        
        // initial sound configs
        
        soundEffectsValue = 1.0f;
        bgmValue = 1.0f;
        nSceneIdx = 0;

		CCScene scene = CCScene.node();

		scene.addChild(new FirstLayer());
		
		CCDirector.sharedDirector().runWithScene(scene);			
	}
	
	@Override
	public void onPause() 
	{	
            super.onPause();
            onDestroy();
            m_Val_Ad = 1;
            if (adView != null)
            {
                adView.pause();
            }
	}

	@Override
	public void onResume() 
	{
	    super.onResume();
	    if (adView != null)
	    {
	        adView.resume();
	    }
	    onStart();                
	}	

	@Override
	public void onDestroy() 
	{
		// The music is stopped only when WorldLayer has created it.
		if(WorldLayer.bgMusic != null)
		{
	    	WorldLayer.bgMusic.stop();
		}	
            m_Val_Ad = 1;

		// Stops all running actions, drops cached textures and ends the director before the
		// activity itself is destroyed.
		CCActionManager.sharedManager().removeAllActions();
		CCTextureCache.sharedTextureCache().removeAllTextures();
		CCDirector.sharedDirector().end();
		super.onDestroy();
	}	

    
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		boolean ret = false;
		// The back key opens the exit confirmation instead of the default handling; other keys go
		// to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
		    exitGameDialog();
		}
		else
		{
		    ret = super.onKeyDown(keyCode, event);
		}

		return ret;	    
	}
        
        
	public void exitGameDialog()
	{
	    // "No" only dismisses the dialog. "Yes" stops the director and finishes the activity, and
	    // finish runs even if the cocos2d shutdown throws.
	    AlertDialog.Builder b = new AlertDialog.Builder(this).setIcon(R.drawable.icon).setTitle("Exit the Game?")
		    .setMessage("Are you sure?")
		    .setNegativeButton("No", new DialogInterface.OnClickListener() 
		    {
			    @Override
			    public void onClick(DialogInterface dialog, int whichButton) 
			    {
			    }

		    })
		    .setPositiveButton("Yes", new DialogInterface.OnClickListener() 
		    {
			    @Override
			    public void onClick(DialogInterface dialog, int whichButton) 
			    {
				    try
				    {
				      CCActionManager.sharedManager().removeAllActions();		
				      CCDirector.sharedDirector().end();
				    }
				    catch (Exception e) 
				    {
				    }

				    finish();
			    }
		    });

		AlertDialog alert = b.create();

		alert.show();        
	}
	
	
	private CCGLSurfaceView	 mGLSurfaceView;
   
     /**
      * Builds a transition to s by reflection. It takes the class at
      * GameConfig.transitions[nSceneIdx] and calls its constructor with parameters (float, runtime
      * class of s); for example, nSceneIdx 5 gives a CCRotoZoomTransition lasting t. Any failure,
      * such as no constructor with exactly that signature or an index past the array, returns
      * null.
      */
     static CCTransitionScene newScene(float t, CCScene s)
    {
        CCTransitionScene ret = null;

        try{
            
            Class c = GameConfig.transitions[nSceneIdx];

            Class partypes[] = new Class[2];
            partypes[0] = Float.TYPE;
            partypes[1] = s.getClass();

            Constructor ct = c.getConstructor(partypes);

            Object arglist[] = new Object[2];
            arglist[0] = t;
            arglist[1] = s;

            ret = (CCTransitionScene) ct.newInstance(arglist);
        }
        catch (Exception e)
        {

        }

        return ret;
    }

    private void getScaledCoordinate()
    {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        
        CarFastParking.camera_width = dm.widthPixels;
        CarFastParking.camera_height = dm.heightPixels;

        // The design resolution is 480 by 320. A 960 by 640 screen gives a scale of 2.0 on both
        // axes, and an 800 by 480 screen gives 1.6667 and 1.5.
        CarFastParking.scaled_width = CarFastParking.camera_width / 480;
        CarFastParking.scaled_height = CarFastParking.camera_height / 320;
    }
    
    
    public static float getCarEngineSpeed()
    {
        return  m_engineSpeed;
    }
    
    public static float getCarSteeringAngle()
    {
        return m_steeringAngle;
    }
    
    public static void setCarEngineSpeed(float engineSpeed)
    {
        m_engineSpeed = engineSpeed;
    }
    
    public static void setCarSteeringAngle(float steeringAngle)
    {
        m_steeringAngle = steeringAngle;
    }
    
    /**
     * Time allowed for the current level; valid only while _lastLevel is within the array's 8
     * entries.
     */
    public static float getLevelPlayTime()
    {
        return m_levelPlayTime[CarFastParking._lastLevel];
    }
    
    /**
     * Starting car rotation for the current level, indexed the same way as the play time.
     */
    public static float getInitialCarRotAtLevel()
    {
        return m_initialCarRotations[_lastLevel];
    }
    /**
     * Banner visibility must change on the UI thread, so both this method and hideBanner post to
     * it through g_Activity. The null check covers calls made before the banner exists.
     */
    public void showBanner()
    {
        GameConfig.g_Activity.runOnUiThread(new Runnable() 
    	{
    	    @Override
    	    public void run() 
    	    {
    		if(GameConfig.g_Activity.adView != null)
    		{
    		    GameConfig.g_Activity.adView.setVisibility(View.VISIBLE);
    		}
    			}
    	});    
    }
    
    public void hideBanner()
    {
        GameConfig.g_Activity.runOnUiThread(new Runnable() 
    	{
    	    @Override
    	    public void run() 
    	    {
      		if(GameConfig.g_Activity.adView != null)
      		{
      		    GameConfig.g_Activity.adView.setVisibility(View.GONE);
      		}
    	    }
    	});
    }    
}
