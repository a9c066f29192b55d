/*
 * Routes payment, exit and more-games requests to the EgamePay SDK and reports each outcome
 * through the paymentCallback stored by initPayment. initPayment must run first, because it stores
 * the callback and calls EgamePay.init, and the listeners created later read that field. Cancel
 * and failure both report false with an empty order string, so a caller cannot tell them apart.
 */
package com.sellaza.payment;

import android.app.Activity;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 电信天翼计费
 */

public class CTPayment extends MixBasePayment {

    @Override
    public void initPayment(Activity activity, PaymentCallback paymentCallback, HashMap<String, Object> payInfo) {
        super.initPayment(activity, paymentCallback, payInfo);
        EgamePay.init(activity);
    }

    @Override
    public void startPayment(Activity activity, HashMap<String, Object> payInfo) {

        String orderNo = (String) payInfo.get("orderno");
        String priority = (String) payInfo.get("priority");
        String ct_code = (String) payInfo.get("ct_code");

        HashMap<String, String> payParams = new HashMap<String, String>();
        // ct_code goes to the SDK under the key toolsAlias; if payInfo lacks it, null is stored.
        payParams.put("toolsAlias", ct_code);//道具别名
        payParams.put("priority", priority);

        EgamePay.pay(activity, payParams, new EgamePayListener() {
            @Override
            public void payCancel(Map<String, String> arg0) {
                // 用户取消订购
                paymentCallback.onPaymentFinished(false, "", PaymentType.CT);
            }

            // The error code in arg1 is dropped, so a failure reaches the caller only as false.
            @Override
            public void payFailed(Map<String, String> arg0, int arg1) {
                // 订购失败
                paymentCallback.onPaymentFinished(false, "", PaymentType.CT);
            }

            @Override
            public void paySuccess(Map<String, String> arg0) {
                paymentCallback.onPaymentFinished(true, "", PaymentType.CT);
            }
        });
    }

    /**
     * Cancelling the SDK exit dialog reports false, and confirming it reports true.
     */
    @Override
    public void exit(Activity activity, HashMap<String, Object> exitInfo) {
        // 弹出退出框
        EgamePay.exit(activity, new EgameExitListener() {
            @Override
            public void cancel() {
                paymentCallback.onExitFinished(false);
            }
            @Override
            public void exit() {
                paymentCallback.onExitFinished(true);
            }
        });
    }

    @Override
    public void viewMore(Activity activity, HashMap<String, Object> viewInfo) {
        EgamePay.moreGame(activity);
    }
}
