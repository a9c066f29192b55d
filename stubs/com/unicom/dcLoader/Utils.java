// Stand-in for China Unicom's game billing SDK (a billing service, not rebuilt).
// It answers unpaid: only a test's own call to setNextPaymentPaid makes the next payment succeed.
package com.unicom.dcLoader;

import android.app.Activity;
import android.util.Log;

public class Utils {

    private static final String TAG = "UnicomUtils";
    private static Utils instance = null;
    private static boolean nextPaymentPaid = false;

    public interface UnipayPayResultListener {
        void PayResult(String paycode, int resultFlag, int errorCode, String resultInfo);
    }

    public static Utils getInstances() {
        if (instance == null) {
            instance = new Utils();
        }
        return instance;
    }

    public static void setNextPaymentPaid(boolean paid) {
        nextPaymentPaid = paid;
    }

    public void initPayContext(Activity activity, UnipayPayResultListener listener) {
        Log.i(TAG, "initPayContext");
    }

    public void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    /** Flag 1 when paid, else 2 (failed). */
    public void pay(Activity activity, String paycode, UnipayPayResultListener listener) {
        Log.i(TAG, "pay " + paycode);
        if (nextPaymentPaid) {
            nextPaymentPaid = false;
            listener.PayResult(paycode, 1, 0, "success");
        } else {
            listener.PayResult(paycode, 2, -1, "failed");
        }
    }
}
