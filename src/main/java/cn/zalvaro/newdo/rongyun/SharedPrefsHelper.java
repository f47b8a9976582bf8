/*
 * Holds one process-wide instance wrapping the app's default SharedPreferences. init(context) must
 * run before getPreferences is useful. Calling getInstance first builds an instance through the
 * no-arg constructor, whose context and preferences stay null.
 */
package cn.zalvaro.newdo.rongyun;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPrefsHelper {

    private SharedPreferences preferences;

    public Context context;
    private static SharedPrefsHelper instance;

    public static SharedPrefsHelper getInstance() {
        if (instance == null) {
            instance = new SharedPrefsHelper();
        }
        return instance;
    }
   private SharedPrefsHelper(){

    }

    private SharedPrefsHelper(Context context) {
        this.context = context;
        instance = this;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void init(Context context) {
        instance = new SharedPrefsHelper(context);
    }

    public SharedPreferences getPreferences() {

        return preferences;

    }

}
