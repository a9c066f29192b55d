/*
 * Handles requests arriving from WeChat through the ShareSDK handler base class. A get-message
 * request relaunches the game through the package's own launch intent. A show-message request that
 * carries an app-extend object displays that object's extInfo text in a short toast; any other
 * message is ignored.
 */
package com.teltevio.dlam.egame.wxapi;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity{

    private static final String TAG = "WXEntryActivity";

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    	Log.i(TAG, "============onGetMessageFromWXReq=========");
    	//从微信分享中启动游戏
        Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName()); 
        // Opens the package's default launcher activity, the one a home-screen tap would start.
        startActivity(iLaunchMyself);
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        
        if (msg != null && msg.mediaObject != null 
                && (msg.mediaObject instanceof WXAppExtendObject)) 
        {
        	Log.i(TAG, "============onShowMessageFromWXReq=========");
            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
            Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
        }
    }
   
}
