/*
 * When the watched button becomes checked, every sector index in checkedMap is set to false and
 * the adapter redraws, clearing individual picks. Unchecking does nothing.
 */
package cn.zalvaro.newdo.project.ui;

import android.widget.CompoundButton;

class PointCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final PointActivity activity;

    PointCheckedChangeListener(PointActivity pointActivity) {
        this.activity = pointActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Keys run from 0 to sectors.size() - 1, matching list positions.
            for (int i = 0; i < activity.sectors.size(); i++) {
                activity.checkedMap.put(i, false);
            }
            activity.adapter.notifyDataSetChanged();
        }
    }

}
