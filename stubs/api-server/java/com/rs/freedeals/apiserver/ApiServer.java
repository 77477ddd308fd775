/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server (JDK HttpServer and
 * Gson) that answers every path the app calls. It reads its seed data (cities, categories, filter
 * groups, merchants, offers, banners, users, alerts, pages) from data.json and keeps all that
 * changes (users, OTPs, orders, coupons, reviews, FD cash balances and transactions, feedback) in
 * memory. The SMS gateway is part of it: each OTP it "sends" is printed on its console and kept for
 * otpOf(mobile).
 */
package com.rs.freedeals.apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class ApiServer {
    static final int PAGE_SIZE = 5;
    private final Gson gson = new Gson();
    private final JsonObject data;
    private final HttpServer server;
    private final Random random = new Random();
    private final Map<String, JsonObject> usersByMobile = new LinkedHashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Map<String, Integer> balances = new HashMap<>();
    private final Map<String, List<JsonObject>> transactions = new HashMap<>();
    private final Map<String, JsonObject> orders = new HashMap<>();
    private final List<JsonObject> coupons = new ArrayList<>();
    private final List<JsonObject> reviews = new ArrayList<>();
    public final List<Map<String, String>> feedback = new ArrayList<>();
    private int nextUserId = 1000;
    private int nextCoupon = 1;

    public ApiServer(int port) throws IOException {
        data = new JsonParser().parse(new InputStreamReader(ApiServer.class.getResourceAsStream("/data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            usersByMobile.put(user.get("mobile").getAsString(), user);
            balances.put(user.get("user_id").getAsString(), user.get("balance").getAsInt());
            user.addProperty("verified", true);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The last OTP sent to this mobile, as the SMS gateway would deliver it.
     */
    public synchronized String otpOf(String mobile) {
        return otps.get(mobile);
    }

    public synchronized int balanceOf(String userId) {
        return balances.getOrDefault(userId, 0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        // A form (the sign-up) comes as a POST body, in the query's form.
        q.putAll(query(new BufferedReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).readLine()));
        String path = exchange.getRequestURI().getPath();
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
        Object body;
        synchronized (this) {
            body = answer(path, q, host);
        }
        String text = body == null ? "{\"status\":404,\"message\":\"Not found\"}" : body instanceof String ? (String) body : gson.toJson(body);
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body instanceof String ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Object answer(String path, Map<String, String> q, String host) {
        switch (path) {
            case "/new/android/home/getcities": return object("cities", data.get("cities"));
            case "/new/android/home": return landing(q);
            case "/new/android/category/list": return categoryList(q);
            case "/new/android/nearby/list": return nearby(q);
            case "/new/android/offers/details": return details(q);
            case "/new/android/user/login": return login(q);
            case "/new/android/user/register": return register(q);
            case "/new/android/user/otpverify": return otpVerify(q);
            case "/new/android/user/resendotp": return resendOtp(q);
            case "/new/android/home/generatechecksum": return object("CHECKSUMHASH", gson.toJsonTree(checksum(q.get("ORDER_ID"), q.get("CUST_ID"), q.get("TXN_AMOUNT"), q.get("EMAIL"), q.get("MOBILE_NO"))));
            case "/new/android/payment/addneworder": return newOrder(q);
            case "/new/android/payment/getresponse": return transactionResponse(q);
            case "/new/android/user/generate": return generateCoupon(q);
            case "/new/android/user/history": return object("data", gson.toJsonTree(couponsOf(q.get("userid"))));
            case "/new/android/user/transactiontotal": return transactionTotal(q);
            case "/new/android/user/myaccount": return myAccount(q.get("user_id"));
            case "/new/android/home/alerts": return alerts(host);
            case "/new/android/reviews/get": return reviewsOf(q);
            case "/new/android/reviews/write": return writeReview(q);
            case "/new/android/home/invite": return invite(q.get("userid"));
            case "/new/android/user/transfercash": return transfer(q);
            case "/api/getdata.php": return page(q.get("type"));
            case "/api/addreview.php": return form(q, "Thank you for helping us improve");
            case "/api/promote.php": return form(q, "Thank you, our team will contact you soon");
            default:
                if (path.startsWith("/new/offers/")) {
                    return "<html><body>Offer " + path.substring("/new/offers/".length()) + "</body></html>";
                }
                return null;
        }
    }

    // ---------- offers ----------

    private JsonObject merchant(String companyId) {
        for (JsonElement m : data.getAsJsonArray("merchants")) {
            if (m.getAsJsonObject().get("company_id").getAsString().equals(companyId)) {
                return m.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject offerById(String offerId) {
        for (JsonElement o : data.getAsJsonArray("offers")) {
            if (o.getAsJsonObject().get("offerid").getAsString().equals(offerId)) {
                return o.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * An offer as the app reads it: its own fields, its merchant's, and the user's balance.
     */
    private JsonObject offerView(JsonObject offer, String userId) {
        JsonObject view = offer.deepCopy();
        JsonObject merchant = merchant(offer.get("company_id").getAsString());
        for (String key : Arrays.asList("company_name", "address", "company_contact", "lattitude", "longitude", "company_image")) {
            view.add(key, merchant.get(key));
        }
        view.addProperty("userbalance", String.valueOf(balanceOf(userId)));
        return view;
    }

    private List<JsonObject> offersOfCity(String cityId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement o : data.getAsJsonArray("offers")) {
            JsonObject merchant = merchant(o.getAsJsonObject().get("company_id").getAsString());
            if (merchant.get("city_id").getAsString().equals(cityId)) {
                list.add(o.getAsJsonObject());
            }
        }
        return list;
    }

    private static Set<String> keys(String value) {
        Set<String> set = new HashSet<>();
        if (value != null) {
            for (String key : value.split(",")) {
                if (!key.trim().isEmpty()) set.add(key.trim());
            }
        }
        return set;
    }

    private static boolean contains(JsonObject object, String key, String text) {
        return object.get(key).getAsString().toLowerCase().contains(text.toLowerCase());
    }

    private List<JsonObject> filteredOffers(String cityId, String catId, String searchKey, String sortKey, String locationKeys, String tags) {
        Set<String> locations = keys(locationKeys);
        Set<String> subcats = keys(tags);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject offer : offersOfCity(cityId)) {
            JsonObject merchant = merchant(offer.get("company_id").getAsString());
            if (catId != null && !catId.isEmpty() && !offer.get("cat_id").getAsString().equals(catId)) continue;
            if (searchKey != null && !searchKey.isEmpty() && !contains(merchant, "company_name", searchKey) && !contains(offer, "offername", searchKey)) continue;
            if (!locations.isEmpty() && !locations.contains(merchant.get("location_key").getAsString())) continue;
            if (!subcats.isEmpty() && !subcats.contains(offer.get("subcatkey").getAsString())) continue;
            list.add(offer);
        }
        Comparator<JsonObject> order;
        if ("populardeal".equals(sortKey)) {
            order = Comparator.comparingInt((JsonObject o) -> o.get("totalviews").getAsInt()).reversed();
        } else if ("recentdeals".equals(sortKey)) {
            order = Comparator.comparing((JsonObject o) -> o.get("created").getAsString()).reversed();
        } else {
            order = Comparator.comparingInt((JsonObject o) -> o.get("discount").getAsInt()).reversed();
        }
        list.sort(order);
        return list;
    }

    private JsonObject page(List<JsonObject> offers, int from, String userId) {
        JsonObject page = new JsonObject();
        JsonArray array = new JsonArray();
        for (int i = from; i < Math.min(from + PAGE_SIZE, offers.size()); i++) {
            array.add(offerView(offers.get(i), userId));
        }
        page.addProperty("status", array.size() == 0 ? 201 : 200);
        page.add("offers", array);
        return page;
    }

    private JsonObject landing(Map<String, String> q) {
        JsonArray categories = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("categories")) {
            JsonObject category = element.getAsJsonObject();
            String catId = category.get("cat_id").getAsString();
            JsonObject datum = catId.equals("nb") ? page(new ArrayList<>(), 0, q.get("userid"))
                    : page(filteredOffers(q.get("cityid"), catId, "", q.get("sortkey"), "", ""), 0, q.get("userid"));
            datum.addProperty("status", 200);
            datum.addProperty("cat_id", catId);
            datum.add("category", category.get("category"));
            JsonArray banners = new JsonArray();
            for (JsonElement b : data.getAsJsonArray("banners")) {
                JsonObject offer = offerById(b.getAsJsonObject().get("offer_id").getAsString());
                if (offer.get("cat_id").getAsString().equals(catId)
                        && merchant(offer.get("company_id").getAsString()).get("city_id").getAsString().equals(q.get("cityid"))) {
                    banners.add(b);
                }
            }
            datum.add("banners", banners);
            categories.add(datum);
        }
        JsonObject landing = object("categories", categories);
        landing.addProperty("status", 200);
        landing.add("forum", data.get("forum"));
        return landing;
    }

    private JsonObject categoryList(Map<String, String> q) {
        List<JsonObject> offers = filteredOffers(q.get("cityid"), q.get("catid"), q.get("searchkey"), q.get("sortkey"), q.get("subcityid"), q.get("tag"));
        return page(offers, Integer.parseInt(q.getOrDefault("toget", "0")), q.get("userid"));
    }

    private JsonObject nearby(Map<String, String> q) {
        List<JsonObject> offers = offersOfCity(q.get("cityid"));
        try {
            final double lat = Double.parseDouble(q.get("lattitude"));
            final double lon = Double.parseDouble(q.get("longitude"));
            offers.sort(Comparator.comparingDouble((JsonObject o) -> {
                JsonObject m = merchant(o.get("company_id").getAsString());
                return distance(lat, lon, m.get("lattitude").getAsDouble(), m.get("longitude").getAsDouble());
            }));
        } catch (RuntimeException unknownPlace) {
            // no point given: the city's offers as they are
        }
        JsonArray array = new JsonArray();
        for (JsonObject offer : offers) array.add(offerView(offer, ""));
        JsonObject answer = object("map_offers", array);
        answer.addProperty("status", 200);
        return answer;
    }

    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private JsonObject details(Map<String, String> q) {
        JsonObject offer = offerById(q.get("offerid"));
        if (offer == null) return null;
        offer.addProperty("totalviews", offer.get("totalviews").getAsInt() + 1);
        String companyId = offer.get("company_id").getAsString();
        JsonObject view = offerView(offer, q.get("userid"));
        JsonObject answer = object("offerdetails", view);
        answer.addProperty("company_id", companyId);
        answer.add("company_name", view.get("company_name"));
        answer.add("is_gateway_status", offer.get("is_gateway_status"));
        answer.add("userbalance", view.get("userbalance"));
        JsonArray others = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("offers")) {
            JsonObject other = element.getAsJsonObject();
            if (other.get("company_id").getAsString().equals(companyId) && other != offer) {
                JsonObject alloffer = offerView(other, q.get("userid"));
                alloffer.add("allofferid", other.get("offerid"));
                alloffer.add("allname", other.get("offername"));
                alloffer.add("alldesc", other.get("offerdescription"));
                others.add(alloffer);
            }
        }
        answer.add("alloffers", others);
        List<JsonObject> companyReviews = reviewsOfCompany(companyId);
        double sum = 0;
        for (JsonObject review : companyReviews) sum += review.get("rate").getAsDouble();
        answer.addProperty("avrg", companyReviews.isEmpty() ? 0 : sum / companyReviews.size());
        answer.addProperty("reviewCount", companyReviews.size());
        int couponCount = 0;
        for (JsonObject coupon : coupons) if (coupon.get("offerid").getAsString().equals(q.get("offerid"))) couponCount++;
        answer.addProperty("couponCount", couponCount);
        return answer;
    }

    // ---------- users ----------

    private JsonObject userById(String userId) {
        for (JsonObject user : usersByMobile.values()) {
            if (user.get("user_id").getAsString().equals(userId)) return user;
        }
        return null;
    }

    private JsonObject sendOtp(String mobile) {
        String otp = String.format("%04d", random.nextInt(10000));
        otps.put(mobile, otp);
        System.out.println("SMS to " + mobile + ": your FreeDeals OTP is " + otp);
        return status(1, "OTP sent to " + mobile);
    }

    private JsonObject login(Map<String, String> q) {
        if (!usersByMobile.containsKey(q.get("mobileno"))) {
            return status(0, "This mobile number is not registered");
        }
        return sendOtp(q.get("mobileno"));
    }

    private JsonObject register(Map<String, String> q) {
        String mobile = q.get("mobile");
        if (mobile == null || !mobile.matches("[0-9]{10}") || q.getOrDefault("name", "").isEmpty()) {
            return status(0, "Registration details are incomplete");
        }
        if (usersByMobile.containsKey(mobile)) {
            return status(0, "This mobile number is already registered");
        }
        JsonObject user = new JsonObject();
        String userId = String.valueOf(nextUserId++);
        user.addProperty("user_id", userId);
        user.addProperty("name", q.get("name"));
        user.addProperty("email", q.get("email"));
        user.addProperty("mobile", mobile);
        user.addProperty("gender", q.get("gender"));
        user.addProperty("refercode", "FD" + userId);
        user.addProperty("referredby", q.getOrDefault("referalcode", ""));
        user.addProperty("verified", false);
        usersByMobile.put(mobile, user);
        balances.put(userId, 0);
        return sendOtp(mobile);
    }

    private JsonObject otpVerify(Map<String, String> q) {
        String mobile = q.get("mobileno");
        JsonObject user = usersByMobile.get(mobile);
        if (user == null || q.get("otp") == null || !q.get("otp").equals(otps.get(mobile))) {
            return status(0, "Wrong OTP");
        }
        otps.remove(mobile);
        if (!user.get("verified").getAsBoolean()) {
            user.addProperty("verified", true);
            // A friend's referral code used at sign-up credits both users once the number is verified.
            for (JsonObject referrer : usersByMobile.values()) {
                if (referrer != user && referrer.get("refercode").getAsString().equalsIgnoreCase(user.get("referredby").getAsString())) {
                    JsonObject refer = data.getAsJsonObject("refer");
                    credit(user.get("user_id").getAsString(), refer.get("friendget").getAsInt(), "fdcashrefer", "Referral Bonus", "", "", referrer.get("mobile").getAsString());
                    credit(referrer.get("user_id").getAsString(), refer.get("userget").getAsInt(), "fdcashrefer", "Referral Bonus", "", "", mobile);
                }
            }
        }
        JsonObject answer = status(1, "OTP verified");
        answer.add("user_id", user.get("user_id"));
        answer.add("user_name", user.get("name"));
        answer.add("email_id", user.get("email"));
        return answer;
    }

    private JsonObject resendOtp(Map<String, String> q) {
        if (!usersByMobile.containsKey(q.get("mobileno"))) {
            return status(0, "This mobile number is not registered");
        }
        return sendOtp(q.get("mobileno"));
    }

    // ---------- FD cash ----------

    /**
     * Adds (or, with a negative amount, takes) FD cash and records the transaction.
     */
    private void credit(String userId, int amount, String pointType, String pointText, String couponCode, String offerName, String mobile) {
        balances.put(userId, balanceOf(userId) + amount);
        JsonObject t = new JsonObject();
        t.addProperty("transactiondate", now());
        t.addProperty("transactionpoints", String.valueOf(Math.abs(amount)));
        t.addProperty("point_type", pointType);
        t.addProperty("point_text", pointText);
        t.addProperty("couponcode", couponCode);
        t.addProperty("offername", offerName);
        t.addProperty("transferstatus", amount >= 0 ? "plus" : "minus");
        t.addProperty("merchantname", "");
        t.addProperty("point_type_id", "");
        t.addProperty("mobile", mobile.isEmpty() ? "zero" : mobile);
        transactions.computeIfAbsent(userId, k -> new ArrayList<>()).add(0, t);
    }

    private JsonObject transactionTotal(Map<String, String> q) {
        JsonObject answer = new JsonObject();
        if (userById(q.get("userid")) == null) {
            answer.addProperty("status", "201");
            answer.addProperty("message", "No account found");
            return answer;
        }
        answer.addProperty("status", "200");
        answer.addProperty("totalfdcash", balanceOf(q.get("userid")));
        answer.add("transactiondetails", gson.toJsonTree(transactions.getOrDefault(q.get("userid"), new ArrayList<>())));
        return answer;
    }

    private JsonObject myAccount(String userId) {
        int totalCoupons = 0, totalAmount = 0, totalDiscountPrice = 0;
        for (JsonObject coupon : couponsOf(userId)) {
            totalCoupons++;
            totalAmount += Integer.parseInt(coupon.get("offerprice").getAsString());
            totalDiscountPrice += Integer.parseInt(coupon.get("offerdiscount").getAsString());
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("fdbalance", String.valueOf(balanceOf(userId)));
        answer.addProperty("totalcoupon", totalCoupons);
        answer.addProperty("totalamount", totalAmount);
        answer.addProperty("totaldiscountprice", totalDiscountPrice);
        answer.addProperty("totalsaving", totalAmount - totalDiscountPrice);
        return answer;
    }

    private JsonObject transfer(Map<String, String> q) {
        String userId = q.get("userid");
        if ("yes".equals(q.get("getbalance"))) {
            return object("balance", gson.toJsonTree(String.valueOf(balanceOf(userId))));
        }
        JsonObject to = usersByMobile.get(q.get("mobile"));
        int amount = Integer.parseInt(q.get("amount"));
        String message;
        if (to == null) {
            message = "This mobile number is not registered";
        } else if (to.get("user_id").getAsString().equals(userId)) {
            message = "You can not transfer FD Cash to yourself";
        } else if (amount <= 0) {
            message = "Please enter a valid amount";
        } else if (amount > balanceOf(userId)) {
            message = "Insufficient FD Cash balance";
        } else {
            credit(userId, -amount, "fdcashtransfer", "FDCash Transfer", "", "", to.get("mobile").getAsString());
            credit(to.get("user_id").getAsString(), amount, "fdcashtransfer", "FDCash Transfer", "", "", userById(userId).get("mobile").getAsString());
            message = "FD Cash transferred successfully";
        }
        JsonObject answer = object("message", gson.toJsonTree(message));
        answer.addProperty("balance", String.valueOf(balanceOf(userId)));
        return answer;
    }

    private JsonObject invite(String userId) {
        JsonObject user = userById(userId);
        if (user == null) return status(0, "No user");
        JsonObject refer = data.getAsJsonObject("refer");
        JsonObject answer = status(1, "");
        answer.add("refercode", user.get("refercode"));
        answer.add("userget", refer.get("userget"));
        answer.add("friendget", refer.get("friendget"));
        answer.addProperty("refermessage", "Sign up on FreeDeals with my code " + user.get("refercode").getAsString()
                + " and get Rs " + refer.get("friendget").getAsString() + " FD cash");
        return answer;
    }

    // ---------- payments and coupons ----------

    static String checksum(String... fields) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(String.join("|", fields).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * FD cash a user may use on qty coupons of an offer: the offer's FD cash per coupon (never more
     * than its cashback) times qty, never more than the balance.
     */
    private int usableFdCash(JsonObject offer, int qty, String userId) {
        int perCoupon = Math.min(offer.get("fdoffercash").getAsInt(), offer.get("offercashback").getAsInt());
        return Math.min(perCoupon * qty, balanceOf(userId));
    }

    private JsonObject newOrder(Map<String, String> q) {
        JsonObject offer = offerById(q.get("OFFERID"));
        if (offer == null || userById(q.get("USERID")) == null) return status(0, "Order not created");
        int qty = Integer.parseInt(q.get("QTY"));
        int fdUsed = "1".equals(q.get("fd_used")) ? usableFdCash(offer, qty, q.get("USERID")) : 0;
        JsonObject order = status(1, "Order created");
        order.add("offerid", offer.get("offerid"));
        order.addProperty("userid", q.get("USERID"));
        order.addProperty("qty", qty);
        order.addProperty("fdused", fdUsed);
        order.addProperty("amount", String.valueOf(offer.get("discountPrice").getAsInt() * qty - fdUsed));
        order.addProperty("paid", false);
        orders.put(q.get("ORDERID"), order);
        return order;
    }

    private JsonObject newCoupon(JsonObject offer, String userId, String type, int paid) {
        JsonObject merchant = merchant(offer.get("company_id").getAsString());
        JsonObject coupon = new JsonObject();
        coupon.addProperty("couponcode", "FD" + offer.get("offerid").getAsString() + String.format("%04d", nextCoupon++));
        coupon.addProperty("userid", userId);
        coupon.add("offerid", offer.get("offerid"));
        coupon.add("companyname", merchant.get("company_name"));
        coupon.add("companyaddress", merchant.get("address"));
        coupon.add("offername", offer.get("offername"));
        coupon.add("offerdescription", offer.get("offerdescription"));
        coupon.addProperty("offerdate", now().substring(0, 10));
        coupon.addProperty("time", now().substring(11));
        coupon.addProperty("expirydata", offer.get("expiryDate").getAsString() + " 23:59:59");
        coupon.add("offerprice", offer.get("price"));
        coupon.addProperty("offerdiscount", String.valueOf(paid));
        coupon.addProperty("cashbacktext", "Redeem this coupon at the merchant to receive Rs " + offer.get("offercashback").getAsString() + " in your FD cash");
        coupon.addProperty("is_redeem", "0");
        coupon.addProperty("offertype", type);
        coupons.add(coupon);
        return coupon;
    }

    private JsonObject transactionResponse(Map<String, String> q) {
        JsonObject order = orders.get(q.get("ORDERID"));
        if (order == null || order.get("paid").getAsBoolean() || !"01".equals(q.get("RESPCODE")) || q.get("TXNID") == null) {
            return status(0, "No paid order");
        }
        order.addProperty("paid", true);
        JsonObject offer = offerById(order.get("offerid").getAsString());
        String userId = order.get("userid").getAsString();
        int qty = order.get("qty").getAsInt();
        int amount = Integer.parseInt(order.get("amount").getAsString());
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < qty; i++) {
            codes.add(newCoupon(offer, userId, "online", amount / qty).get("couponcode").getAsString());
        }
        if (order.get("fdused").getAsInt() > 0) {
            credit(userId, -order.get("fdused").getAsInt(), "offers", "Your Paid Amount", codes.get(0), offer.get("offername").getAsString(), "");
        }
        JsonObject merchant = merchant(offer.get("company_id").getAsString());
        JsonObject d = new JsonObject();
        d.addProperty("orderid", q.get("ORDERID"));
        d.addProperty("createddate", now());
        d.addProperty("coupons", String.join(",", codes));
        d.addProperty("qty", String.valueOf(qty));
        d.addProperty("couponamount", String.valueOf(amount));
        d.addProperty("sgstamount", "0");
        d.addProperty("cgstamount", "0");
        d.addProperty("totalamount", String.valueOf(amount));
        d.add("offername", offer.get("offername"));
        d.add("company_name", merchant.get("company_name"));
        d.add("company_address", merchant.get("address"));
        d.addProperty("expirydate", offer.get("expiryDate").getAsString());
        d.add("cashbacktext", offer.get("offercashback"));
        return object("data", d);
    }

    private JsonObject generateCoupon(Map<String, String> q) {
        JsonObject offer = offerById(q.get("offerid"));
        if (offer == null || userById(q.get("userid")) == null) return status(0, "Coupon Not Generated");
        int fdUsed = "1".equals(q.get("is_fdused")) ? Math.min(Integer.parseInt(q.getOrDefault("cashused", "0")), usableFdCash(offer, 1, q.get("userid"))) : 0;
        int payToMerchant = offer.get("discountPrice").getAsInt() + offer.get("service_charges").getAsInt() - fdUsed;
        JsonObject coupon = newCoupon(offer, q.get("userid"), "merchant", payToMerchant);
        if (fdUsed > 0) {
            credit(q.get("userid"), -fdUsed, "offers", "Your Paid Amount", coupon.get("couponcode").getAsString(), offer.get("offername").getAsString(), "");
        }
        JsonObject answer = status(1, "Coupon Generated");
        answer.add("couponcode", coupon.get("couponcode"));
        answer.add("couponvalidity", offer.get("expiryDate"));
        answer.add("cashbacktext", coupon.get("cashbacktext"));
        answer.add("merchantname", coupon.get("companyname"));
        answer.add("offername", offer.get("offername"));
        answer.addProperty("pay_to_merchant", payToMerchant);
        answer.addProperty("fdcash", fdUsed);
        answer.addProperty("date", now());
        return answer;
    }

    private List<JsonObject> couponsOf(String userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject coupon : coupons) if (coupon.get("userid").getAsString().equals(userId)) list.add(0, coupon);
        return list;
    }

    // ---------- reviews, alerts, pages, forms ----------

    private List<JsonObject> reviewsOfCompany(String companyId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject review : reviews) if (review.get("companyid").getAsString().equals(companyId)) list.add(review);
        return list;
    }

    private JsonObject reviewsOf(Map<String, String> q) {
        JsonObject offer = offerById(q.get("offerid"));
        List<JsonObject> list = offer == null ? new ArrayList<>() : reviewsOfCompany(offer.get("company_id").getAsString());
        if (list.isEmpty()) return status(0, "No Review Available");
        JsonObject answer = status(1, "");
        answer.add("review", gson.toJsonTree(list));
        return answer;
    }

    private JsonObject writeReview(Map<String, String> q) {
        JsonObject user = userById(q.get("userid"));
        if (user == null || merchant(q.get("companyid")) == null) return status(0, "Review not saved");
        for (JsonObject review : reviewsOfCompany(q.get("companyid"))) {
            if (review.get("userid").getAsString().equals(q.get("userid"))) {
                return status(0, "You have already reviewed this merchant");
            }
        }
        JsonObject review = new JsonObject();
        review.addProperty("userid", q.get("userid"));
        review.addProperty("companyid", q.get("companyid"));
        review.addProperty("title", q.get("title"));
        review.addProperty("description", q.get("description"));
        review.addProperty("rate", q.get("rating"));
        review.addProperty("date", now());
        review.add("mobile", user.get("mobile"));
        reviews.add(review);
        return status(1, "Thank you for your review");
    }

    private JsonObject alerts(String host) {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("alerts")) {
            JsonObject alert = element.getAsJsonObject().deepCopy();
            alert.addProperty("linkurl", host + "/new/offers/" + alert.remove("offerid").getAsString());
            list.add(alert);
        }
        JsonObject answer = object("data", list);
        answer.addProperty("status", 1);
        return answer;
    }

    private JsonObject page(String type) {
        JsonElement text = data.getAsJsonObject("pages").get(type);
        return text == null ? null : object("msg", text);
    }

    private JsonObject form(Map<String, String> q, String thanks) {
        feedback.add(q);
        return status(1, thanks);
    }

    // ---------- helpers ----------

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JsonObject status(int status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        return answer;
    }

    private static JsonObject object(String key, JsonElement value) {
        JsonObject answer = new JsonObject();
        answer.add(key, value);
        return answer;
    }

    private static Map<String, String> query(String raw) throws java.io.UnsupportedEncodingException {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return map;
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(System.getProperty("freedeals.port", "18765"));
        new ApiServer(port).start();
        System.out.println("API stand-in listening on http://127.0.0.1:" + port);
    }
}
