/*
 * Stand-in for the payment gateway SDK's client certificate type (the app passes none).
 */
package com.paytm.pgsdk;

public class PaytmClientCertificate {
}
