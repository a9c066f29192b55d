package com.sellaza.sdk;

/*
 * SDK登录和支付回调
 */
public interface MixSdkCallback {
	/*
	 * 支付回调
	 * success 成功为true，失败为false
	 * orderId 订单号
	 * type:  4, 第三方支付计费
	 * */
	void onPaymentCallback(boolean success, String orderId, int type);
	
	/*
	 * 登录回调
	 * success 成功或者取消为true，失败为false
	 * uid  nickname user account etc...
	 * */
	void onLoginCallback(boolean success, String uid);
	
	/*
	 * 登出回调
	 * success 成功或者取消为true，失败为false
	 * uid  nickname user account etc...
	 * */
	void onLogoutCallback(boolean success, String uid);
	
	/*
	 * 退出回调
	 * */
	void onExitCallback(boolean success, String uid);
}
