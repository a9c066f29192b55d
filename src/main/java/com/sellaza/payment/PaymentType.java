/*
 * Payment channel codes passed to onPaymentFinished; they are numbered differently from
 * Carrieroperator.Type.
 */
package com.sellaza.payment;

public class PaymentType {
    public static final int UNKNOWN = -1;
    public static final int CMCC = 0;
    public static final int CU = 1;
    public static final int CT = 2;
    public static final int MIGU = 3;
    public static final int SDK = 4;
}
