// Stand-in for ShareSDK (a sharing service, not rebuilt): it hands out the three WeChat platforms.
package cn.sharesdk.framework;

import android.content.Context;
import android.util.Log;

import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

    private static final String TAG = "ShareSDK";

    public static void initSDK(Context context) {
        Log.i(TAG, "initSDK");
    }

    public static void stopSDK(Context context) {
        Log.i(TAG, "stopSDK");
    }

    /** The platform of that name, or null for a name that is not one of WeChat's. */
    public static Platform getPlatform(Context context, String name) {
        if (Wechat.NAME.equals(name)) {
            return new Wechat(context);
        } else if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments(context);
        } else if (WechatFavorite.NAME.equals(name)) {
            return new WechatFavorite(context);
        }
        return null;
    }
}
