package com.sellaza.sdk;

/*
 * 第三方SDK登录和支付回调
 */
public interface MixThirdSdkCallback {
	/*
	 * 第三支付回调
	 * success 成功为true，失败为false
	 * orderId 订单号
	 * */
	void ThirdSdkPaymentFinished(boolean success, String orderId);
	
	/*
	 * 第三登录回调
	 * success 成功或者取消为true，失败为false
	 * uid  nickname user account etc...
	 * */
	void ThirdSdkLoginFinished(boolean success, String userInfo);
	
	/*
	 * 第三SDK退出 && 支持退出按钮
	 * success 成功或者取消为true，失败为false
	 * uid  nickname user account etc...
	 * */
	void ThirdSdkExitFinished(boolean success, String userInfo);
	
	/*
	 * 第三登出回调
	 * success 成功或者取消为true，失败为false
	 * uid  nickname user account etc...
	 * */
	void ThirdSdkLogoutFinished(boolean success, String userInfo);
}
