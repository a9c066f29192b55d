/*
 * Static helpers that report device, app and network details, read values stored under SettingUtil
 * keys, open a URL, and start an APK install. The constructor saves the activity in a static
 * field, and every helper except the Build getters and GetSystemClock reads through it. GetIMEI,
 * GetIMSI, GetSDKParam, GotoBrowser and Install check it for null and return early. The other
 * helpers use it directly, so they expect the constructor to have run. Every getter returns a
 * String, with numbers and states encoded as text.
 */
package com.rennovio.thirdplat.systools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.rennovio.thirdplat.ThirdPlatBase;
import com.rennovio.thirdplat.util.CommonUtil;
import com.rennovio.thirdplat.util.SettingUtil;

import java.io.File;

public class SysTools extends ThirdPlatBase
{
	private static final String TAG = "SysTool";
	private static Activity m_activity = null;
	public SysTools(Activity activity){
		m_activity = activity;
	}
	
	//////////////////////////////
    ////////////手机信息/////////////
    //////////////////////////////
	public static final String GetIMEI() {
		String imei = "";
		if (m_activity == null) { 
			return imei;
		}else {
			TelephonyManager tm = (TelephonyManager)m_activity.getSystemService(Context.TELEPHONY_SERVICE);
			// Uses the device ID first, then the subscriber ID, and returns "" if both are null.
			if (tm.getDeviceId() != null) {
				imei = tm.getDeviceId();
			}else if (tm.getSubscriberId() != null) {
				imei = tm.getSubscriberId();
			}
			return  imei;
		}
    		
	}
	public static final String GetIMSI() {
		String iMSI = "";
		if (m_activity == null) { 
			return iMSI;
		}else {
			TelephonyManager telephonyManager = (TelephonyManager)m_activity.getSystemService(Context.TELEPHONY_SERVICE);
			if (telephonyManager.getSubscriberId() != null) {
				iMSI = telephonyManager.getSubscriberId();
			}
			return  iMSI;
		}
    		
	}
	public static final String GetAppPackPath(){
		
		return m_activity.getApplicationContext().getPackageCodePath();
	}
	public static final String GetAppPath(){		
		// Takes the parent of the files directory and makes sure it ends with "/". For example,
		// "/data/data/pkg" becomes "/data/data/pkg/".
		String appPath = m_activity.getApplicationContext().getFilesDir().getParent();
		if (!CommonUtil.IsStringEndWith(appPath, "/")){
			return appPath + "/";
		}else{
			return appPath;
		}
	}

    @SuppressLint("InlinedApi")
	public static final String GetMobileOSVersion() {
    	// The API level as decimal text, such as 19 giving "19".
    	return String.valueOf(android.os.Build.VERSION.SDK_INT);
    }
    
