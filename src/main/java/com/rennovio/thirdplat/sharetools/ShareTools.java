/*
 * Posts text, image or app-card shares through ShareSDK to one of three WeChat destinations, and
 * watches the accelerometer to pass shakes into Lua. The constructor keeps the activity and sensor
 * manager in static fields, so the static share methods work only after an instance exists. Share
 * outcomes reach handleMessage as message codes, which it turns into a JSON result with handle
 * type 2 for the SDK callback. onResume and onPause register and unregister the shake listener,
 * and onDestroy stops ShareSDK.
 */
package com.rennovio.thirdplat.sharetools;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Message;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.rennovio.thirdplat.ThirdPlatBase;
import com.rennovio.thirdplat.ThirdPlatManager;
import com.rennovio.thirdplat.sdk.BaseActivity;
import com.rennovio.thirdplat.sdk.BaseHandleInfo;
import com.rennovio.thirdplat.sdk.BaseSdk;
import com.rennovio.thirdplat.util.SettingUtil;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class ShareTools extends ThirdPlatBase implements SensorEventListener {
	//////////////////////////////
    ////////////成员变量/////////////
    //////////////////////////////
    private static final String TAG = "ShareSdk";
    private static BaseActivity m_activity = null;
    private static SensorManager m_sensorManager = null;
    private static final int CHANGE_MAX = 20;
    
	//////////////////////////////
	////////////构造函数/////////////
	//////////////////////////////
	public ShareTools(BaseActivity activity)
	{
		// Static, so every share call uses the activity of the most recently built instance.
		m_activity = activity;
		ShareSDK.initSDK(m_activity);
		
		m_sensorManager = (SensorManager)m_activity.getSystemService(Context.SENSOR_SERVICE);
	}

	@Override
	public void handleMessage(Message msg) {
		//处理结果
		BaseHandleInfo baseHandle = new BaseHandleInfo();
		
		BaseSdk base = ThirdPlatManager.getInstance().getSDK();
		
		// Result codes sent with handle type 2: 1 is success, 2 is a missing or unsupported WeChat
		// client, 3 is a cancel.
		switch(msg.what){
		case SettingUtil.SHARE_CANCEL:
			baseHandle.setHandleType(2);
			baseHandle.setHandleResult(3);
			base.SDKCommonHandleCallback(baseHandle.jsonHandleResult());
			break;
		case SettingUtil.SHARE_COMPLETE://用户分享成功
			baseHandle.setHandleMsg("分享成功");
			baseHandle.setHandleType(2);
			baseHandle.setHandleResult(1);
			base.SDKCommonHandleCallback(baseHandle.jsonHandleResult());
			break;
		case SettingUtil.SHARE_ERROR://用户分享错误
			// Only these three exception class names produce a callback; any other share error
			// ends without one. msg.obj must hold the error object, since getClass is called on
			// it.
			if ("WechatClientNotExistException".equals(msg.obj.getClass().getSimpleName()) ||
					"WechatTimelineNotSupportedException".equals(msg.obj.getClass().getSimpleName()) ||
					"WechatFavoriteNotSupportedException".equals(msg.obj.getClass().getSimpleName())
					){
				baseHandle.setHandleType(2);
				baseHandle.setHandleResult(2);
				base.SDKCommonHandleCallback(baseHandle.jsonHandleResult());
			}
			break;
		}
	}

	@Override
	public void onResume() {
	//注册加速度传感器	
    m_sensorManager.registerListener(this, m_sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
	}
	
	@Override
	public void onPause(){
		//解除注册
        m_sensorManager.unregisterListener(this);
    }
	
	@Override
	public void onDestroy() {
		// Releases the ShareSDK state that the constructor set up.
		ShareSDK.stopSDK(m_activity);
	}
	
	//////////////////////////////
    ////////////分享模块/////////////
    //////////////////////////////
	//分享文字到微信平台
	public static boolean ShareTextToWeiXin(String message,String title,int target)
	{
		Log.i(TAG, "============ShareTextToWeiXin==============");
		String platform_name = GetWechatTarget(target);
		Platform platform = ShareSDK.getPlatform(m_activity, platform_name);
		platform.setPlatformActionListener(m_activity); // 设置分享事件回调
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setShareType(Platform.SHARE_TEXT);
		sp.setText(message);
		sp.setTitle(title);
        sp.setTitleUrl("http://www.studio.example");
        sp.setUrl("http://www.studio.example");
        // Returns true once the share is requested, whatever the outcome. The result comes back
        // later through the action listener set above.
        platform.share(sp);
        
		return true;
	}
	//分享图片到微信平台
	public static boolean ShareImageToWeiXin(String message,String title,String image_path,int target)
	{
        
		Log.i(TAG, "============ShareImageToWeiXin image_path is: " + image_path);
		String platform_name = GetWechatTarget(target);
		Platform platform = ShareSDK.getPlatform(m_activity, platform_name);
		platform.setPlatformActionListener(m_activity); // 设置分享事件回调
	    Platform.ShareParams sp = new Platform.ShareParams();
	    sp.setShareType(Platform.SHARE_IMAGE);
	    sp.setText(message);
	    sp.setTitle(title);
	    // The image path must point to an existing file on the device.
	    sp.setImagePath(image_path);//确保SDcard下面存在此张图片
	    sp.setTitleUrl("http://www.studio.example");
        sp.setUrl("http://www.studio.example");
	    // 执行图文分享
	    platform.share(sp);
        
		return true;
	}
	//分享应用信息到微信平台
	public static boolean ShareAppToWeiXin(String message,String title,int target)
	{
		String platform_name = GetWechatTarget(target);
        Platform platform = ShareSDK.getPlatform(m_activity, platform_name);
        platform.setPlatformActionListener(m_activity); // 设置分享事件回调
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setText(message);
        sp.setTitleUrl("http://www.studio.example");
        sp.setUrl("http://www.studio.example");
        
        // The app's own launcher icon is decoded and sent as the share image.
        sp.setImageData(BitmapFactory.decodeResource(m_activity.getResources(), m_activity.getApplicationInfo().icon));
        // Wechat.NAME always ends with itself, so the chat target (0 or any unknown target) shares
        // as an app. Timeline and favourite share as a webpage, unless their name is a suffix of
        // Wechat.NAME.
        if (Wechat.NAME.endsWith(platform_name))
        {
        	sp.setShareType(Platform.SHARE_APPS);
        }else{
        	sp.setShareType(Platform.SHARE_WEBPAGE);
        }
        platform.share(sp);
		return true;
		
	}
    /**
     * Maps 0 to chat, 1 to timeline and 2 to favourites. Any other value falls back to chat, so a
     * target of 5 gives Wechat.NAME.
     */
    private static String GetWechatTarget(int target)
    {
    	String wechat_platform_name = "";
    	if (target == 0) {
    		wechat_platform_name = Wechat.NAME;
    	}else if (target == 1) {
    		wechat_platform_name = WechatMoments.NAME;
    	}else if (target == 2) {
    		wechat_platform_name = WechatFavorite.NAME;
    	}else {
    		wechat_platform_name = Wechat.NAME;
    	}
    	return wechat_platform_name;
    }
	//////////////////////////////
    ////////////摇一摇功能////////////
    //////////////////////////////
    
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		//加速度的三个维度
        int sensorType = event.sensor.getType();
        float[] values = event.values;
        
        switch (sensorType) {
        case Sensor.TYPE_ACCELEROMETER:  
            // Fires when any one axis goes past 20. For example, values (3, 25, 9) trigger on the
            // second axis. A phone lying still reads about 9.8 on one axis and does not trigger.
            // Every event over the threshold posts a call, so one shake can post several.
            if(Math.abs(values[0]) > CHANGE_MAX  
               ||Math.abs(values[1]) > CHANGE_MAX  
               ||Math.abs(values[2]) > CHANGE_MAX){  
            	Log.i("TAG", "=============Java Is Shakeing================");
            	// The Lua global ShakeGame is called on the GL thread through runOnGLThread, not
            	// on the sensor callback thread.
            	m_activity.runOnGLThread(new Runnable() {
            		@Override
            		public void run() {
            			Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("ShakeGame", "Android ShakeGame");
            		}
            	});
            } 
            break;
        }
	}
}
