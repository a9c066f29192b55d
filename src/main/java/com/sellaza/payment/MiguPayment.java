/*
 * Wraps GameInterface for login, billing, exit and more-games. initPayment registers a login
 * callback that records the SDK result code and user ID in two fields, which startLogin later
 * packs into JSON. Calling startLogin before that callback fires sends the defaults 0 and an empty
 * ID. Billing results are reduced to one success flag reported as PaymentType.MIGU.
 */
package com.sellaza.payment;

import android.app.Activity;

import cn.cmgame.billing.api.GameInterface;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MiguPayment extends MixBasePayment {
    /**
     * Login result code, 0 until the initializeApp callback sets it together with userid.
     */
    private int result = 0;
    private String userid = "";

    @Override
    public void initPayment(Activity activity, final PaymentCallback paymentCallback, HashMap<String, Object> payInfo) {
        super.initPayment(activity, paymentCallback, payInfo);
        GameInterface.initializeApp(activity, null, null, null, null, new GameInterface.ILoginCallback() {
            @Override
            public void onResult(int resultCode, String userId, Object arg2) {
                result = resultCode;
                userid = userId;
            }
        });
    }

    @Override
    public void startLogin(Activity activity) {
        JSONObject jo = new JSONObject();
        try {
            // One user ID fills userId, userName and tokenId, and stateCode carries the raw SDK
            // code; login is reported true whatever that code is.
            jo.put("userId", userid);
            jo.put("userName", userid);
            jo.put("tokenId", userid);
            jo.put("isMusic", 1);
            jo.put("stateCode", result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        paymentCallback.onLoginFinished(true, jo.toString());
    }

    @Override
    public void startPayment(Activity activity, HashMap<String, Object> payInfo) {
        String code = (String) payInfo.get("code");
        // Music on and repeated clicks off are fixed for every bill, and the billing index stays
        // null.
        final boolean isMusic = true; // 是否播放音乐
        final boolean isRepeated = false; // 是否允许重复点击
        final String billingIndex = null;

        GameInterface.doBilling(activity, isMusic, isRepeated, code, billingIndex, new GameInterface.IPayCallback() {
            @Override
            public void onResult(int resultCode, String paycode, Object sid) {
                switch (resultCode) {
                    case 1: // 计费成功
                        // Result code 1 with an sid whose text is 10 gives false; code 1 with any
                        // other sid gives true.
                        if ("10".equals(sid.toString())) {
                            paymentCallback.onPaymentFinished(false, "", PaymentType.MIGU);
                        } else {
                            paymentCallback.onPaymentFinished(true, "", PaymentType.MIGU);
                        }
                        break;
                    // Codes 2, 3, 4 and any other value all report failure, so only code 1 can
                    // give true.
                    case 2:

                        paymentCallback.onPaymentFinished(false, "", PaymentType.MIGU);
                        break;
                    case 3:
                        paymentCallback.onPaymentFinished(false, "", PaymentType.MIGU);
                        break;
                    case 4:
                        paymentCallback.onPaymentFinished(false, "", PaymentType.MIGU);
                        break;
                    default:
                        paymentCallback.onPaymentFinished(false, "", PaymentType.MIGU);
                        break;
                }
            }
        });

    }

    @Override
    public void exit(Activity activity, HashMap<String, Object> exitInfo) {
        GameInterface.exit(activity, new GameInterface.GameExitCallback() {
            @Override
            public void onConfirmExit() {// 用户选择确认退出
                paymentCallback.onExitFinished(true);
            }

            @Override
            public void onCancelExit() {// 用户选择取消退出
                paymentCallback.onExitFinished(false);
            }
        });
    }

    @Override
    public void viewMore(Activity activity, HashMap<String, Object> viewInfo) {
        GameInterface.viewMoreGames(activity);
    }
}
