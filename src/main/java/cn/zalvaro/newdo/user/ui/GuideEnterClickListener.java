/*
 * Leaves the guide when clicked: it starts MainActivity from the pager adapter's activity, then
 * finishes that activity so Back does not return to the guide.
 */
package cn.zalvaro.newdo.user.ui;

import android.content.Intent;
import android.view.View;

import cn.zalvaro.newdo.MainActivity;

class GuideEnterClickListener implements View.OnClickListener{
        final GuideActivity.GuidePagerAdapter host;

        GuideEnterClickListener(GuideActivity.GuidePagerAdapter host) {
            this.host = host;
        }
        @Override
        public void onClick(View v) {
            host.activity.startActivity(new Intent(host.activity, MainActivity.class));
            host.activity.finish();
        }
    }
