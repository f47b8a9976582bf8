/*
 * Stores the chosen week in the activity as a one-based string, so picker index 0 becomes "1" and
 * index 6 becomes "7".
 */
package cn.zalvaro.newdo.project.ui;

import cn.zalvaro.newdo.project.timeselect.TimeSelectListener;

class WeekTimeSelectListener implements TimeSelectListener {
    final WeekTimeSelectActivity activity;

    WeekTimeSelectListener(WeekTimeSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelected(int index) {
        activity.selectedWeek = String.valueOf(index + 1);
    }
}
