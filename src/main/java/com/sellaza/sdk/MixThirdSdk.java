/*
 * Stands in for a third-party SDK that is absent: it is a lazily created singleton whose login and
 * payment do nothing, and whose exit reports success at once through the base class.
 */
package com.sellaza.sdk;

import android.app.Activity;

import java.util.HashMap;

public class MixThirdSdk extends MixThirdBaseSdk {
	private static MixThirdSdk instance = null;

	@Override
	public void initSdk(Activity ac, MixThirdSdkCallback callback, HashMap<String, Object> initInfo) {
		super.initSdk(ac, callback, initInfo);
		// Setting this after super.initSdk keeps isHasSdk false, so MixSdk.pay always takes its
		// own payment path.
		hasSdk = false;
	}

	@Override
	public void loginSdk(Activity ac) {
	}

	@Override
	public void paymentSdk(Activity ac, HashMap<String, Object> payInfo) {
	}
	
	@Override
	public void exitSdk(Activity ac, HashMap<String, Object> exitInfo) {
		super.exitSdk(ac, exitInfo);
	}
	
	public static MixThirdSdk getInstance() {
		synchronized (MixThirdSdk.class) {
			if (instance == null) {
				instance = new MixThirdSdk();
			}
		}
		return instance;
	}

}
