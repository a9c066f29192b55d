/*
 * Calls the SDK entry points the way Lua does, through ThirdPlatManager.InvokeSDKMethod with a
 * method name and a JSON or text argument. The answers that Lua would get are read from the bridge
 * log through lua(). The subscriber id given to launch picks the carrier, and each carrier's
 * billing class is told with setNextPaymentPaid whether its next payment succeeds. A security
 * manager turns exit into an exception, and dialogs and toasts are read from Robolectric shadows
 * after idling the main looper.
 */
package com.bellabex.dldev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.rennovio.thirdplat.ThirdPlatManager;
import com.sellaza.mixutil.Util;
import com.unicom.dcLoader.Utils;

import java.security.Permission;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in, pay, exit, more games, check update, special query, as Lua calls them. */
public class SdkTest extends GameTestBase {

    /**
     * Builds an order whose payIdx varies. payType 0 and ctCode TOOL7 are the only routing values
     * set, and the other codes are empty.
     */
    private static String order(int payIdx) {
        return "{\"payIdx\":" + payIdx + ",\"chargeId\":3,\"quantity\":2,\"price\":600,\"orderNo\":\"NO1213\","
                + "\"orderName\":\"Gold\",\"payType\":0,\"ctCode\":\"TOOL7\",\"miguCode\":\"\",\"cuCode\":\"\","
                + "\"sdkCode\":\"\",\"sParam1\":\"\",\"sParam2\":\"\"}";
    }

    /**
     * Login answers only through the SDKLoginCallback global, where code 0 means success and msg
     * holds the user object.
     */
    private static JSONObject loginMessage() throws Exception {
        ThirdPlatManager.InvokeSDKMethod("SDKLogin", "");
        JSONObject answer = new JSONObject(lua("SDKLoginCallback"));
        assertEquals(0, answer.getInt("code"));
        return answer.getJSONObject("msg");
    }

    @Test
    public void chinaMobileLoginGivesTheIdsOfTheSignInCallback() throws Exception {
        launch(CMCC_IMSI);
        JSONObject user = loginMessage();
        // For this carrier both the user id and the token id are the subscriber id.
        assertEquals(CMCC_IMSI, user.getString("userId"));
        assertEquals(CMCC_IMSI, user.getString("tokenId"));
        assertEquals(1, user.getInt("isMusic"));
        assertEquals(1, user.getInt("stateCode"));
    }

    @Test
    public void loginWorksWithoutManifestMetaData() throws Exception {
        // Clears the whole meta-data bundle of the installed package before launch, so every
        // meta-data lookup during launch and login finds none.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData = null;
        launch(CMCC_IMSI);
        assertEquals(CMCC_IMSI, loginMessage().getString("userId"));
    }

    @Test
    public void unicomLoginGivesTheSubscriberIdAndMusicOn() throws Exception {
        launch(UNICOM_IMSI);
        // The device id is set before login, yet userName still comes out as the subscriber id.
        shadowOf(activity.getSystemService(TelephonyManager.class)).setDeviceId("867530912345678");
        JSONObject user = loginMessage();
        assertEquals(UNICOM_IMSI, user.getString("userId"));
        assertEquals(UNICOM_IMSI, user.getString("userName"));
        assertEquals(1, user.getInt("isMusic"));
    }

    @Test
    public void chinaMobilePayAnswersOnlyWhenPaid() throws Exception {
        launch(CMCC_IMSI);
        ThirdPlatManager.InvokeSDKMethod("SDKPay", order(1));
        // The billing class did not mark this payment paid, so no callback reaches Lua: an unpaid
        // order gets no answer at all.
        assertNull(lua("SDKPayCallback"));
        // payIdx 1 reaches the billing call as 001, padded to three digits.
        assertTrue(logged("GameInterface", "doBilling 001"));

        // Only the next payment is paid, so the order sent right after this is answered.
        GameInterface.setNextPaymentPaid(true);
        ThirdPlatManager.InvokeSDKMethod("SDKPay", order(12));
        JSONObject paid = new JSONObject(lua("SDKPayCallback"));
        // payIdx 12 becomes 012.
        assertTrue(logged("GameInterface", "doBilling 012"));
        assertEquals(12, paid.getInt("payIdx"));
        assertEquals(3, paid.getInt("chargeId"));
        assertEquals(2, paid.getInt("quantity"));
        assertEquals(600, paid.getInt("price"));
        assertEquals("NO1213", paid.getString("orderNo"));
        assertEquals("Gold", paid.getString("orderName"));
        assertEquals(1, paid.getInt("payState"));
    }

    @Test
    public void unicomPayGetsThePaddedCode() throws Exception {
        launch(UNICOM_IMSI);
        Utils.setNextPaymentPaid(true);
        ThirdPlatManager.InvokeSDKMethod("SDKPay", order(5));
        assertEquals(1, new JSONObject(lua("SDKPayCallback")).getInt("payState"));
        // Here payIdx 5 becomes 005.
        assertTrue(logged("UnicomUtils", "pay 005"));
    }

