package com.bellabex.dldev;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.telephony.TelephonyManager;

import com.rennovio.thirdplat.ThirdPlatManager;

import java.lang.reflect.Field;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game as Android does (GameApplication, then MainActivity) and reads what Lua gets.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

    /**
     * The first five digits select the carrier in Util.carriType: 46000, 46002 and 46007 give 1,
     * 46001 gives 2, and 46003 gives 3.
     */
    protected static final String CMCC_IMSI = "460001234567890";
    protected static final String UNICOM_IMSI = "460011234567890";
    protected static final String TELECOM_IMSI = "460031234567890";

    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    /** ThirdPlatManager keeps its platforms in static fields; a new app run starts without them. */
    @Before
    public void clearThirdPlatManager() throws Exception {
        // These names must match ThirdPlatManager's static fields exactly. A renamed field makes
        // getDeclaredField throw, and every test fails in setup.
        for (String name : new String[] {"m_third_plat", "m_activity", "m_sharesdk", "m_systool", "m_sdk", "m_third_plat_list"}) {
            Field field = ThirdPlatManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** Launches MainActivity on a phone whose SIM has this subscriber id (null: no SIM). */
    protected MainActivity launch(String imsi) {
        controller = Robolectric.buildActivity(MainActivity.class);
        // The subscriber id is set before setup, so onCreate already sees it when the carrier
        // payment is chosen.
        shadowOf(controller.get().getSystemService(TelephonyManager.class)).setSubscriberId(imsi);
        activity = controller.setup().get();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last value that Lua's global function got, from the bridge's log; null if never called. */
    protected static String lua(String function) {
        // Calls to Lua are posted to the main looper, so they must run before the log is read.
        idle();
        String value = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxLuaJavaBridge.TAG)) {
            // The bridge logs "name value". The trailing space keeps "SDKPay" from matching
            // "SDKPayCallback", and the last match wins.
            if (item.msg.startsWith(function + " ")) {
                value = item.msg.substring(function.length() + 1);
            }
        }
        return value;
    }

    /** Whether a log line of the tag holds this text. */
    protected static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
