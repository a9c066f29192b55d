/*
 * Keeps the app's third-party platform objects in static fields and passes each activity lifecycle
 * callback on to all of them. onCreate stores the activity and creates the share and system tool
 * entries once. It also builds the SDK subclass it is given by reflection, starts crash reporting,
 * and then calls onCreate on every list entry in the order they were added. The other lifecycle
 * methods and handleMessage loop over the same list, so onCreate must run first. InvokeSDKMethod
 * turns a method name into an id and posts it through UIHandler to the activity, whose
 * handleMessage sends it back through this list.
 */
package com.rennovio.thirdplat;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.util.Log;

import cn.sharesdk.framework.utils.UIHandler;

import com.rennovio.thirdplat.sdk.BaseActivity;
import com.rennovio.thirdplat.sdk.BaseSdk;
import com.rennovio.thirdplat.sharetools.ShareTools;
import com.rennovio.thirdplat.systools.SysTools;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class ThirdPlatManager 
{
	private static final String TAG = "ThirdPlatManager";
	/**
	 * Null until onCreate runs, so getInstance returns null before then.
	 */
	private static ThirdPlatManager m_third_plat = null;
	
	private static BaseActivity m_activity = null;
	private static ThirdPlatBase m_sharesdk = null;
	private static ThirdPlatBase m_systool = null;
	private static BaseSdk m_sdk = null;
	
	/**
	 * Entries are added in a fixed order: share tools, system tools, then the SDK if it was built.
	 * Every forwarded callback reaches them in that order.
	 */
	private static List<ThirdPlatBase> m_third_plat_list = null;
	
	private ThirdPlatManager()
	{
		
	}
	
	/**
	 * Calling this again replaces m_activity but does not rebuild existing entries, so those
	 * entries were constructed with the activity from the first call.
	 */
	public static void onCreate(BaseActivity activity,Class<?> sdk_clazz)
	{
		m_activity = activity;
		
		if (ThirdPlatManager.m_third_plat == null)
		{
			m_third_plat = new ThirdPlatManager();
		}
		
		if (m_third_plat_list == null)
		{
			m_third_plat_list = new ArrayList<ThirdPlatBase>();
		}
		
		if (m_sharesdk == null)
		{
			m_sharesdk = new ShareTools(m_activity);
			m_third_plat_list.add(m_sharesdk);
		}
		
		if (m_systool == null)
		{
			m_systool = new SysTools(m_activity);
			m_third_plat_list.add(m_systool);
		}
		
		// With a null class, or an SDK already built, no SDK entry is added. InvokeSDKMethod and
		// IsSpecialSdkMethod dereference m_sdk, so they depend on this step having succeeded.
		if (m_sdk == null && sdk_clazz != null)
		{
			try 
			{
				// getConstructor only finds a public constructor whose single parameter is exactly
				// BaseActivity.
				Constructor<?> constructor = sdk_clazz.getConstructor(BaseActivity.class);  //仅仅获取带有一个Activity参数的
				m_sdk = (BaseSdk)constructor.newInstance(m_activity);
				m_third_plat_list.add(m_sdk);
			} 
			catch (Exception e) 
			{
				// On failure m_sdk stays null and nothing is added, but the share and system tool
				// entries already created remain.
				Log.e(TAG,"create sdk fail ,sdk name is :" + sdk_clazz.getName());
				e.printStackTrace();
			}
			
		}
		
		CrashReport.initCrashReport(m_activity, "YOUR_BUGLY_APP_ID", true);
		
		// This runs for every entry, including ones created by an earlier call, so a repeated
		// onCreate calls each existing entry's onCreate again.
		for (ThirdPlatBase plat : m_third_plat_list) 
		{
			plat.onCreate();
		}
	}	

	public static ThirdPlatManager getInstance()
	{
		return m_third_plat;
	}
	
	public Activity getThirdPlatActivity()
	{
		return m_activity;
	}
	
	public ThirdPlatBase getShareSdk()
	{
		return m_sharesdk;
	}
	
	public BaseSdk getSDK()
	{
		return m_sdk;
	}
	
	/**
	 * Like the other forwarding methods, this reads m_third_plat_list, which is null until the
	 * static onCreate has run.
	 */
	public void onStart()
	{
		for (ThirdPlatBase plat : m_third_plat_list) 
		{
			plat.onStart();
		}
	}
	
	public void onStop()
	{
		for (ThirdPlatBase plat : m_third_plat_list) 
		{
			plat.onStop();
		}
	}
	
	public void onRestart()
	{
		for (ThirdPlatBase plat : m_third_plat_list) 
		{
			plat.onRestart();
		}
	}
	
	public void onWindowFocusChanged(boolean hasFocus)
	{
		for (ThirdPlatBase plat : m_third_plat_list) 
		{
			plat.onWindowFocusChanged(hasFocus);
		}
	}
	
	public void onNewIntent(Intent intent)
	{
		for (ThirdPlatBase plat : m_third_plat_list) 
		{
			plat.onNewIntent(intent);
		}
	}
	
	public void onResume() 
	{
		for (ThirdPlatBase plat : m_third_plat_list) 
		{
			plat.onResume();
		}
	}
	
	public void onPause()
	{
		for (ThirdPlatBase plat : m_third_plat_list) 
		{
			plat.onPause();
		}
	}

	public void onDestroy()
	{
		for (ThirdPlatBase plat : m_third_plat_list) 
		{
			plat.onDestroy();
		}
	}
	
	public void onAttachedToWindow()
	{
		for (ThirdPlatBase plat : m_third_plat_list) 
		{
			plat.onAttachedToWindow();
		}
		
	}
	
	/**
	 * Every entry receives every message, so each entry must pick out its own ids from msg.what.
	 */
	public void handleMessage(Message msg) 
	{
		for (ThirdPlatBase plat : m_third_plat_list) 
		{
			plat.handleMessage(msg);
		}
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		for (ThirdPlatBase plat : m_third_plat_list) 
		{
			plat.onActivityResult(requestCode,resultCode,data);
		}
	}

	/**
	 * For example, "SDKPay" becomes SettingUtil.SDK_PAY in msg.what with param in msg.obj.
	 * BaseActivity.handleMessage then passes it back here, and BaseSdk runs SDKPay(param) on the
	 * UI thread. Names that are not in the map yield id 0.
	 */
	public static final void InvokeSDKMethod(final String methodName, final String param)  
    {     
		Log.i(TAG, "ThirdPlatManager InvokeSDKMethod is: " + methodName);
		
		Message msg = new Message();
            
		msg.what = m_sdk.GetMethodID(methodName);
		msg.obj = param;
		
		UIHandler.sendMessage(msg, m_activity);  
        
    }
	
   	/**
   	 * Calls the SDK directly rather than through a message, so the caller receives the value,
   	 * which is 0 unless a subclass overrides SDKIsSpecial.
   	 */
   	public static final int IsSpecialSdkMethod()
    {
    	return m_sdk.SDKIsSpecial();
    }	
}
