/*
 * Keeps the guide's radio buttons in step with the pager. When a page is selected, the radio for
 * that index is checked. The scroll callbacks do nothing.
 */
package cn.zalvaro.newdo.user.ui;

import android.support.v4.view.ViewPager;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        final GuideActivity activity;

        GuidePageChangeListener(GuideActivity activity) {
            this.activity = activity;
        }

        public void onPageSelected(int position) {
            // Positions 0, 1 and 2 map to firstRadio, secondRadio and thirdRadio; any other
            // position leaves the radios unchanged.
            switch(position) {
                case 0:
                    activity.firstRadio.setChecked(true);
                    break;
                case 1:
                    activity.secondRadio.setChecked(true);
                    break;
                case 2:
                    activity.thirdRadio.setChecked(true);
                    break;
            }
        }
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        public void onPageScrollStateChanged(int state) {
        }
    }
