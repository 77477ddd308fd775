/*
 * Gathers the app's shared settings as public static fields: endpoint URLs built by appending
 * paths to SERVER, key strings, validation regexes and a few mutable values. All but filename and
 * DOT are non-final, so any code can reassign them at run time.
 */
package com.rs.freedeals.constants;

public class Constants {

    //SERVER ADDRESS: the host every URL below is built from
    public static String SERVER = System.getProperty("freedeals.server", "https://www.sampleshop.example");

    //PAYTM CALLBACK
    public static String CALLBACK_URL = "https://pguat.paytm.com/paytmchecksum/paytmCallback.jsp";

    //MERCHANT CREDENTIALS
    public static String MERCHANT_ID = "YOUR_MERCHANT_ID";

    public static String EXPIRY_DATE = "expiry_date";
    /**
     * Every URL field is concatenated from SERVER once, when this class is initialised;
     * reassigning SERVER later leaves them unchanged, so the freedeals.server system property must
     * be set before Constants is first touched, and Apiclient.BASE_URL copies SERVER when its own
     * class loads.
     */
    public static String CATEGORY = SERVER + "/new/android/home/";
    public static String CAT_IMAGE_BASE_URL = SERVER + "/new/assets/images/";
    public static String CAT_ID = "cat_id";
    public static String COUPON_CODE = "coupon_code";
    public static String COUPON_VALIDITY = "coupon_date";
    public static String TERM_CONDITION = "term_cond";

    //FOR SEARCH CITY
    public static String SEARCH_CITY = SERVER + "/new/android/home/";
    public static final String filename = "mydata";

    //FOR SEARCHING OFFERS/MERCHANT
    public static String SEARCH_OFFERS = SERVER + "/new/android/category/";

    public static int NUMBER_OF_ITEMS = 4;

    //FOR OFFERS IN EVERY CATEGORIES
    public static String PRIMARY_FILTER_API = SERVER + "/new/android/home/";

    //FOR CREATING NEW ORDER
    public static String CREATE_NEW_ORDER = SERVER + "/new/android/payment/";

    /**
     * These two hold the same /new/android/home/ address as CATEGORY, SEARCH_CITY,
     * PRIMARY_FILTER_API and GET_CHECKSUMHASH; each is a separate field, so changing one endpoint
     * leaves the others as they are.
     */
    public static String REFER_AND_EARN_API = SERVER + "/new/android/home/";
    public static String NOTIFICATION_DETAILS = SERVER + "/new/android/home/";

    //FOR SIGNUP
    public static String SIGN_UP = SERVER + "/new/android/user/";

    //FOR LOGIN
    public static String LOGIN =SERVER + "/new/android/user/";

    //for OTP
    public static String OTP_API = SERVER + "/new/android/user/";
    public static String MESSAGE = "";

    //Paytm
    public static String GET_CHECKSUMHASH = SERVER + "/new/android/home/";
    /**
     * Unlike GET_CHECKSUM_FOR_STATUS below, which ends in a slash and so serves as a directory
     * base, this names a single script under the same /gateway/paytm/ path.
     */
    public static String VERIFY_CHECKSUM = SERVER + "/gateway/paytm/verifyChecksum.php";
    public static String GET_CHECKSUM_FOR_STATUS = SERVER + "/gateway/paytm/";
    public static String DEVICE_TYPE = "android";
    public static int STATUS = 0;
    /**
     * With String.matches the whole input must be exactly ten ASCII digits: "9876543210" passes,
     * "+919876543210" and "98765 43210" fail; with Matcher.find it would also match ten digits
     * inside a longer string.
     */
    public static String MobilePattern = "[0-9]{10}";
    public static String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";

    //TRANSFER FD CASH
    public static String TRANSFER_FD_CASH = SERVER + "/new/android/user/";

    //FOR GET ACCOUNT DETAIL
    public static String GET_ACCOUNT_DETAIL = SERVER + "/new/android/user/";

    //FOR GET COUPON DETAIL
    public static String GET_COUPON_DETAIL = SERVER + "/new/android/user/";

    //FOR NOTIFICATION
    public static String FCM_NOTIFICATION = SERVER + "/new/android/notifications/";

