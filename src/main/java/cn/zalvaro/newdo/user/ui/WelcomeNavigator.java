/*
 * Chooses where the welcome screen leads. On first launch it sets the "first" preference to false
 * and opens the guide. Otherwise it opens MainActivity with CLEAR_TOP. The welcome activity
 * finishes in both cases.
 */
package cn.zalvaro.newdo.user.ui;

import android.content.Intent;

import cn.zalvaro.newdo.MainActivity;

class WelcomeNavigator implements Runnable {
        final WelcomeActivity activity;

        WelcomeNavigator(WelcomeActivity activity) {
            this.activity = activity;
        }

        public void run() {
            if(activity.firstLaunch) {
                // commit() writes to storage synchronously on this thread before the guide is
                // started, unlike apply().
                activity.prefs.edit().putBoolean("first", false).commit();
                activity.startActivity(new Intent(activity, GuideActivity.class));
                activity.finish();
            }else{
                Intent intent = new Intent(activity, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }
