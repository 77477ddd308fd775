/*
 * Stand-in for the payment gateway SDK's service (a billing service that can't be had here).
 * It takes no money: every transaction is answered unpaid (STATUS=TXN_FAILURE) with the order's
 * fields, unless a test has called payNextTransaction(), which lets the next one answer paid.
 */
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class PaytmPGService {
    private static boolean payNext;
    private static int transactionCount;
    private PaytmOrder order;

    public static PaytmPGService getProductionService() {
        return new PaytmPGService();
    }

    /**
     * For tests only: the next transaction answers paid.
     */
    public static void payNextTransaction() {
        payNext = true;
    }

    /**
     * The certificate is ignored.
     */
    public void initialize(PaytmOrder order, PaytmClientCertificate certificate) {
        this.order = order;
    }

    /**
     * Context and both flags are ignored; unlike the SDK, no payment page opens.
     */
    public void startPaymentTransaction(Context context, boolean hideHeader, boolean sendAllChecksumResponseParametersToPGServer,
                                        final PaytmPaymentTransactionCallback callback) {
        final boolean paid = payNext;
        payNext = false;
        Map<String, String> params = order.getRequestParamMap();
        final Bundle response = new Bundle();
        response.putString("ORDERID", params.get("ORDER_ID"));
        response.putString("MID", params.get("MID"));
        response.putString("TXNAMOUNT", params.get("TXN_AMOUNT"));
        response.putString("CURRENCY", "INR");
        response.putString("CHECKSUMHASH", params.get("CHECKSUMHASH"));
        if (paid) {
            transactionCount++;
            response.putString("STATUS", "TXN_SUCCESS");
            response.putString("TXNID", "TXN" + params.get("ORDER_ID") + transactionCount);
            response.putString("BANKTXNID", "BANK" + transactionCount);
            response.putString("TXNDATE", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            response.putString("RESPCODE", "01");
            response.putString("RESPMSG", "Txn Success");
            response.putString("GATEWAYNAME", "WALLET");
            response.putString("BANKNAME", "WALLET");
            response.putString("PAYMENTMODE", "PPI");
        } else {
            response.putString("STATUS", "TXN_FAILURE");
            response.putString("RESPCODE", "227");
            response.putString("RESPMSG", "Payment not made");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onTransactionResponse(response);
            }
        });
    }
}
