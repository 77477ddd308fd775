package com.rs.freedeals.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.rs.freedeals.response.WriteReviwsResponse;

/**
 * OTP check and resend: status 1 when done; a verified OTP also carries the user's session values.
 */
public class OTPModel extends WriteReviwsResponse {
    /**
     * Read only after a check with status 1, and saved into the session as given. The resend
     * answer leaves them unset.
     */
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("email_id")
    @Expose
    private String emailId;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getEmailId() {
        return emailId;
    }
}
