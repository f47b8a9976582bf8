/*
 * Keeps the app's user preferences in one private SharedPreferences file, writing each value with
 * a synchronous commit. Username, password and the user record go through StringCipher on the way
 * in and out, while the mobile number and flags are stored as is. saveUser serializes a UserInfo
 * to JSON, getUser rebuilds it, and isLoggedIn reads it back to decide login state.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.JsonConverter;
import cn.zalvaro.newdo.user.model.UserInfo;
import utils.tools.StringCipher;

public class UserSettings {
    public final static String PREFERENCE_NAME = "SETTING_PREFERENCE";
    /**
     * Opened once per instance; every getter and setter reads or writes this same file, so
     * separate instances see the same values.
     */
    SharedPreferences prefs;
    Context context;

    public UserSettings(Context context) {
        this.prefs = context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        this.context = context;
    }

    public Boolean getFirstEnter() {
        // Defaults to true, so a fresh install counts as a first entry until setFirstEnter(false)
        // is stored.
        return this.prefs.getBoolean("isFirstEnter", true);
    }

    public void setFirstEnter(Boolean firstEnter) {
        Editor editor = this.prefs.edit();
        editor.putBoolean("isFirstEnter", firstEnter);
        editor.commit();
    }

    public String getUsername() {
        return StringCipher.decrypt(prefs.getString("username", ""));
    }

    public void setUsername(String username) {
        Editor editor = prefs.edit();
        editor.putString("username", StringCipher.encrypt(username));
        editor.commit();
    }

    public void clearUser() {
        Editor editor = prefs.edit();
        // An empty string is what getUser treats as no stored user, so after this isLoggedIn
        // returns false.
        editor.putString("user", "");
        editor.commit();
    }

    public void saveUser(UserInfo user) {
        try {
            JSONObject customerJson = JsonConverter.customerToJson(user);
            // If the converter yields null nothing is written and any previous user stays; any
            // exception is only printed.
            if (customerJson != null) {
                Editor editor = prefs.edit();
                editor.putString("user", StringCipher.encrypt(customerJson.toString()));
                editor.commit();
                // The mobile key is overwritten only with a non-empty number, so a user without
                // one keeps the previously saved mobile.
                if(!TextUtils.isEmpty(user.getMobilePhoneNumber()))
                    setMobile(user.getMobilePhoneNumber());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public UserInfo getUser() {
        String userJson = prefs.getString("user", "");
        UserInfo customer = null;
        // Returns null for a missing or cleared record and, since JSONException is caught, for
        // text that does not parse after decryption.
        if (!TextUtils.isEmpty(userJson)) {
            try {
                customer = JsonConverter.customerFromJson(new JSONObject(StringCipher.decrypt(userJson)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return customer;
    }

    public String getPassword() {
        return StringCipher.decrypt(prefs.getString("password", ""));
    }

    public void setPassword(String password) {
        Editor editor = prefs.edit();
        editor.putString("password", StringCipher.encrypt(password));
        editor.commit();
    }

    public Boolean getPressHome() {
        return this.prefs.getBoolean("isPressHome", false);
    }
    public void setPressHome(Boolean isPressHome){
        Editor editor = this.prefs.edit();
        editor.putBoolean("isPressHome", isPressHome);
        editor.commit();
    }

    public String getMobile() {
        return prefs.getString("mobile", "");
    }

    public void setMobile(String mobile) {
        Editor editor = prefs.edit();
        editor.putString("mobile", mobile);
        editor.commit();
    }

    public void saveLoginStatus(String loginStatus) {
        prefs.edit().putString("loginStatus", loginStatus).commit();
    }

    public void saveInsuranceState(String insuranceState) {
        prefs.edit().putString("insuranceState", insuranceState).commit();
    }

    /**
     * Counts as logged in only when a stored user exists and has a non-empty customer id.
     */
    public boolean isLoggedIn(){
        UserInfo userInfo=getUser();
        if (userInfo!=null&&!TextUtils.isEmpty(userInfo.getCustomerId())) {
            return true;
        }
        else
            return false;
    }

}
