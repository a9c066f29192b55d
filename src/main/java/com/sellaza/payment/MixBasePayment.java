/*
 * Base class for the carrier payment classes. It keeps the callback that subclasses report to,
 * supplies empty lifecycle hooks, and gives default login and exit behaviour that subclasses may
 * override. initPayment must be called before startLogin or exit, because both use
 * paymentCallback.
 */
package com.sellaza.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MixBasePayment {

    protected PaymentCallback paymentCallback;

    public void initPayment(Activity activity, PaymentCallback paymentCallback, HashMap<String, Object> payInfo){
        this.paymentCallback = paymentCallback;
    }

    public void onPayResume(Activity activity) {}

    public void onPayStart(Activity activity) {}

    public void onPayPause(Activity activity) {}

    public void onPayDestroy(Activity activity) {}

    public void onPayRestart(Activity activity) {}

    public void onPayStop(Activity activity) {}

    public void onPayNewIntent(Activity activity, Intent intent) {}

    public void startLogin(Activity activity) {

        // A null activity returns without calling back, so the caller then gets no login result.
        if (activity != null) {
            TelephonyManager tm = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceid = "";
            // When both IDs exist, the subscriber ID wins because it is assigned second; with
            // neither, the user fields are empty strings.
            if (tm.getDeviceId() != null) {
                deviceid = tm.getDeviceId();
            }
            if (tm.getSubscriberId() != null) {
                deviceid = tm.getSubscriberId();
            }
            JSONObject jo = new JSONObject();
            try {
                jo.put("userId", deviceid);
                jo.put("userName", deviceid);
                jo.put("tokenId", deviceid);
                jo.put("isMusic", 1);
                jo.put("stateCode", 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.paymentCallback.onLoginFinished(true, jo.toString());
        }
    }


    public abstract void startPayment(Activity activity, HashMap<String, Object> payInfo);

    /**
     * With no carrier dialog, exit confirms at once with true.
     */
    public void exit(Activity activity, HashMap<String, Object> exitInfo){
        this.paymentCallback.onExitFinished(true);
    }

    public void viewMore(Activity activity, HashMap<String, Object> viewInfo){}

}
