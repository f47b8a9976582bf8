/*
 * Works the other way from the page listener: checking a radio moves the pager to its page. The
 * radio group is shown on the first two pages and hidden on the third. With
 * GuidePageChangeListener, tabs and pages stay matched whichever side changes.
 */
package cn.zalvaro.newdo.user.ui;

import android.view.View;
import android.widget.RadioGroup;

import cn.zalvaro.newdo.R;

class GuideTabCheckedListener implements RadioGroup.OnCheckedChangeListener {

        final GuideActivity activity;
        GuideTabCheckedListener(GuideActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // For example, checking rb_second makes the group visible and selects page 1. Checking
            // rb_three hides it with GONE, which also frees its layout space. Unknown ids change
            // nothing.
            switch(checkedId) {
                case R.id.rb_first:
                    activity.radioGroup.setVisibility(View.VISIBLE);
                    activity.pager.setCurrentItem(0);
                    break;
                case R.id.rb_second:
                    activity.radioGroup.setVisibility(View.VISIBLE);
                    activity.pager.setCurrentItem(1);
                    break;
                case R.id.rb_three:
                    activity.radioGroup.setVisibility(View.GONE);
                    activity.pager.setCurrentItem(2);
                    break;
            }
        }

    }
