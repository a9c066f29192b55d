package com.sellaza.payment;

import android.app.Application;

import com.sellaza.sdk.MixSdk;

/**
 * Prepares the MixSdk instance before the first activity runs.
 */
public class MixApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // The singleton is built here, so the activity's later getInstance calls return this same
        // object.
        MixSdk.getInstance();
    }
}
