/*
 * Reads one string value from the app's manifest meta-data, returning an empty string for a null
 * or empty key.
 */
package com.sellaza.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class Util {
	public static  String Get3rdApplicationMetaValue(Context context, String channelInfoKey) {
		String value = "";
		if(channelInfoKey == null || channelInfoKey.equals(""))
			return value;
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// A key absent from the meta-data makes getString return null rather than the empty
			// default.
			if (info.metaData != null)
				value = info.metaData.getString(channelInfoKey);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return value;
	}

}
