// Stand-in for WeChat's app-extend media object (a sharing service, not rebuilt).
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject {

    public String extInfo;
}
