/*
 * Stores and reads the signed-in member's basic session values in the "MyPrefsFile" preferences.
 * createUserLoginSession writes the login flag, gender, id, name, membership type and picture
 * together. getUserDetails reads back all of these except the login flag. updateProfilePic
 * replaces only the picture.
 */
package com.torralor.matrimonial.Modal;

import android.content.Context;
import android.content.SharedPreferences;

import com.torralor.matrimonial.utils.LoginKeys;

import java.util.HashMap;

/**
 * Keeps the signed-in member in "MyPrefsFile" under the LoginKeys keys, which other screens
 * also read straight from that file.
 */
public class UserSessionManager {
    public static final String PREFER_NAME = "MyPrefsFile";
    public static final String IS_USER_LOGIN = "IsUserLoggedIn";
    public static final String KEY_NAME = "name";

    SharedPreferences pref;

    public UserSessionManager(Context context) {
        pref = context.getSharedPreferences(PREFER_NAME, Context.MODE_PRIVATE);
    }

    public void createUserLoginSession(String gender, String userId, String name, String membershipType,
                                       String profilePic, Context context, boolean isLoggedIn) {
        // Opens the same file through the given context rather than pref. apply() makes the values
        // visible to readers at once and writes them to disk in the background.
        context.getSharedPreferences(PREFER_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(IS_USER_LOGIN, isLoggedIn)
                .putString(LoginKeys.gender, gender)
                .putString(LoginKeys.userId, userId)
                .putString(KEY_NAME, name)
                .putString(LoginKeys.membership_type, membershipType)
                .putString(LoginKeys.profilePic, profilePic)
                .apply();
    }

    /**
     * Any key never written comes back as null in the map; the login flag is not included.
     */
    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        user.put(LoginKeys.userId, pref.getString(LoginKeys.userId, null));
        user.put(LoginKeys.gender, pref.getString(LoginKeys.gender, null));
        user.put(KEY_NAME, pref.getString(KEY_NAME, null));
        user.put(LoginKeys.membership_type, pref.getString(LoginKeys.membership_type, null));
        user.put(LoginKeys.profilePic, pref.getString(LoginKeys.profilePic, null));
        return user;
    }

    public void updateProfilePic(String url, Context context) {
        // Leaves every other session value untouched.
        context.getSharedPreferences(PREFER_NAME, Context.MODE_PRIVATE).edit()
                .putString(LoginKeys.profilePic, url).apply();
    }
}
