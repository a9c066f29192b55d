package com.rennovio.thirdplat.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.InputStream;
import java.util.Properties;

public class CommonUtil {

    /**
     * Manifest meta-data as text; aapt stores numbers and booleans typed, so they come back as
     * their text. A missing key, or no meta-data at all, gives "".
     */
    public static String GetMetaData(Context context, String key) {
        String value = "";
        try {
            // Without GET_META_DATA the returned ApplicationInfo carries no metaData bundle, and
            // every key would read as "".
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // An app whose manifest declares no meta-data has a null bundle, so that case is
            // guarded before the key lookup.
            Object data = info.metaData == null ? null : info.metaData.get(key);
            if (data != null) {
                value = String.valueOf(data);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * A value of assets/config.properties; "" when the key or the file is missing.
     */
    public static String GetPropertiesValue(Context context, String key) {
        String value = "";
        try {
            InputStream in = context.getAssets().open(SettingUtil.Config);
            Properties properties = new Properties();
            properties.load(in);
            in.close();
            value = properties.getProperty(key, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static boolean IsStringEmpty(String str) {
        // Null and "" both count as empty.
        return str == null || str.length() == 0;
    }

    public static boolean IsStringEndWith(String str, String suffix) {
        return str != null && str.endsWith(suffix);
    }

    public static boolean IsObjNull(Object obj) {
        return obj == null;
    }

    /**
     * The folder that holds the file at path.
     */
    public static String GetDir(String path) {
        // For "/sdcard/dl/game.apk" this gives "/sdcard/dl". A bare name such as "game.apk" has no
        // parent and gives null.
        return new File(path).getParent();
    }
}
