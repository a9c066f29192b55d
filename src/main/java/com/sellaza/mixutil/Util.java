package com.sellaza.mixutil;

import android.content.Context;
import android.telephony.TelephonyManager;

public class Util {

    /**
     * Returns a Carrieroperator.Type value chosen by subscriber ID prefix. Three prefixes map to
     * 1. It returns -1 when there is no telephony service, no ID, or no prefix match.
     */
    public static int carriType(Context context) {
        int type = -1;

        TelephonyManager phoneMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (phoneMgr != null) {
            String imsi = phoneMgr.getSubscriberId();
            if ((imsi != null) && (!imsi.equals(""))) {
                if ((imsi.startsWith("46000")) || (imsi.startsWith("46002")) || (imsi.startsWith("46007"))) {
                    type = 1;
                } else if (imsi.startsWith("46001")) {
                    type = 2;
                } else if (imsi.startsWith("46003")) {
                    type = 3;
                }
            }
        }
        return type;
    }
}
