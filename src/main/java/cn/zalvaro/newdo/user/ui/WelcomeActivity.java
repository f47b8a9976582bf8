package cn.zalvaro.newdo.user.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;

import cn.zalvaro.newdo.R;

/**
 * 欢迎页面: after a short delay WelcomeNavigator opens the guide on the first launch and the home
 * screen after that.
 */
public class WelcomeActivity extends AppCompatActivity {

    boolean firstLaunch;

    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        firstLaunch = prefs.getBoolean("first", true);
        new Handler().postDelayed(new WelcomeNavigator(this), 2000);
    }
}
