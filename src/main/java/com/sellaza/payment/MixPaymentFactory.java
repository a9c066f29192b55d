/*
 * Chooses a payment implementation from the SIM carrier and hands out one shared instance per
 * implementation class. getPayment maps Util.carriType to MiguPayment, CUPayment or CTPayment,
 * looks up the class name in a static cache, and on first use creates the object through its
 * public no-argument constructor. The whole lookup runs under a lock on the cache map, so
 * concurrent callers get the same instance.
 */
package com.sellaza.payment;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.sellaza.mixutil.Carrieroperator;
import com.sellaza.mixutil.Util;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

public class MixPaymentFactory {

    private static HashMap<String, MixBasePayment> instanceMap = new HashMap<String, MixBasePayment>();

    public static MixBasePayment getPayment(Activity activity) {

        synchronized (instanceMap) {

            Class elementType=null;
                int carritype = Util.carriType(activity);
                switch (carritype) {
                case Carrieroperator.Type.CMCC:
                    elementType = MiguPayment.class;
                    break;
                case Carrieroperator.Type.CU:
                    elementType = CUPayment.class;
                    break;
                case Carrieroperator.Type.CT:
                    elementType = CTPayment.class;
                    break;
                // UNKNOWN, for example no SIM or an unmatched prefix, also falls back to
                // MiguPayment.
                default:
                    elementType = MiguPayment.class;
                    break;
                }

            // The cache is keyed by class name, so a later call that resolves to the same carrier
            // returns the earlier object, with whatever callback initPayment stored on it.
            MixBasePayment mixBasePayment = instanceMap.get(elementType.getName());
            if (mixBasePayment == null) {
                try {

                    Constructor<?> constructor=elementType.getConstructor();
                    mixBasePayment = (MixBasePayment)constructor.newInstance();
                    if (mixBasePayment != null) {
                        instanceMap.put(elementType.getName(), mixBasePayment);
                    }
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
            return mixBasePayment;
        }
    }

    private static boolean isCmccApk(Activity activity)
    {
        boolean judgment= false;
        try {
            ApplicationInfo localApplicationInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            String value= localApplicationInfo.metaData==null?null:localApplicationInfo.metaData.getString("CMCC");
            if(value!=null&&value.equals("1"))
            {
                judgment=true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return judgment;
    }
}
