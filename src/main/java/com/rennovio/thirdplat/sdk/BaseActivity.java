/*
 * Cocos2d-x activity that also receives ShareSDK platform callbacks and acts as a Handler
 * callback. Each platform callback wraps its outcome in a Message, with what set to a SettingUtil
 * share code and arg1 set to the action. The message is posted through UIHandler with this
 * activity as the target. handleMessage later receives it and passes it to ThirdPlatManager, which
 * sends it on to every platform entry.
 */
package com.rennovio.thirdplat.sdk;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.utils.UIHandler;

import com.rennovio.thirdplat.ThirdPlatManager;
import com.rennovio.thirdplat.util.SettingUtil;

import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class BaseActivity extends Cocos2dxActivity implements PlatformActionListener,Handler.Callback
{

	private static final String TAG = "BaseActivity";
	
	@Override  
	public Cocos2dxGLSurfaceView onCreateView() 
	{  
			// The chooser asks for a 16-bit RGB565 colour buffer with no alpha and a 16-bit depth
			// buffer, together with the stencil bits.
			Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);  
			// create an 8-bit stencil buffer  
			glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);  
			return glSurfaceView;  
	}  
	
	@Override
	public void onCancel(Platform platform, int action) 
	{
		Log.i(TAG, "==========MainActivity onCancel==========");
		
		Message msg = new Message();
		msg.what = SettingUtil.SHARE_CANCEL;
		msg.arg1 = action;
		// Cancel and complete messages carry the Platform in obj, while error messages carry the
		// Throwable instead.
		msg.obj = platform;
		UIHandler.sendMessage(msg,this);
	}

	@Override
	public void onComplete(Platform platform, int action,HashMap<String, Object> res) 
	{
		Log.i(TAG, "==========MainActivity onComplete==========");
		
		// 8: user info request
		if(action == 8)
		{
			// Only action 8 logs the stored profile fields. The completion message below is sent
			// for every action.
			PlatformDb platDB = platform.getDb();
			
			Log.i(TAG, "=========platDB.getUserGender() is: " + platDB.getUserGender());
			Log.i(TAG, "=========platDB.getUserId() is: " + platDB.getUserId());
			Log.i(TAG, "=========platDB.getUserIcon() is: " + platDB.getUserIcon());
			Log.i(TAG, "=========platDB.getUserName() is: " + platDB.getUserName());
		}
		
		Message msg = new Message();
		msg.what = SettingUtil.SHARE_COMPLETE;
		msg.arg1 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg,this);	
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) 
	{
		Log.e(TAG, "==========MainActivity onError==========" + t.getMessage());
		
		t.printStackTrace();

		Message msg = new Message();
		msg.what = SettingUtil.SHARE_ERROR;
		msg.arg1 = action;
		msg.obj = t;
		UIHandler.sendMessage(msg,this);
		
	}
	
	@Override  
	public boolean handleMessage(Message msg)
	{
		// Requires ThirdPlatManager.onCreate to have run, since getInstance is null before that.
		// Returning false lets the Handler also run its own handleMessage, as Handler.Callback
		// defines.
		ThirdPlatManager.getInstance().handleMessage(msg);
		
		return false;
	}
}