    @Test
    public void telecomPayGetsTheToolAlias() throws Exception {
        launch(TELECOM_IMSI);
        ThirdPlatManager.InvokeSDKMethod("SDKPay", order(2));
        // The same order is sent twice. The first, unpaid, gets no callback, and the second, sent
        // after the class is set to pay, does.
        assertNull(lua("SDKPayCallback"));
        EgamePay.setNextPaymentPaid(true);
        ThirdPlatManager.InvokeSDKMethod("SDKPay", order(2));
        assertEquals(1, new JSONObject(lua("SDKPayCallback")).getInt("payState"));
        // The order's ctCode, TOOL7, is passed to the billing call as the tools alias.
        assertTrue(logged("EgamePay", "toolsAlias=TOOL7"));
    }

    /** Runs the exit handle as Lua sends it and answers the dialog, if any; true when the game exited. */
    private boolean exitGame(Integer button) {
        // The current security manager is saved so that the finally block restores it even when
        // the exit exception escapes.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                // Turning exit into an exception keeps the test JVM running and carries the
                // status, which is checked below as 0.
                throw new SecurityException("exit " + status);
            }

            // Allows every other permission check, so running under this manager fails only on
            // exit.
            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            // handleType 1 is the exit handle. idle runs the posted work, and the exit may come
            // here or after the dialog button.
            ThirdPlatManager.InvokeSDKMethod("SDKCommonHandle", "{\"handleType\":1,\"handleMsg\":\"\",\"handleResult\":0}");
            idle();
            // A null button means no dialog is expected, so any exit must come from the call
            // itself.
            if (button != null) {
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                assertTrue(dialog.isShowing());
                dialog.getButton(button).performClick();
                idle();
            }
            // Reached only when no exit happened.
            return false;
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
            return true;
        } finally {
            System.setSecurityManager(before);
        }
    }

    @Test
    public void exitAsksTheCarrierAndEndsOnlyOnConfirm() {
        launch(CMCC_IMSI);
        // The negative button closes the dialog without exiting, and the activity keeps running.
        assertFalse(exitGame(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(activity.isFinishing());

        // The positive button exits with status 0, and the activity is finishing.
        assertTrue(exitGame(DialogInterface.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unicomExitEndsAtOnce() {
        launch(UNICOM_IMSI);
        assertTrue(exitGame(null));
        assertTrue(activity.isFinishing());
        // No dialog is ever shown for this carrier.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void moreGamesReachesTheCarrier() {
        launch(CMCC_IMSI);
        ThirdPlatManager.InvokeSDKMethod("SDKToUserCenter", "");
        idle();
        // SDKToUserCenter and handleType 2 both reach the carrier's more-games action, seen here
        // as a toast, so two toasts follow the two calls.
        assertEquals("China Mobile: more games", ShadowToast.getTextOfLatestToast());
        ThirdPlatManager.InvokeSDKMethod("SDKCommonHandle", "{\"handleType\":2,\"handleMsg\":\"\",\"handleResult\":0}");
        idle();
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void telecomMoreGames() {
        launch(TELECOM_IMSI);
        ThirdPlatManager.InvokeSDKMethod("SDKCommonHandle", "{\"handleType\":2,\"handleMsg\":\"\",\"handleResult\":0}");
        idle();
        assertEquals("China Telecom: more games", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkUpdateOpensTheUrl() {
        launch(CMCC_IMSI);
        ThirdPlatManager.InvokeSDKMethod("SDKCheckUpdate", "");
        idle();
        // An empty argument starts nothing, while a URL is opened with ACTION_VIEW.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ThirdPlatManager.InvokeSDKMethod("SDKCheckUpdate", "http://localhost:8080/update");
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("http://localhost:8080/update"), intent.getData());
    }

    @Test
    public void specialSdkQueryAndUnknownMethods() {
        launch(null);
        // With no SIM the special-SDK query answers 0, and an unknown method name is ignored and
        // posts no callback.
        assertEquals(0, ThirdPlatManager.IsSpecialSdkMethod());
        ThirdPlatManager.InvokeSDKMethod("SDKNoSuchMethod", "x");
        idle();
        assertNull(lua("SDKLoginCallback"));
    }

    @Test
    public void carrierIsChosenBySubscriberIdPrefix() {
        // Subscriber ids are paired by index with expected carrier types: prefixes 46002 and 46007
        // give 1, 46001 gives 2, 46003 gives 3, and any other prefix, an empty id or no id gives
        // -1.
        String[] imsis = {"460021234567890", "460071234567890", "460011234567890", "460031234567890", "460991234567890", "", null};
        int[] carriers = {1, 1, 2, 3, -1, -1, -1};
        launch(null);
        TelephonyManager tm = activity.getSystemService(TelephonyManager.class);
        for (int i = 0; i < imsis.length; i++) {
            shadowOf(tm).setSubscriberId(imsis[i]);
            // The subscriber id is the assertion message, so a failure names the id that got the
            // wrong type.
            assertEquals(imsis[i], carriers[i], Util.carriType(activity));
        }
    }
}
