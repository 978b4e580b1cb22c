/*
 * Process-wide holder of the hosting activity, screen bridge, repaint handler, resource pack and a
 * pool of media players. init must run before getInstance, which returns null until then, and each
 * init call replaces the previous instance.
 */
package javax.microedition;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;

import java.util.Vector;

import javax.microedition.bridge.ScreenBridge;
import javax.microedition.bridge.RepaintHandler;

public class Init {

	private static Init init;
	public Activity active;
	public Context context;
	public ScreenBridge screenBridge;
	public RepaintHandler repaintHandler;
	public Resource res;
	public boolean isRunning;
	String filePath;
	public Vector<MediaPlayer> mediaPlayerPool;
	public int rid;
	
	public static Init getInstance(){
		return init;
	}
	
	public static void init(Activity activity,int resourceId){
		init=new Init();
		init.active=activity;
		init.context=activity;
		init.screenBridge=new ScreenBridge(activity.getApplication());
		init.repaintHandler=new RepaintHandler(init.screenBridge);
		init.res=new Resource(init.context,resourceId);
		init.isRunning=true;
		init.mediaPlayerPool=new Vector<MediaPlayer>();
	}
	
	/**
	 * Stops and releases each pooled player, ignoring any exception; the players are not removed
	 * from the pool here.
	 */
	public void free(){
		int t = mediaPlayerPool.size();
		for (int i = 0; i < t; i++)
		{
			try
			{
				MediaPlayer mp = mediaPlayerPool.elementAt(i);
				mp.stop();
				mp.release();
			}
			catch (Exception e)
			{
			}
		}
		
	}
	
	
}
