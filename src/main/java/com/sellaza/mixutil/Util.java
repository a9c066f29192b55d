package com.sellaza.mixutil;

import android.content.Context;
import android.telephony.TelephonyManager;

public class Util {

    /**
     * Returns a Carrieroperator.Type value chosen by subscriber ID prefix. Three prefixes map to
     * CMCC. It returns UNKNOWN when there is no telephony service, no ID, or no prefix match.
     */
    public static int carriType(Context context) {
        int type = Carrieroperator.Type.UNKNOWN;

        TelephonyManager phoneMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (phoneMgr != null) {
            String imsi = phoneMgr.getSubscriberId();
            if ((imsi != null) && (!imsi.equals(""))) {
                if ((imsi.startsWith("46000")) || (imsi.startsWith("46002")) || (imsi.startsWith("46007"))) {
                    type = Carrieroperator.Type.CMCC;
                } else if (imsi.startsWith("46001")) {
                    type = Carrieroperator.Type.CU;
                } else if (imsi.startsWith("46003")) {
                    type = Carrieroperator.Type.CT;
                }
            }
        }
        return type;
    }
}
