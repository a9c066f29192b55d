/*
 * Drives MainActivity through launch, lifecycle calls and recreation with Robolectric's
 * ActivityController, then checks what ThirdPlatManager, MixSdk and ShareTools hold. Private
 * state, such as the payment that MixSdk chose, is read by reflection. The payment class depends
 * on the subscriber id that is passed to launch.
 */
package com.bellabex.dldev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.SensorManager;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

import com.rennovio.thirdplat.ThirdPlatManager;
import com.rennovio.thirdplat.sharetools.ShareTools;
import com.sellaza.payment.CUPayment;
import com.sellaza.payment.MiguPayment;
import com.sellaza.payment.MixBasePayment;
import com.sellaza.sdk.MixSdk;

import java.lang.reflect.Field;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensorManager;

/** Launch, and lifecycle forwarding. Run alone, it prints the app's log. */
public class LaunchTest extends GameTestBase {

    /**
     * Reads MixSdk's private mixPay field by reflection, so renaming that field makes every test
     * that calls this fail with NoSuchFieldException.
     */
    private static MixBasePayment payment() throws Exception {
        Field field = MixSdk.class.getDeclaredField("mixPay");
        field.setAccessible(true);
        return (MixBasePayment) field.get(MixSdk.getInstance());
    }

    @Test
    public void launchShowsTheGameAndStartsEveryPlatform() throws Exception {
        // Streaming the log to standard output is what makes a lone run print the app's log.
        ShadowLog.stream = System.out;
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        // Taken before launch, so the assertSame below shows the game reuses the instance that the
        // application prepared.
        MixSdk prepared = MixSdk.getInstance();

        launch(null);

        // The flag is one bit of the window attributes, so it is tested by masking.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);

        ThirdPlatManager manager = ThirdPlatManager.getInstance();
        assertSame(activity, manager.getThirdPlatActivity());
        assertTrue(manager.getShareSdk() instanceof ShareTools);
        assertTrue(manager.getSDK() instanceof Sdk);
        assertSame(prepared, MixSdk.getInstance());
        // With no SIM, meaning a null subscriber id, the chosen payment is MiguPayment.
        assertTrue(payment() instanceof MiguPayment);
        // An empty text matches any line, so this only checks that something was logged under the
        // CrashReport tag.
        assertTrue(logged("CrashReport", ""));
    }

    @Test
    public void lifecycleReachesShareToolsAndTheCarrierPayment() throws Exception {
        launch(UNICOM_IMSI);
        assertTrue(payment() instanceof CUPayment);
        ShadowSensorManager sensors = shadowOf(activity.getSystemService(SensorManager.class));
        ShareTools shareTools = (ShareTools) ThirdPlatManager.getInstance().getShareSdk();
        // ShareTools is registered as a sensor listener while the activity is resumed and removed
        // on pause, as the next checks trace.
        assertTrue(sensors.hasListener(shareTools));
        assertTrue(logged("UnicomUtils", "onResume"));

        controller.pause();
        assertFalse(sensors.hasListener(shareTools));
        assertTrue(logged("UnicomUtils", "onPause"));

        // The chained calls run the full restart path. Afterwards getIntent returns the new intent
        // and the listener is registered again.
        controller.newIntent(new Intent("again")).stop().restart().start().resume();
        assertEquals("again", activity.getIntent().getAction());
        assertTrue(sensors.hasListener(shareTools));

        controller.pause().stop().destroy();
        assertTrue(logged("ShareSDK", "stopSDK"));
    }

    @Test
    public void recreatedActivityGetsEachEventOnce() {
        launch(null);
        // recreate destroys the first activity and builds a new one. One cancel must then give
        // exactly one bridge log line, so the destroyed instance must not report it too.
        activity = controller.recreate().get();
        activity.onCancel(new Wechat(activity), Platform.ACTION_SHARE);
        idle();
        assertEquals(1, ShadowLog.getLogsForTag(Cocos2dxLuaJavaBridge.TAG).size());
    }
}
