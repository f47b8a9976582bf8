/*
 * Stores the picked day in the activity as the index plus five, so picker index 0 becomes "5" and
 * index 3 becomes "8".
 */
package cn.zalvaro.newdo.project.ui;

import cn.zalvaro.newdo.project.timeselect.TimeSelectListener;

class DayTimeSelectListener implements TimeSelectListener {
    final DayTimeSelectActivity activity;

    DayTimeSelectListener(DayTimeSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelected(int index) {
        activity.selectedDay = String.valueOf(index + 5);
    }
}
