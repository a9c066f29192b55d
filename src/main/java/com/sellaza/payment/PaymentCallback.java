/*
 * Receives login, payment and exit results from the MixBasePayment implementations.
 */
package com.sellaza.payment;

public interface PaymentCallback {
    void onLoginFinished(boolean loginState, String loginInfo);

    void onPaymentFinished(boolean paystate, String payOrder, int paymentType);

    void onExitFinished(boolean exit);
}