    //FOR WRITE REVIEW
    public static String WRITE_REVIEWS = SERVER + "/new/android/reviews/";

    public static String REDEEM_STATUS = "redeem_status";

    //FOR HOME BANNER IMAGES
    public static String HOME_BANNER_IMAGE_BASE_URL = SERVER + "/new";

    //FIRST USER FLAG
    public static String FIRST_USER = "firstuser";

    //VIEW ALL REVIEW
    public static String VIEW_ALL_REVIEWS = SERVER + "/new/android/reviews/";

    public static String MERCHANT_NAME = "merchant_name";

    public static String UNIQUE_ID = "unique_id";
    /**
     * A String holding "0", not a number, so it must be parsed before any cash arithmetic.
     */
    public static String USER_FDCASH = "0";

    //HOME FILTER LOCATION
    public static String NEAR_BY_TAG = "nb";
    public static String SORT_KEY = "superdiscount";
    /**
     * An HTML numeric character reference for a bullet; it renders as a bullet only where the text
     * is interpreted as HTML, and plain text shows the seven characters as written.
     */
    public static final String DOT = "&#8226;";

    //LOCATION ARGUMENT
    public static String COMPANY_ID= "company_id";
    public static String COMPANY_NAME = "company_name";
    public static String COMPANY_IMAGE = "company_image";
    public static String CITY_ID = "city_id";
    public static String CITY_NAME = "city_name";
    public static String ADDRESS = "address";
    public static String COMPANY_ADDRESS = "company_address";
    public static String COMPANY_CONTACT = "company_contact";
    public static String LONGITUDE = "longitude";
    public static String LATTITUDE = "lattitude";
    /**
     * Display text rather than a key; anything appended follows the colon directly, giving for
     * example "Due To This Cause :timeout".
     */
    public static String ERROR_MESSAGE = "Due To This Cause :";

    //OFFER DETAILS ARGUMENT
    public static String OFFER_ID = "offer_id";
    public static String OFFER_NAME = "offer_name";
    public static String OFFER_DESCRIPTION = "offer_description";
    public static String OFFER_DISCOUNT = "offer_discount";
    public static String DISCOUNT = "discount";
    public static String DISCOUNT_PRICE = "discount_price";
    public static String PRICE = "price";
    public static String QUANTITY = "quantity";
    public static String ITEM_TOTAL = "item_total";
    public static String MRP = "mrp";

    //FOR TRANSACTION PARAMETERS
    public static String SEND_TRANSACTION_PARAMETERS = SERVER + "/new/android/payment/";
    /**
     * Same value as DEVICE_TYPE but a separate field, so the two can change independently.
     */
    public static String ORDERFROM = "android";

    //RECEIVE TRANSACTION AMOUNT PARAMETERS
    public static String COMPLETE_TOTAL = "complete_total";
    public static String SUB_TOTAL = "sub_total";
    public static String CGST = "cgst";
    public static String SGST = "sgst";
    public static String GST = "gst";
    public static String DATE = "date";
    public static String PAY_TO_MERCHANT = "pay_to_merchant";

    //RECEIVE DATA AFTER ONGOING TRANSACTION
    public static String ORDER_NUMBER = "order_number";
    public static String VALID_DATE = "valid_date";
    public static String RECEIVED_TRANSACTION_AMOUNT = "received_transaction_amount";
    public static String PAYMENT_METHOD = "payment_method";
    public static String GATEWAY_NAME = "gateway_name";
    public static String ADDRESS_VALUE = "address_value";

    public static String CHANNEL_ID = "WAP";

    /**
     * The parent directory of the /new/android/ endpoints above, ending in a slash.
     */
    public static String LANDING_PAGE_DATA_API = SERVER + "/new/android/";

    // Paytm Transaction Status
    public static String PAYTM_STATUS = "STATUS";

    public static String USER_NAME = "user_name";
    public static String USER_ID = "user_id";

    public static String USER_EMAIL = "email_id";

    public static String FULL_OFFER = "full_offer";

    public static String FD_OFFER_CASH = "fd_offercash";
    public static String FD_CASHBACK = "fd_cashback";

    public static String DEALS_VIEWED = "deals_viewed";
    public static String SEARCH_KEY = "";
}
