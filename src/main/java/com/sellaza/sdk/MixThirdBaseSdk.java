package com.sellaza.sdk;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;

/**
 * Base for the third-party SDK wrapper; defaults report no SDK, not special, and treat exit as an
 * immediate success.
 */
public abstract class MixThirdBaseSdk {
	
	/**
	 * Checked by MixSdk.pay to decide whether third-party payment may be used.
	 */
	protected boolean hasSdk;
	/**
	 * When true and exit_code is non-zero, MixSdk lets this SDK handle exit before mixPay.
	 */
	protected boolean special;
	protected MixThirdSdkCallback callback;
    
    protected MixThirdBaseSdk() {
    	hasSdk = false;
    	special = false;
    	callback = null;
    }
    
    public boolean isHasSdk() {
    	return hasSdk;
    }
    
    public boolean isSpecial() {
    	return special;
    }

	/**
	 * SDK初始化
	 * 
	 * @param ac
	 *            Activity 接口
	 * @param callback
	 *            sdk回调接口
	 * @param initInfo
	 *            Key-Value 初始化信息
	 * */
	public void initSdk(Activity ac, MixThirdSdkCallback callback, HashMap<String, Object> initInfo){
		 // Must run before exitSdk, which calls back through this field.
		 this.callback = callback;
    }
   
    /**
     * SDK登录 结果通过sdk回调接口返回
     * */
	public abstract void loginSdk(Activity ac);

	/**
	 * SDK支付 结果通过sdk回调接口返回
	 * 
	 * @param ac
	 *            Activity 接口
	 * @param payinfo
	 *            Key-Value 支付信息
	 * */
	public abstract void paymentSdk(Activity ac, HashMap<String, Object> payinfo);

	public void exitSdk(Activity ac, HashMap<String, Object> exitinfo){
		// Default exit reports success at once so the caller proceeds to its own exit.
		callback.ThirdSdkExitFinished(true, "");
	}

	/**
	 * SDK渠道上报游戏玩家的信息
	 * 
	 * @param ac
	 *            Activity 接口
	 * @param roleinfo
	 *            Key-Value 玩家角色信息
	 * */
	public void uploadInfo(Activity ac, HashMap<String, Object> roleinfo){
	}
	
	/**
	 * 弹出礼包页面、更多游戏页面的入口
	 * 
	 * @param ac
	 *            Activity 接口
	 * @param viewInfo
	 *            Key-Value 页面信息
	 * */
	public void viewMore(Activity ac, HashMap<String, Object> viewInfo){
	}
	
	////////////////////////////////////////Activity生命周期转发////////////////////////////////////////////////
	
    public void onSdkStart(Activity activity) {
    }
    public void onSdkStop(Activity activity) {
    }
    public void onSdkRestart(Activity activity) {
    }
    public void onSdkResume(Activity activity) {
    }
    public void onSdkPause(Activity activity) {
    }
    public void onSdkNewIntent(Activity activity, Intent intent) {
    }
    public void onSdkDestroy(Activity activity) {
    }
    public void onSdkActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
    public void onSdkAttachedToWindow(Activity activity) {
    }

}
