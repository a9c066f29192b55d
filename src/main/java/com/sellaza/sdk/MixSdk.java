package com.sellaza.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.sellaza.mixutil.Carrieroperator;
import com.sellaza.payment.MixBasePayment;
import com.sellaza.payment.MixPaymentFactory;
import com.sellaza.payment.PaymentCallback;
import com.sellaza.payment.PaymentType;

import java.util.HashMap;

/*
 * SDK入口类 注意这个是个Single Instance 同时把所有的第三方sdk回调接口 统一注册处理。
 */
public class MixSdk implements PaymentCallback, MixThirdSdkCallback {

	/**
	 * Kept from the last pay() call so a failed third-party payment can be retried through mixPay
	 * with the same activity and info.
	 */
	private HashMap<String, Object> payInfo;
	/**
	 * Kept from the last exit() call so ThirdSdkExitFinished can hand the same activity and info
	 * to mixPay; cleared only after a successful exit.
	 */
	private HashMap<String, Object> exitInfo;
	private Activity payActivity;
	private Activity exitActivity;
	private MixBasePayment mixPay;
	private MixThirdSdk mix3rdPay;
	private MixSdkCallback callback;
	private static MixSdk instance = null;

	private MixSdk() {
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
	public void init(Activity ac, MixSdkCallback callback, HashMap<String, Object> initInfo) {
		this.callback = callback;
		// The factory may return null; methods that guard on mixPay keep working then, while
		// login, pay and exit would not.
		this.mixPay = MixPaymentFactory.getPayment(ac);
		if (this.mixPay != null) {
			this.mixPay.initPayment(ac, this, initInfo);
		}
		this.mix3rdPay = MixThirdSdk.getInstance();
		// Third-party init always runs, even with no mixPay, because the lifecycle forwarding
		// below calls mix3rdPay unguarded.
		this.mix3rdPay.initSdk(ac, this, initInfo);
	}

	/**
	 * SDK登录 结果通过sdk回调接口返回
	 * */
	public void login(Activity ac) {
		boolean is3rdSdk = false;
		try {
			// Reads the manifest meta-data flag; a missing package or no meta-data falls through to
			// the mixPay login path.
			ApplicationInfo ai = ac.getPackageManager().getApplicationInfo(ac.getPackageName(), PackageManager.GET_META_DATA);
			is3rdSdk = ai.metaData != null && ai.metaData.getBoolean("IS_THIRD_ACCOUNT_PLAT");
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		if (is3rdSdk) {
			mix3rdPay.loginSdk(ac);
		} else {
			mixPay.startLogin(ac);
		}
	}

	/**
	 * SDK支付 结果通过sdk回调接口返回
	 * 
	 * @param ac
	 *            Activity 接口
	 * @param payinfo
	 *            Key-Value 必须包含：
	 *           pay_type 为 1 时，或没有SIM卡时，若存在第三方SDK则使用第三方支付
	 * */
	public void pay(Activity ac, HashMap<String, Object> payinfo) {
		this.payActivity = ac;
		this.payInfo = payinfo;
		boolean has3rdPay = mix3rdPay.isHasSdk();
		boolean canPay = com.sellaza.mixutil.Util.carriType(ac) != Carrieroperator.Type.UNKNOWN;
		// pay_type must be present and an Integer, otherwise the unboxing throws before any
		// routing.
		boolean isprop = ((Integer)payinfo.get("pay_type")) == 1;
		// Third-party pay is used only when a third-party SDK exists and either pay_type is 1 or
		// no carrier is detected (Carrieroperator.Type.UNKNOWN).
		if (has3rdPay && (isprop || !canPay)) {
			mix3rdPay.paymentSdk(ac, payinfo);
		} else {
			mixPay.startPayment(ac, payinfo);
		}
	}

	/**
	 * SDK是否有退出 && 支持退出按钮
	 * 
	 * @return 第三方SDK是否特殊
	 * */
	public boolean SDKIsSpecial() {
		return mix3rdPay.isSpecial();
	}

	/**
	 * SDK退出 结果通过sdk回调接口返回
	 * 
	 * @param ac
	 *            Activity 接口
	 * @param exitinfo
	 *            Key-Value 必须包含：
	 * 			exit_code 非0且第三方SDK特殊时由第三方SDK先处理退出
	 * */
	public void exit(Activity ac, HashMap<String, Object> exitinfo) {
		this.exitActivity = ac;
		this.exitInfo = exitinfo;
		// exit_code must be present as an Integer; 0 always goes straight to mixPay.exit.
		int code = ((Integer)exitinfo.get("exit_code"));
		if (code == 0 || !mix3rdPay.isSpecial()) {
			mixPay.exit(ac, exitinfo);
		} else {
			// The third-party SDK exits first; on success ThirdSdkExitFinished then calls
			// mixPay.exit with the saved info.
			mix3rdPay.exitSdk(ac, exitinfo);
		}
	}

	/**
	 * SDK渠道上报游戏玩家的信息
	 * 
	 * @param ac
	 *            Activity 接口
	 * @param roleinfo
	 *            Key-Value 玩家角色信息
	 * */
	public void uploadInfo(Activity ac, HashMap<String, Object> roleinfo) {
		mix3rdPay.uploadInfo(ac, roleinfo);
	}

	/**
	 * 弹出礼包页面、更多游戏页面的入口
	 * 
	 * @param ac
	 *            Activity 接口
	 * @param viewInfo
	 *            Key-Value 页面信息
	 * */
	public void viewMore(Activity ac, HashMap<String, Object> viewInfo) {
		if (mixPay != null) {
			mixPay.viewMore(ac, viewInfo);
		}
		// Both SDKs get the request; mixPay only when the factory supplied one.
		mix3rdPay.viewMore(ac, viewInfo);
	}

	////////////////////////////////////////Activity生命周期转发////////////////////////////////////////////////
	public void onSdkResume(Activity activity) {
		mix3rdPay.onSdkResume(activity);
		if (mixPay != null) {
			mixPay.onPayResume(activity);
		}
	}

	public void onSdkStop(Activity activity) {
		mix3rdPay.onSdkStop(activity);
		if (mixPay != null) {
			mixPay.onPayStop(activity);
		}
	}

	public void onSdkStart(Activity activity) {
		mix3rdPay.onSdkStart(activity);
		if (mixPay != null) {
			mixPay.onPayStart(activity);
		}
	}

	public void onSdkPause(Activity activity) {
		mix3rdPay.onSdkPause(activity);
		if (mixPay != null) {
			mixPay.onPayPause(activity);
		}
	}

	public void onSdkNewIntent(Activity activity, Intent intent) {
		mix3rdPay.onSdkNewIntent(activity, intent);
		if (mixPay != null) {
			mixPay.onPayNewIntent(activity, intent);
		}
	}

	public void onSdkRestart(Activity activity) {
		mix3rdPay.onSdkRestart(activity);
		if (mixPay != null) {
			mixPay.onPayRestart(activity);
		}
	}

	public void onSdkDestroy(Activity activity) {
		mix3rdPay.onSdkDestroy(activity);
		if (mixPay != null) {
			mixPay.onPayDestroy(activity);
		}
	}

	public void onSdkActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		mix3rdPay.onSdkActivityResult(activity, requestCode, resultCode, data);
	}

	public void onSdkAttachedToWindow(Activity activity) {
		mix3rdPay.onSdkAttachedToWindow(activity);
	}

	public static MixSdk getInstance() {
		// Locks on the class so concurrent first calls create one instance.
		synchronized (MixSdk.class) {
			if (instance == null) {
				instance = new MixSdk();
			}
		}
		return instance;
	}

	/////////////////// 支付结果回调//////////////////
	@Override
	public void onLoginFinished(boolean success, String userId) {
		callback.onLoginCallback(success, userId);
	}

	@Override
	public void onPaymentFinished(boolean success, String info, int type) {
		callback.onPaymentCallback(success, info, type);
	}

	@Override
	public void onExitFinished(boolean success) {
		// Failed exits are not reported to the callback, and the saved exit state is kept.
		if (success) {
			callback.onExitCallback(success, "");
			this.exitActivity = null;
			this.exitInfo = null;
		}
	}

	///////////////////////////////第三方回调//////////////////////////////////////////////////////
	@Override
	public void ThirdSdkLoginFinished(boolean success, String info) {
		callback.onLoginCallback(success, info);
	}

	@Override
	public void ThirdSdkPaymentFinished(boolean success, String info) {
		if (success) {
			callback.onPaymentCallback(success, info, PaymentType.SDK); // 第三方
		} else {
			// A failed third-party payment falls back to mixPay using the info saved in pay();
			// PaymentType.SDK marks only third-party success.
			mixPay.startPayment(payActivity, payInfo);// 中转到mix
		}
	}

	@Override
	public void ThirdSdkExitFinished(boolean success, String info) {
		// 第三方退出成功调用mix退出。
		if (success) {
			// Nothing happens on failure, so the game gets no exit callback in that case.
			mixPay.exit(exitActivity, exitInfo);
		}

	}

	@Override
	public void ThirdSdkLogoutFinished(boolean success, String info) {
		callback.onLogoutCallback(success, info);
	}

}
