/*
 * Exercises WeChat sharing through the static methods of ShareTools, the shake detection fed by
 * the accelerometer, and the two WXEntryActivity classes. Installing a package with WeChat's
 * package name in Robolectric's package manager makes WeChat present. Each share is checked by the
 * intent started on the activity and by the SDKCommonHandleCallback answer that Lua gets through
 * the bridge log. The last integer argument of a share selects the target.
 */
package com.bellabex.dldev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.rennovio.thirdplat.sharetools.ShareTools;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

/** Share to WeChat, shake, and the WeChat entry activities. */
public class ShareTest extends GameTestBase {

    /**
     * A bare PackageInfo with only the package name is enough for the share code to find WeChat
     * installed.
     */
    private void installWechat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = Platform.WECHAT_PACKAGE;
        shadowOf(activity.getPackageManager()).installPackage(wechat);
    }

    /**
     * Share results come back as a handle answer of type 2, where handleResult is 1 on success, 2
     * without WeChat and 3 on cancel, as the tests below show.
     */
    private static int shareResult() throws Exception {
        JSONObject answer = new JSONObject(lua("SDKCommonHandleCallback"));
        assertEquals(2, answer.getInt("handleType"));
        return answer.getInt("handleResult");
    }

    @Test
    public void textShareReachesWechat() throws Exception {
        launch(null);
        installWechat();
        // Returns true and starts an ACTION_SEND intent addressed to the WeChat package, with the
        // title and the text as extras.
        assertTrue(ShareTools.ShareTextToWeiXin("come and play", "Dlam", 0));
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(Platform.WECHAT_PACKAGE, sent.getPackage());
        assertEquals("Dlam", sent.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("come and play", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(1, shareResult());
        // The callback text also includes a fixed success message.
        assertTrue(lua("SDKCommonHandleCallback").contains("分享成功"));
    }

    @Test
    public void shareWithoutWechatOrCancelledIsReported() throws Exception {
        launch(null);
        // WeChat is not installed here, so nothing is started and the result is 2.
        ShareTools.ShareTextToWeiXin("come and play", "Dlam", 1);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(2, shareResult());

        // A cancel from the platform listener reports 3 on the same callback.
        activity.onCancel(new Wechat(activity), Platform.ACTION_SHARE);
        assertEquals(3, shareResult());
    }

    @Test
    public void imageShareNeedsTheFile() throws Exception {
        launch(null);
        installWechat();
        // A missing image file sends nothing and posts no callback at all, unlike a missing app,
        // which reports 2.
        ShareTools.ShareImageToWeiXin("look", "Dlam", "/no/such/picture.png", 2);
        assertNull(lua("SDKCommonHandleCallback"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A real temp file lets the existence check pass, and it is deleted at the end.
        File picture = File.createTempFile("shot", ".png");
        ShareTools.ShareImageToWeiXin("look", "Dlam", picture.getPath(), 2);
        assertEquals(1, shareResult());
        assertEquals(Platform.SHARE_IMAGE, shadowOf(activity).getNextStartedActivity().getIntExtra(Platform.EXTRA_SHARE_TYPE, 0));
        picture.delete();
    }

    @Test
    public void appShareGoesToChatAsAppAndToMomentsAsWebpage() {
        launch(null);
        installWechat();
        // Target 0 shares as an app, while target 1 shares as a webpage and attaches a stream
        // extra.
        ShareTools.ShareAppToWeiXin("come and play", "Dlam", 0);
        assertEquals(Platform.SHARE_APPS, shadowOf(activity).getNextStartedActivity().getIntExtra(Platform.EXTRA_SHARE_TYPE, 0));
        ShareTools.ShareAppToWeiXin("come and play", "Dlam", 1);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Platform.SHARE_WEBPAGE, sent.getIntExtra(Platform.EXTRA_SHARE_TYPE, 0));
        assertTrue(sent.hasExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void shakeOverTheLimitTellsLua() {
        launch(null);
        ShadowSensorManager sensors = shadowOf(activity.getSystemService(SensorManager.class));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // y at 0.3 is below the limit. y at -21 goes over it in magnitude, so a negative value
        // counts too.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0f, 0.3f, 9.8f}).build());
        assertNull(lua("ShakeGame"));
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0f, -21f, 9.8f}).build());
        // Right after the event the bridge has logged nothing, because the call to Lua is posted.
        // It appears only once lua() idles the main looper, with the argument "Android ShakeGame".
        assertFalse(logged(Cocos2dxLuaJavaBridge.TAG, "ShakeGame"));
        assertEquals("Android ShakeGame", lua("ShakeGame"));
    }

    /**
     * Builds an entry activity with a command type and optional extra info, runs it through setup,
     * and expects it to finish itself.
     */
    private static Activity startEntry(Class<? extends WechatHandlerActivity> entry, int command, String extInfo) {
        Intent intent = new Intent().putExtra(WechatHandlerActivity.EXTRA_COMMAND_TYPE, command);
        if (extInfo != null) {
            intent.putExtra(WechatHandlerActivity.EXTRA_EXT_INFO, extInfo);
        }
        Activity started = Robolectric.buildActivity(entry, intent).setup().get();
        assertTrue(started.isFinishing());
        return started;
    }

    @Test
    public void wechatGetMessageStartsTheGame() {
        for (Class<? extends WechatHandlerActivity> entry : java.util.Arrays.asList(
                com.teltevio.dlam.wxapi.WXEntryActivity.class, com.teltevio.dlam.egame.wxapi.WXEntryActivity.class)) {
            // The get-message command starts MainActivity from both entry classes.
            Activity started = startEntry(entry, WechatHandlerActivity.COMMAND_GETMESSAGE_FROM_WX, null);
            Intent launched = shadowOf(started).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), launched.getComponent().getClassName());
        }
    }

    @Test
    public void wechatShowMessageToastsTheAppExtendInfo() {
        for (Class<? extends WechatHandlerActivity> entry : java.util.Arrays.asList(
                com.teltevio.dlam.wxapi.WXEntryActivity.class, com.teltevio.dlam.egame.wxapi.WXEntryActivity.class)) {
            // Toasts from the previous class are cleared, so the count refers to this class only.
            ShadowToast.reset();
            startEntry(entry, WechatHandlerActivity.COMMAND_SHOWMESSAGE_FROM_WX, null);
            // Without extra info no toast is shown, and with extra info the toast shows that info,
            // room=42.
            assertEquals(0, ShadowToast.shownToastCount());
            startEntry(entry, WechatHandlerActivity.COMMAND_SHOWMESSAGE_FROM_WX, "room=42");
            assertEquals("room=42", ShadowToast.getTextOfLatestToast());
        }
    }
}
