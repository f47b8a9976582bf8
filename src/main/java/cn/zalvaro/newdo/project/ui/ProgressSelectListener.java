/*
 * Handles a tap on one row of the progress sector list as a single selection. It flips that row's
 * entry in checkedMap, clears all the others, resets the all checkbox look and refreshes the
 * adapter. It also keeps the chosen sector in selectedList, and its value and description in the
 * activity's position and date.
 */
package cn.zalvaro.newdo.project.ui;

import android.support.v4.content.ContextCompat;
import android.view.View;

import cn.zalvaro.newdo.R;

class ProgressSelectListener implements View.OnClickListener {
    final ProgressActivity.SectorAdapter adapter;
    final int position;

    ProgressSelectListener(ProgressActivity.SectorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Unboxing fails with NullPointerException if checkedMap has no entry for this position.
        boolean isSelect = !adapter.activity.checkedMap.get(position);


        // 首先将全部都设置为false
        for (Integer key : adapter.activity.checkedMap.keySet()) {
            adapter.activity.checkedMap.put(key, false);
            // Runs once per key, so with an empty map the all checkbox keeps its current styling.
            adapter.activity.allCheckBox.setTextColor(ContextCompat.getColor(adapter.context, R.color.colorgray));
            adapter.activity.allCheckBox.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(adapter.context, R.mipmap.moren), null);
        }

        adapter.activity.checkedMap.put(position, isSelect); // 更新状态
           if (v.getTag() == Integer.valueOf(position)){
             adapter.activity.checkedMap.put(position, true);
        }


        adapter.notifyDataSetChanged(); // notifyChange


        // 将以前保存的bean去除
        adapter.activity.selectedList.clear();
        // After this, selectedList holds only the tapped sector, or nothing when the tap
        // deselected it.
        if (isSelect) {
            //如果当前position被选中，将bean添加到集合中
            adapter.activity.selectedList.add(adapter.sectors.get(position));

        }
        // Written even when the tap cleared the selection.
        adapter.activity.position = String.valueOf(adapter.getSector(position).getValue());
        adapter.activity.date = String.valueOf((adapter.getSector(position).getValueDesc()));


    }
}
