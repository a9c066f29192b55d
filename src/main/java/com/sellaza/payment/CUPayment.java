/*
 * Sends payments through the Utils singleton and maps its result flag to true or false on
 * paymentCallback. The pay context is set up in initPayment, and onPayResume and onPayPause
 * forward the activity lifecycle to the same singleton.
 */
package com.sellaza.payment;

import android.app.Activity;

import com.unicom.dcLoader.Utils;

import java.util.HashMap;

public class CUPayment extends MixBasePayment {

    @Override
    public void initPayment(Activity activity, PaymentCallback paymentCallback, HashMap<String, Object> payInfo) {
        super.initPayment(activity, paymentCallback, payInfo);
        // CU
        Utils.getInstances().initPayContext(activity, new Utils.UnipayPayResultListener() {
            @Override
            public void PayResult(String paycode, int resultFlag, int errorCode, String resultInfo) {
            }
        });
    }

    @Override
    public void onPayResume(Activity activity) {
        Utils.getInstances().onResume(activity);
    }

    @Override
    public void onPayPause(Activity activity) {
        Utils.getInstances().onPause(activity);
    }

    @Override
    public void startPayment(Activity activity, HashMap<String, Object> payInfo) {
        String code=(String)payInfo.get("cu_code");
        Utils.getInstances().pay(activity, code, new Utils.UnipayPayResultListener() {
            @Override
            public void PayResult(String arg0, int resField, int errMsg, String result) {
                // Only a flag of 1 counts as success; every other value is reported as failure,
                // whatever errMsg holds.
                if(resField==1)
                {
                    paymentCallback.onPaymentFinished(true, "", PaymentType.CU);
                }else {
                    paymentCallback.onPaymentFinished(false, "", PaymentType.CU);
                }
            }
        });
    }
}
