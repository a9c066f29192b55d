package com.rennovio.thirdplat;

import android.content.Intent;
import android.os.Message;

/**
 * Base of every platform that ThirdPlatManager holds; each hook does nothing unless a platform
 * overrides it.
 */
public class ThirdPlatBase 
{
	/**
	 * Every hook is empty here, so a platform that needs a message or an activity result has to
	 * override that hook itself.
	 */
	public void onCreate()
	{
	}
	
	public void onStart()
	{
	}
	
	public void onStop()
	{
	}
	
	public void onRestart()
	{
	}
	
	public void onWindowFocusChanged(boolean hasFocus)
	{
	}
	
	public void onNewIntent(Intent intent)
	{
	}
	
	public void onResume()
	{
	}
	
	public void onPause()
	{
	}
	
	public void onDestroy()
	{
	}
	
	public void onAttachedToWindow()
	{
	}
	
	public void handleMessage(Message msg)
	{
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	}
}
