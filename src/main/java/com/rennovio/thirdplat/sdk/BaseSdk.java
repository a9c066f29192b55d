/*
 * Base adapter for a platform SDK. It maps script-facing method names to SettingUtil ids and
 * receives dispatched messages. It runs the matching hook on the UI thread and reports results to
 * global Lua functions on the GL thread. Subclasses override hooks such as SDKInit, SDKLogin and
 * SDKPay and call the callback methods to send results back. The activity and the method map are
 * static, so each construction replaces them for all instances.
 */
package com.rennovio.thirdplat.sdk;

import android.app.Activity;
import android.os.Message;
import android.util.Log;

import com.rennovio.thirdplat.ThirdPlatBase;
import com.rennovio.thirdplat.systools.SysTools;
import com.rennovio.thirdplat.util.SettingUtil;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class BaseSdk extends ThirdPlatBase 
{	
	private static final String TAG = "BaseSdk";
	private static BaseActivity m_activity = null;
	private static Map<String,Integer> m_method_map = null;
	
	public BaseSdk(BaseActivity activity)
	{
		m_activity = activity;
		m_method_map = new HashMap<String,Integer>();
		m_method_map.put("SDKLogin", SettingUtil.SDK_LOGIN);
		m_method_map.put("SDKPay", SettingUtil.SDK_PAY);
		m_method_map.put("SDKToUserCenter", SettingUtil.TO_USER_CENTER);
		m_method_map.put("SDKCommonHandle", SettingUtil.COMMON_HANDLE);
		m_method_map.put("SDKCheckUpdate", SettingUtil.SDK_CHECK_UPDATE);
		m_method_map.put("SDKIsSpecial", SettingUtil.SDK_IS_SPECIAL);
		m_method_map.put("SDKLoginSuccess", SettingUtil.SDK_LOGIN_SUCCESS);
	}
	
	public Activity GetActivity()
	{
		return m_activity;
	}
	
	/**
	 * Map.get returns null for an unknown name. Unboxing that null into int throws, the exception
	 * is caught, and result stays 0. For example, "SDKPay" gives SettingUtil.SDK_PAY, while "Foo"
	 * gives 0.
	 */
	public int GetMethodID(String methodName)
	{
		int result = 0;
		
		// unknown names fall back to 0
		try
		{
			result = m_method_map.get(methodName);
		} 
		catch(Exception e)
		{
		}
		
		return result;
	}

    @Override  
	public void onCreate() 
	{  
    	 SDKInit();
	} 
	
    /**
     * Every message that ThirdPlatManager forwards arrives here, including share callbacks. Ids
     * that match none of the cases below are ignored.
     */
    @Override
    public void handleMessage(final Message msg) 
    {
        m_activity.runOnUiThread(new Runnable(){
            @Override
            public void run() 
            {
            	String param = "";
            	
            	// A null obj becomes the empty string, so hooks never receive null.
            	if (msg.obj != null)
            	{
            		param = msg.obj.toString();
            	}
            	else
            	{
            		Log.w(TAG, "handleMessage method param is empty");
            	}
            	
	            switch(msg.what)  
	            {
					case SettingUtil.SDK_LOGIN:
						SDKLogin(param);
						break;
						
					case SettingUtil.SDK_PAY:
						SDKPay(param);
						break;
						
					case SettingUtil.TO_USER_CENTER:
						SDKToUserCenter(param);
						break;
					case SettingUtil.COMMON_HANDLE:
						SDKCommonHandle(param);
						break;
					case SettingUtil.SDK_CHECK_UPDATE:
						SDKCheckUpdate(param);
						break;		
					case SettingUtil.SDK_IS_SPECIAL:
						// The returned value is discarded here. Callers that need it use
						// ThirdPlatManager.IsSpecialSdkMethod, which calls this directly.
						SDKIsSpecial();
						break;
					case SettingUtil.SDK_LOGIN_SUCCESS:
						SDKLoginSuccess(param);
						break;
	
					default:
						break;  
	            }
            }
        });
    }
    
    public void SDKInit()
    {
    	
    }
    
    public void SDKLogin(String info)
    {
    	
    }
    
	public void SDKPay(String info)
	{
		
	}
    
	public void SDKCommonHandle(String info)
	{
		// If the JSON cannot be parsed, the fields keep their defaults of 0 and null, so type 0 is
		// dispatched only if it equals one of the case ids.
		BaseHandleInfo baseHandle = new BaseHandleInfo().parseHandleInfo(info);
		
		switch (baseHandle.getHandleType())
		{
			case SettingUtil.HANDLE_EXIT:
				SDKExitGame(baseHandle);
				break;
			case SettingUtil.HANDLE_MORE:
				SDKViewMore(baseHandle);
				break;
			default:
				break;
		}
	}
	
	public void SDKToUserCenter(String info)
	{
		
	}
	
	public void SDKCheckUpdate(String url)
	{
		SysTools.GotoBrowser(url);
	}
    
    public void SDKExitGame(BaseHandleInfo baseHandle)
    {
    	// Order matters here. The result is set to 1 and serialised, the Lua callback is queued on
    	// the GL thread, and then the activity is finished and the process exits with status 0.
    	baseHandle.setHandleResult(1);
    	SDKCommonHandleCallback(baseHandle.jsonHandleResult());
    	
    	GetActivity().finish();
    	System.exit(0);
    }

    public void SDKViewMore(BaseHandleInfo baseHandle)
    {
    	
    }
    
   	public int SDKIsSpecial()
    {
    	return 0;
    }
   	
   	public void SDKLoginSuccess(String info)
   	{
   		
   	}
    
   	/**
   	 * The result is posted to the GL thread, where the Lua global function with this name is
   	 * called with the string. If no activity has been set, the callback is dropped without notice.
   	 */
   	public void SDKLoginCallback(final String callback_param)
    {
        final String name = "SDKLoginCallback";
         
        if ( m_activity != null)
        {
        	m_activity.runOnGLThread(new Runnable() { 
        		@Override  
        		public void run() { 
        			Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(name, callback_param);  
        		} 
        	});
        }
    }
    
	/**
	 * Same pattern as SDKLoginCallback, but it calls the Lua global SDKPayCallback.
	 */
	public void SDKPayCallback(final String callback_param)
    {
        final String name = "SDKPayCallback";
         
        if ( m_activity != null)
        {
        	m_activity.runOnGLThread(new Runnable() { 
        		@Override  
        		public void run() { 
        			Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(name, callback_param);  
        		} 
        	});
        }
    }
    
    /**
     * Same pattern again for SDKCommonHandleCallback. SDKExitGame uses it to report the exit
     * result before the process ends.
     */
    public void SDKCommonHandleCallback(final String callback_param)
    {
        final String name = "SDKCommonHandleCallback";
         
        if ( m_activity != null)
        {
        	m_activity.runOnGLThread(new Runnable() { 
        		@Override  
        		public void run() { 
        			Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(name, callback_param);  
        		} 
        	});
        }
    } 
}
