// Stand-in for ShareSDK's error when the WeChat client is not installed (a sharing service, not
// rebuilt).
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Exception {
}
