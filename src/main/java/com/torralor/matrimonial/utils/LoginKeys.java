/*
 * Key names for stored login and profile values, used for example with the "MyPrefsFile"
 * preferences. calledFromLoginActivity maps to the key "previousActivity", not to its own name.
 */
package com.torralor.matrimonial.utils;

public class LoginKeys {
    public static final String userId = "user_id";
    public static final String mobile = "mobile";
    public static final String otp = "otp";
    public static final String id = "id";
    public static final String calledFromLoginActivity = "previousActivity";
    public static final String gender = "gender";
    public static final String membership_type = "membership_type";
    public static final String profilePic = "profile_pic";
}