    public static final String GetMobileModel() {
    	return android.os.Build.MODEL;
    }
    @SuppressLint("InlinedApi")
	public static final String GetMobileManufacturer() {
    	return android.os.Build.MANUFACTURER;
    }
    public static final String GetPackageName(){
    	return m_activity.getPackageName();
    }
    //获取应用名字
    public static final  String GetAppName(){
    	// "xx" is returned unchanged if the lookup below throws.
    	String appName = "xx";
    	Log.d(TAG, "get app name" + appName);
    	try {  
			  PackageManager packageManager = m_activity.getApplicationContext().getPackageManager();
			  ApplicationInfo applicationInfo;
			  applicationInfo = packageManager.getApplicationInfo(GetPackageName(), 0);
			  appName = packageManager.getApplicationLabel(applicationInfo).toString();
    	 } catch (Exception e) {  
    	      e.printStackTrace();  
    	      Log.i(TAG, "GetAppName Exception");
    	 }  
    	Log.d(TAG, "get app name" + appName);
    	return appName;
    }
    //获取应用版本号
    public static final String GetAppVersion(){
        //指定包的名字返回包信息    
        PackageInfo packInfo;
        String version = "";
        try {
            PackageManager packageManager = m_activity.getPackageManager();    
            packInfo = packageManager.getPackageInfo(m_activity.getPackageName(),PackageManager.GET_CONFIGURATIONS);
            // Returns "" if the lookup throws. If it succeeds, it returns versionName as stored,
            // which can itself be null.
            version = packInfo.versionName;
        } catch (Exception e) {  
      	      e.printStackTrace();  
      	      Log.i(TAG, "GetAppVersion Exception");
      	 }  
        return version;    
    }
    //获取开机后经过的秒数
    public static final String GetSystemClock(){
    	// Integer division truncates, so 12,345 ms gives "12".
    	long elapsed_time = SystemClock.elapsedRealtime()/1000;
    	return String.valueOf(elapsed_time);
    }
    //获取联网状况
    public static final String GetNetWorkState(){
    	// Returns "0" for no connection, "1" for Wi-Fi, "2" for mobile and "3" for any other type.
    	ConnectivityManager connectivityManager = (ConnectivityManager) m_activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    	if (connectivityManager == null){
    		return "0";//无网络连接
    	}else{
    		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        	// A null or unavailable active network falls through to the final "0".
        	if (networkInfo != null && networkInfo.isAvailable())
        	{
        		if ( networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
        		{
        			return "1";//wifi
        		}else if ( networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
        		{
        			return "2";//移动网络
        		}else{
        			return "3";//暂且定义为其他网络
        		}
        	}
    	}
    	return "0";
    }
  
    //////////////////////////////
    ////////////资源更新模块/////////
    //////////////////////////////
    public static final String GetCdnUrl(){
    	// These getters read configuration values through CommonUtil.GetPropertiesValue, each
    	// keyed by a SettingUtil constant.
    	return CommonUtil.GetPropertiesValue(m_activity, SettingUtil.KEY_CDNURL);
    }
    public static final String GetVersionUrl(){
    	return CommonUtil.GetPropertiesValue(m_activity, SettingUtil.KEY_VERURL);
    }
    public static final String GetPlatUrl(){
    	return CommonUtil.GetPropertiesValue(m_activity, SettingUtil.KEY_PLATURL);
    }
    public static final String GetDownLoadVersion(){
    	return CommonUtil.GetPropertiesValue(m_activity, SettingUtil.KEY_DOWNVER);
    }
    public static final String GetCurrentVersion(){
    	return CommonUtil.GetPropertiesValue(m_activity, SettingUtil.KEY_CURRVER);
    }
    public static final String GetIsDemo(){
    	return CommonUtil.GetPropertiesValue(m_activity, SettingUtil.KEY_DEMO);
    }
    public static final String GetSDKParam(String param_key)
    {
    	// An empty key or a missing activity gives "" without any lookup.
    	if (CommonUtil.IsStringEmpty(param_key)){
    		return "";
    	}else if (CommonUtil.IsObjNull(m_activity)){
    		return "";
    	}else{
    		return CommonUtil.GetMetaData(m_activity,param_key);
    	}
    }
    
    public static final void GotoBrowser(String arg_url)
    {
    	if (CommonUtil.IsStringEmpty(arg_url)){
    		return;
    	}else if (CommonUtil.IsObjNull(m_activity)){
    		return;
    	}else{    		
    		// ACTION_VIEW lets the system choose which app handles the URL.
    		Intent intent = new Intent();
    		intent.setAction(Intent.ACTION_VIEW);
    		Uri content_url = Uri.parse(arg_url);
    		intent.setData(content_url);
    		m_activity.startActivity(intent);
    	}
    }
    
    public static final void Install(String package_path)
    {
    	if (CommonUtil.IsStringEmpty(package_path)){
    		return;
    	}else if (CommonUtil.IsObjNull(m_activity)){
    		return;
    	}else{    		
    		try
    		{
    			// Sets the APK's directory to 755 and the file itself to 644, so the installer
    			// launched below can read the package.
    			Process p1 = Runtime.getRuntime().exec(new String[] {"chmod", "755", CommonUtil.GetDir(package_path)});
    	        Process p2 = Runtime.getRuntime().exec(new String[] {"chmod", "644", package_path});
    	        
                // waitFor blocks the calling thread until both chmod processes exit. Exit codes
                // are non-negative, so the sum is 0 only when both succeed.
                int status = p1.waitFor() + p2.waitFor();
                if (status == 0)
                {
                    //install apk
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The flag starts the installer in a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(Uri.fromFile(new File(package_path)),
                            "application/vnd.android.package-archive");
                    m_activity.startActivity(intent);
                }
                else
                {
                	Log.i(TAG, "Install Apk Fail status is: " + status);
                }
    		} 
            catch (Exception e) 
    		{
    			// Any failure is only printed, and no install intent is started.
    			e.printStackTrace();
    		}
    	}
    }
}
