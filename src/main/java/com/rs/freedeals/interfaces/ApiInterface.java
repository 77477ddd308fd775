/*
 * Declares the app's HTTP endpoints as a Retrofit service interface. Retrofit generates the
 * implementation, resolves each relative path against the base URL of the Retrofit instance that
 * creates it, and turns each method call into a request. Each method returns an unexecuted Call.
 * Nothing is sent until the caller runs execute() or enqueue(), and a Call runs only once, so a
 * retry needs clone(). Replies are converted into the declared type by the converter configured on
 * that Retrofit instance. Several paths are bound by more than one method; those methods differ
 * only in their parameters or in the type the same reply is read into.
 */
package com.rs.freedeals.interfaces;

import com.rs.freedeals.beans.AccountData;
import com.rs.freedeals.beans.AlreadyHaveOtpBean;
import com.rs.freedeals.beans.CategoryDetail;
import com.rs.freedeals.beans.Checksumgeneration;
import com.rs.freedeals.beans.CityList;
import com.rs.freedeals.beans.CompanyDealDescription;
import com.rs.freedeals.beans.CouponGenerate;
import com.rs.freedeals.beans.CouponHistory;
import com.rs.freedeals.beans.CreateNewOrder;
import com.rs.freedeals.beans.ExploreData;
import com.rs.freedeals.beans.HomeCategoryBean;
import com.rs.freedeals.beans.NearByList;
import com.rs.freedeals.beans.Notification;
import com.rs.freedeals.beans.OTPModel;
import com.rs.freedeals.beans.OfferFDcashDetail;
import com.rs.freedeals.beans.PayTmResponse;
import com.rs.freedeals.beans.SignUpDetail;
import com.rs.freedeals.beans.TokenModel;
import com.rs.freedeals.beans.UserLoginDetail;
import com.rs.freedeals.beans.UserReviews;
import com.rs.freedeals.filterbeans.PrimaryFilterData;
import com.rs.freedeals.response.AboutUsResponse;
import com.rs.freedeals.response.MyAccountResponse;
import com.rs.freedeals.response.ReferEarnResponse;
import com.rs.freedeals.response.TransferFdCashOtherResponse;
import com.rs.freedeals.response.TransferFdCashResponse;
import com.rs.freedeals.response.WriteReviwsResponse;
import com.rs.freedeals.retrofit.model.listDataModel.LandingPageData;
import com.rs.freedeals.retrofit.model.listDataModel.ListDatum;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiInterface {

    @GET("allinone.php")
    Call<ExploreData> getExploreCatBanner(@Query("cityname") String cityname, @Query("deviceid") String deviceId);

    @GET("index")
    Call<HomeCategoryBean> getCatAndBanner(@Query("cityid") String city, @Query("deviceid") String deviceId, @Query("userid") String userid, @Query("username") String username, @Query("tokenid") String tokenid, @Query("devicetype") String devicetype);

    /**
     * The ten parameters are all Strings, so any of them can be passed as null and is then
     * omitted. Retrofit sends the annotation names verbatim, so renaming a Java parameter changes
     * nothing on the wire.
     */
    @GET("home")
    Call<LandingPageData> getLandingPageData(@Query("cityid") String cityid, @Query("sortkey") String sortkey, @Query("devicetype") String devicetype, @Query("deviceid") String deviceid, @Query("userid") String userId, @Query("tokenid") String tokenid, @Query("username") String Username, @Query("lattitude") String lat, @Query("longitude") String lon, @Query("requesttype") String requestType);

    /**
     * toget is a primitive int, so unlike the String parameters it is always sent, for example
     * toget=0 when the caller passes 0. This method reads ListDatum, while the similar
     * getSearchDetail reads CategoryDetail.
     */
    @GET("category/list")
    Call<ListDatum> getCategoryDetail(@Query("cityid") String cityid, @Query("catid") String catID, @Query("searchkey") String searchKey, @Query("sortkey") String sortkey, @Query("subcityid") String subcityid, @Query("lattitude") String lat, @Query("longitude") String lon, @Query("toget") int to_get, @Query("userid") String user_id, @Query("tag") String tags);

    @GET("list")
    Call<CategoryDetail> getSearchDetail(@Query("catid") String catid, @Query("cityid") String cityid, @Query("searchkey") String searchkey, @Query("sortkey") String sortkey, @Query("subcityid") String subcityid, @Query("toget") int to_get, @Query("tag") String tags);

    @GET("trendingoffers")
    Call<CategoryDetail> getExploreDetail(@Query("cityid") String cityid);

    @GET("exclusivelist")
    Call<CategoryDetail> getExclusiveCategoryDetail(@Query("cityid") String cityid);

    @GET("android/offers/details")
    Call<CompanyDealDescription> getDealsDescription(@Query("offerid") String offerId, @Query("userid") String userid);

    /**
     * All five values travel in the query string, so they appear in the request URL; any that is
     * null is left out.
     */
    @GET("generatechecksum")
    Call<Checksumgeneration> getCheckSumHash(@Query("ORDER_ID") String orderid, @Query("CUST_ID") String custid, @Query("TXN_AMOUNT") String txAmount, @Query("EMAIL") String email, @Query("MOBILE_NO") String mobile);

    /**
     * Fifteen values go out as query parameters under upper-case names, with type the only
     * lower-case one. Editing an annotation string changes the request itself.
     */
    @GET("getresponse")
    Call<PayTmResponse> getSuccessfullyTransactedData(
            @Query("ORDERID") String orderid,
            @Query("MID") String mid,
            @Query("TXNAMOUNT") String txnamount,
            @Query("CURRENCY") String currency,
            @Query("TXNID") String transnsactionId,
            @Query("BANKTXNID") String banktxnId,
            @Query("TXNDATE") String txdate,
            @Query("RESPCODE") String respCode,
            @Query("GATEWAYNAME") String gatewayname,
            @Query("BANKNAME") String bank_name,
            @Query("PAYMENTMODE") String paymentMode,
            @Query("QTY") String qty,
            @Query("OFFERID") String offerid,
            @Query("USERID") String userid,
            @Query("type") String type);


    @GET("login")
    Call<UserLoginDetail> getLogin(@Query("mobileno") String mobileno);

    @FormUrlEncoded
    @POST("register")
    Call<SignUpDetail> userSignUp(@Field("name") String name, @Field("email") String email, @Field("password") String password, @Field("mobile") String mobile, @Field("referalcode") String refferalcode, @Field("gender") String gender, @Field("send") String type, @Field("applicationtype") String applicationtype);

    /**
     * setOtp and alreadyHaveOtp build the same otpverify request with the same three parameters.
     * They differ only in reading the reply as OTPModel or as AlreadyHaveOtpBean.
     */
    @GET("otpverify")
    Call<OTPModel> setOtp(@Query("mobileno") String mobile, @Query("otp") String otp, @Query("referalcode") String referalcode);

    @GET("otpverify")
    Call<AlreadyHaveOtpBean> alreadyHaveOtp(@Query("mobileno") String mobile, @Query("otp") String otp, @Query("referalcode") String referalcode);

    @GET("resendotp")
    Call<OTPModel> setOtpAgain(@Query("mobileno") String mobileno);

    /**
     * fd_used is a String but totalfdcash is an int, so totalfdcash is always sent, even as
     * totalfdcash=0.
     */
    @GET("addneworder")
    Call<CreateNewOrder> createNewOrder(@Query("OFFERID") String offerid, @Query("QTY") String qty, @Query("CHECKSUMHASH") String checksumhash, @Query("USERID") String userid, @Query("ORDERID") String orderid, @Query("ORDERFROM") String orderfrom,@Query("fd_used") String fdUsed,@Query("totalfdcash") int totalfdcash);

    @GET("history")
    Call<CouponHistory> getCouponDetail(@Query("userid") String userid);

    @GET("generate")
    Call<CouponGenerate> getGeneratedCoupon(@Query("userid") String userid, @Query("offerid") String offerid,@Query("is_fdused") String fd_used,@Query("cashused")String cashused);

    @GET("transactiontotal")
    Call<AccountData> getAccountDetail(@Query("userid") String userid);


    /**
     * Takes no parameters, so every call requests the same URL.
     */
    @GET("alerts")
    Call<Notification> getNotificationDetail();

    @GET("get")
    Call<UserReviews> getAllReviews(@Query("offerid") String offerid);

    @GET("write")
    Call<WriteReviwsResponse> getWriteReviewResponse(@Query("userid") String userid, @Query("companyid") String companyid, @Query("description") String description, @Query("rating") String rating, @Query("title") String title);

    @GET("senddeviceid")
    Call<TokenModel> getDeviceIdResponse(@Query("deviceid") String deviceid, @Query("devicetype") String devicetype, @Query("tokenid") String tokenid);


    @GET("nearby/list")
    Call<NearByList> getNearbyData(@Query("cityid") String cityid, @Query("lattitude") String lat, @Query("longitude") String lon);

    /**
     * getAboutUsResponse, getContactUsResponse and getHowUseFdCashResponse build identical
     * requests to getdata.php. Only the type argument the caller passes varies, and all three read
     * an AboutUsResponse.
     */
    @GET("getdata.php")
    Call<AboutUsResponse> getAboutUsResponse(@Query("type") String type);

    @GET("getdata.php")
    Call<AboutUsResponse> getContactUsResponse(@Query("type") String type);

    @GET("getdata.php")
    Call<AboutUsResponse> getHowUseFdCashResponse(@Query("type") String type);

    /**
     * The query names differ from the Java names: typenumber is sent as username, gmail as email
     * and contact as mobile.
     */
    @GET("addreview.php")
    Call<WriteReviwsResponse> getHelpUsResponse(@Query("username") String typenumber, @Query("email") String gmail, @Query("mobile") String contact, @Query("message") String message);

    @GET("promote.php")
    Call<WriteReviwsResponse> getBusinessPromotResponse(@Query("name") String name, @Query("business") String business, @Query("location") String location, @Query("city") String city, @Query("contact") String contact, @Query("message") String message);

    @GET("invite")
    Call<ReferEarnResponse> getReferEarnResponse(@Query("userid") String userid);

    @GET("myaccount")
    Call<MyAccountResponse> getMyAccountResponse(@Query("user_id") String userId);

    /**
     * Both transfercash methods hit the same path. This one sends getbalance, the next sends
     * mobile and amount, and each reads a different response type.
     */
    @GET("transfercash")
    Call<TransferFdCashResponse> getTransferfdCashResponse(@Query("userid") String userid, @Query("getbalance") String getbalance);

    /**
     * mobile is a long, which holds ten-digit values beyond the int maximum of 2147483647. Numbers
     * are written as decimal text, so an amount of 250 goes out as amount=250.
     */
    @GET("transfercash")
    Call<TransferFdCashOtherResponse> getTransferfdCashOtherResponse(@Query("userid") String userid, @Query("mobile") long mobile, @Query("amount") int loadAmount);

    /**
     * Same path and first two parameters as getDealsDescription, plus requesttype. Passing null
     * for requestType yields exactly the URL getDealsDescription builds.
     */
    @GET("android/offers/details")
    Call<CompanyDealDescription> getMoreDealsDescription(@Query("offerid") String offerId, @Query("userid") String userid, @Query("requesttype") String requestType);

    // Get All City
    @GET("getcities")
    Call<CityList> getcity();

    @GET("getofferdetails")
    Call<OfferFDcashDetail> getFDcashOfferDetail(@Query("userid") String userid, @Query("offerid") String offerid);
    /**
     * Loads filter categories for one city; a null cityid sends the request with no query string.
     */
    @GET("filtercategories")
    Call<PrimaryFilterData> getPrimaryFilterData(@Query("cityid") String cityid);

}
