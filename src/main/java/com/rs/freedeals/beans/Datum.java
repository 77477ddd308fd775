/*
 * Holds a full offer record read from JSON: offer identity, text and terms, prices and discount,
 * cashback values, company and location data, images, a pdf value, contact, timings, a deal link
 * and a view count. Gson fills each field from its SerializedName key, so the order of fields and
 * accessors in the body does not matter. Most values are strings kept exactly as received.
 * verified and totalviews are boxed Integers that stay null when absent, and moreimages and city
 * are untyped Objects whose shape depends on the JSON. Nothing is parsed or checked here, so
 * callers convert and null-check values themselves.
 */
package com.rs.freedeals.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {
    /**
     * Every String field here reads null when its key is missing, as Gson leaves unmatched
     * reference fields at their default.
     */
    @SerializedName("offerid")
    @Expose
    private String offerid;
    @SerializedName("offername")
    @Expose
    private String offername;
    @SerializedName("offerdescription")
    @Expose
    private String offerdescription;
    @SerializedName("offertypekey")
    @Expose
    private String offertypekey;
    @SerializedName("dealTerms")
    @Expose
    private String dealTerms;
    @SerializedName("expiryDate")
    @Expose
    private String expiryDate;
    /**
     * Price, discountPrice and discount are text, so computing a saving needs explicit parsing
     * first. For example, "500" and "350" must become numbers before subtracting to get 150, and
     * blank or non-numeric text makes the parse throw.
     */
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("discountPrice")
    @Expose
    private String discountPrice;
    @SerializedName("discount")
    @Expose
    private String discount;
    @SerializedName("company_id")
    @Expose
    private String companyId;
    @SerializedName("company_name")
    @Expose
    private String companyName;
    @SerializedName("offercashback")
    @Expose
    private String offercashback;
    @SerializedName("company_image")
    @Expose
    private String companyImage;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    /**
     * Coordinates stay strings under the exact key spelling "lattitude". Map or distance code must
     * parse them, for example with Double.parseDouble, which throws on null or malformed text.
     */
    @SerializedName("lattitude")
    @Expose
    private String lattitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;

    /**
     * Boxed so a missing key gives null rather than 0; unbox only after a null check.
     */
    @SerializedName("verified")
    @Expose
    private Integer verified;

    @SerializedName("catType")
    @Expose
    private String catType;

    @SerializedName("catID")
    @Expose
    private String catID;

    @SerializedName("subcityname")
    @Expose
    private String subcityname;

    public String getOffertypekey() {
        return offertypekey;
    }

    public void setOffertypekey(String offertypekey) {
        this.offertypekey = offertypekey;
    }

    public String getOfferid() {
        return offerid;
    }

    public void setOfferid(String offerid) {
        this.offerid = offerid;
    }

    public String getOffername() {
        return offername;
    }

    public void setOffername(String offername) {
        this.offername = offername;
    }

    public String getOfferdescription() {
        return offerdescription;
    }

    public void setOfferdescription(String offerdescription) {
        this.offerdescription = offerdescription;
    }

    public String getDealTerms() {
        return dealTerms;
    }

    public void setDealTerms(String dealTerms) {
        this.dealTerms = dealTerms;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getOffercashback() {
        return offercashback;
    }

    public void setOffercashback(String offercashback) {
        this.offercashback = offercashback;
    }

    public String getCompanyImage() {
        return companyImage;
    }

    public void setCompanyImage(String companyImage) {
        this.companyImage = companyImage;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getLattitude() {
        return lattitude;
    }

    public void setLattitude(String lattitude) {
        this.lattitude = lattitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getCatType() {
        return catType;
    }

    public void setCatType(String catType) {
        this.catType = catType;
    }

    public String getCatID() {
        return catID;
    }

    public void setCatID(String catID) {
        this.catID = catID;
    }

    public String getSubcityname() {
        return subcityname;
    }

    public void setSubcityname(String subcityname) {
        this.subcityname = subcityname;
    }

    public Integer getVerified() {
        return verified;
    }

    public void setVerified(Integer verified) {
        this.verified = verified;
    }


    /**
     * The key starts with a capital O, and Gson matches keys case-sensitively, so a payload
     * sending "offerimage" in lower case would leave this field null.
     */
    @SerializedName("Offerimage")
    @Expose
    private String offerimage;

    public String getOfferimage() {
        return offerimage;
    }

    public void setOfferimage(String offerimage) {
        this.offerimage = offerimage;
    }

    public String getFdoffercash() {
        return fdoffercash;
    }

    public void setFdoffercash(String fdoffercash) {
        this.fdoffercash = fdoffercash;
    }

    public String getPdf() {
        return pdf;
    }

    public void setPdf(String pdf) {
        this.pdf = pdf;
    }

    public String getLocateId() {
        return locateId;
    }

    public void setLocateId(String locateId) {
        this.locateId = locateId;
    }

    public String getMerchantDetail() {
        return merchantDetail;
    }

    public void setMerchantDetail(String merchantDetail) {
        this.merchantDetail = merchantDetail;
    }

    public Object getMoreimages() {
        return moreimages;
    }

    public void setMoreimages(Object moreimages) {
        this.moreimages = moreimages;
    }

    @SerializedName("fdoffercash")
    @Expose
    private String fdoffercash;

    @SerializedName("pdf")
    @Expose
    private String pdf;

    /**
     * Snake_case keys such as locate_id and merchant_detail are mapped to camelCase fields. The
     * annotation, not the field name, decides which JSON member fills each field.
     */
    @SerializedName("locate_id")
    @Expose
    private String locateId;

    @SerializedName("merchant_detail")
    @Expose
    private String merchantDetail;

    /**
     * Typed as Object, so Gson builds whatever the JSON holds: a list for an array, a map for an
     * object, a string, a Double for any number, or a boolean. Callers must check the runtime type
     * before casting.
     */
    @SerializedName("moreimages")
    @Expose
    private Object moreimages;


    /**
     * Also untyped, following the same runtime-type rules as moreimages.
     */
    @SerializedName("city")
    @Expose
    private Object city;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("company_contact")
    @Expose
    private String companyContact;
    @SerializedName("company_speciality")
    @Expose
    private String companySpeciality;
    @SerializedName("highlights")
    @Expose
    private String highlights;
    @SerializedName("timings")
    @Expose
    private String timings;
    @SerializedName("deal_link")
    @Expose
    private String dealLink;
    /**
     * A count held as a boxed Integer, null when absent; a JSON value with a fractional part fails
     * to parse as Integer rather than being truncated.
     */
    @SerializedName("totalviews")
    @Expose
    private Integer totalviews;

    public Object getCity() {
        return city;
    }

    public void setCity(Object city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCompanyContact() {
        return companyContact;
    }

    public void setCompanyContact(String companyContact) {
        this.companyContact = companyContact;
    }

    public String getCompanySpeciality() {
        return companySpeciality;
    }

    public void setCompanySpeciality(String companySpeciality) {
        this.companySpeciality = companySpeciality;
    }

    public String getHighlights() {
        return highlights;
    }

    public void setHighlights(String highlights) {
        this.highlights = highlights;
    }

    public String getTimings() {
        return timings;
    }

    public void setTimings(String timings) {
        this.timings = timings;
    }

    public String getDealLink() {
        return dealLink;
    }

    public void setDealLink(String dealLink) {
        this.dealLink = dealLink;
    }

    public Integer getTotalviews() {
        return totalviews;
    }

    public void setTotalviews(Integer totalviews) {
        this.totalviews = totalviews;
    }
}
