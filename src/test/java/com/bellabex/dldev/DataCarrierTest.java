/*
 * Checks the JSON carriers that pass orders, handles and user data between Lua and Java. Each test
 * parses a JSON string into a carrier and reads its getters, then serializes a result and parses
 * it again with JSONObject to see which keys come back. Parsing is expected to stop at the first
 * missing key, leaving later fields at their defaults or earlier values, so round trips depend on
 * which keys are present. The last test reads third-party manifest meta-data through Util under
 * Robolectric.
 */
package com.bellabex.dldev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.rennovio.thirdplat.sdk.BaseHandleInfo;
import com.rennovio.thirdplat.sdk.BasePayInfo;
import com.rennovio.thirdplat.sdk.BaseUserInfo;
import com.sellaza.sdk.Util;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The JSON carriers between Lua and Java, and the third-party meta-data lookup. */
@RunWith(RobolectricTestRunner.class)
public class DataCarrierTest {

    @Test
    public void payInfoFromLuaOrderToResult() throws Exception {
        // Every key the parser reads is present here, so each field gets a value, and payType and
        // the carrier codes can be checked only because none is missing.
        BasePayInfo info = new BasePayInfo().parsePayInfo("{\"payIdx\":4,\"chargeId\":9,\"quantity\":3,\"price\":200,"
                + "\"orderNo\":\"NO7\",\"orderName\":\"Gems\",\"payType\":1,\"ctCode\":\"CT4\",\"miguCode\":\"MG4\","
                + "\"cuCode\":\"CU4\",\"sdkCode\":\"SDK4\",\"sParam1\":\"a\",\"sParam2\":\"b\"}");
        assertEquals(1, info.getPayType());
        assertEquals("CT4", info.getCtCode());
        assertEquals("SDK4", info.getSdkCode());
        assertEquals("b", info.getsParam2());
        // The state is set before jsonPayResult because the result carries it to Lua, and the
        // payState check below expects this 1.
        info.setPayState(1);
        JSONObject result = new JSONObject(info.jsonPayResult());
        assertEquals(4, result.getInt("payIdx"));
        assertEquals(9, result.getInt("chargeId"));
        assertEquals(3, result.getInt("quantity"));
        assertEquals(200, result.getInt("price"));
        assertEquals("NO7", result.getString("orderNo"));
        assertEquals("Gems", result.getString("orderName"));
        assertEquals(1, result.getInt("payState"));
        // The result holds the order fields and payState but no routing values, so sdkCode is
        // absent even though it was parsed.
        assertFalse(result.has("sdkCode"));

        // Its own result has no payType: parsing stops there, the codes keep their defaults.
        BasePayInfo again = new BasePayInfo().parsePayInfo(info.jsonPayResult());
        assertEquals(4, again.getPayIdx());
        assertEquals("Gems", again.getOrderName());
        // payType and ctCode come after the point where parsing stopped, so they keep 0 and an
        // empty string from the new BasePayInfo.
        assertEquals(0, again.getPayType());
        assertEquals("", again.getCtCode());
    }

    @Test
    public void handleInfoKeepsWhatWasReadBeforeAMissingKey() throws Exception {
        // handleResult 0 from the input is replaced by setHandleResult below before serializing.
        BaseHandleInfo handle = new BaseHandleInfo().parseHandleInfo("{\"handleType\":1,\"handleMsg\":\"bye\",\"handleResult\":0}");
        assertEquals(1, handle.getHandleType());
        assertEquals("bye", handle.getHandleMsg());
        handle.setHandleResult(1);
        JSONObject json = new JSONObject(handle.jsonHandleResult());
        assertEquals(1, json.getInt("handleType"));
        assertEquals("bye", json.getString("handleMsg"));
        assertEquals(1, json.getInt("handleResult"));

        // The same carrier is reused and only handleType is present, so it becomes 2 while the
        // message and result read earlier stay "bye" and 1.
        handle.parseHandleInfo("{\"handleType\":2}");
        assertEquals(2, handle.getHandleType());
        assertEquals("bye", handle.getHandleMsg());
        assertEquals(1, handle.getHandleResult());
    }

    @Test
    public void userInfoWithoutStateCode() throws Exception {
        BaseUserInfo user = new BaseUserInfo();
        // A null state code leaves stateCode out of the JSON, while isMusic is still written as 1.
        String json = user.jsonUserInfo("u1", "Lee", "t1", null);
        JSONObject object = new JSONObject(json);
        assertFalse(object.has("stateCode"));
        assertEquals(1, object.getInt("isMusic"));

        // The target starts with state code 7, and the JSON has no stateCode, so parsing keeps 7
        // while the three strings become u1, Lee and t1.
        BaseUserInfo parsed = new BaseUserInfo("x", "x", "x", 7).parseUserInfo(json);
        assertEquals("u1", parsed.getUserId());
        assertEquals("Lee", parsed.getUserName());
        assertEquals("t1", parsed.getTokenId());
        assertEquals(Integer.valueOf(7), parsed.getStateCode());
        // With state code 5 the key is written, and a fresh carrier reads it back as the Integer
        // 5.
        assertEquals(Integer.valueOf(5), new BaseUserInfo().parseUserInfo(user.jsonUserInfo("u1", "Lee", "t1", 5)).getStateCode());
    }

    @Test
    public void thirdPartyMetaValue() {
        // Under Robolectric the lookup reads the test app's manifest. An empty or null key gives
        // an empty string, while a key with no entry gives null, so callers meet both.
        assertEquals("AE055F4C471691F1", Util.Get3rdApplicationMetaValue(RuntimeEnvironment.getApplication(), "APP_KEY"));
        assertEquals("", Util.Get3rdApplicationMetaValue(RuntimeEnvironment.getApplication(), ""));
        assertEquals("", Util.Get3rdApplicationMetaValue(RuntimeEnvironment.getApplication(), null));
        assertNull(Util.Get3rdApplicationMetaValue(RuntimeEnvironment.getApplication(), "NO_SUCH_KEY"));
    }
}
