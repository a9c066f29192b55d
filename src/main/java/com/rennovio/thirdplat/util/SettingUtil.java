/*
 * Holds shared constants as public static finals with no behaviour: key names for
 * config.properties, handle codes, SDK result codes, notification jump codes and share result
 * codes.
 */
package com.rennovio.thirdplat.util;

public class SettingUtil {

    /** 配置文件名称 */
    public static final String Config = "config.properties";

    /** 当前版本 */
    public static final String KEY_CURRVER = "CurrentVersion";

    /** 下载版本 */
    public static final String KEY_DOWNVER = "DownLoadVersion";

    /** 版本更新地址 */
    public static final String KEY_VERURL = "VersionUrl";

    /** CDN地址 */
    public static final String KEY_CDNURL = "CdnUrl";

    /** 必要的平台地址 */
    public static final String KEY_PLATURL = "PlatUrl";

    /** 是否演示版本 **/
    public static final String KEY_DEMO = "Demo";

    /** Handle -- EXIT **/
    public static final int HANDLE_EXIT = 1;

    /** Handle -- MORE **/
    public static final int HANDLE_MORE = 2;

    /** 返回结果成功 */
    public static final int SDK_SUCCESS = 1;

    /**
     * SDK_SUCCESS through SDK_TIMEOUT run 1 to 5 and reuse the numbers of HANDLE_EXIT, HANDLE_MORE
     * and the SHARE_* codes, so a receiver must know a code's group before comparing it.
     */
    public static final int SDK_CANCEL = 2;

    public static final int SDK_FAIL = 3;

    public static final int SDK_HAS_PAY = 4;

    public static final int SDK_TIMEOUT = 5;

    /**
     * COMMON_HANDLE is 104, between TO_USER_CENTER (103) and SDK_CHECK_UPDATE (105), inside the
     * jump-code range.
     */
    public static final int COMMON_HANDLE = 104;


    /* 通知跳转 */
    public static final int SDK_LOGIN = 101;
    public static final int SDK_PAY = 102;
    public static final int TO_USER_CENTER = 103;
    public static final int SDK_CHECK_UPDATE = 105;

    public static final int SDK_IS_SPECIAL = 106;
    public static final int SDK_LOGIN_SUCCESS = 107;


    public static final int SHARE_CANCEL = 1;
    public static final int SHARE_COMPLETE = 2;
    public static final int SHARE_ERROR = 3;
    public static final int SHARE_CANCEL_NOTIFY = 4;
}
