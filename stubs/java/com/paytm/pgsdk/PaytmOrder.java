/*
 * Stand-in for the payment gateway SDK's order: the request parameters of one transaction.
 */
package com.paytm.pgsdk;

import java.util.Map;

public class PaytmOrder {
    private Map<String, String> requestParamMap;

    public PaytmOrder(Map<String, String> requestParamMap) {
        this.requestParamMap = requestParamMap;
    }

    public Map<String, String> getRequestParamMap() {
        return requestParamMap;
    }
}
