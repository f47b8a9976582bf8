/*
 * Makes each row of the shareholder filter list a single-choice toggle. A click flips that row and
 * clears every other entry in the activity's shared checkedMap. It also resets the all-option box
 * to its unchecked look, redraws the list and records the row in the activity's position and date
 * fields.
 */
package cn.zalvaro.newdo.project.ui;

import android.support.v4.content.ContextCompat;
import android.view.View;

import cn.zalvaro.newdo.R;

class ShareholderFilterClickListener implements View.OnClickListener {
    final int position;
    final ShareholderActivity.ShareholderAdapter adapter;

    ShareholderFilterClickListener(ShareholderActivity.ShareholderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        boolean isChecked = false;
        // checkedMap must already hold an entry for this position, because a missing one unboxes
        // null and throws.
        if (!adapter.activity.checkedMap.get(position)) {
            isChecked = true;
        }

        for (Integer key : adapter.activity.checkedMap.keySet()) {
            adapter.activity.checkedMap.put(key, false);
            adapter.activity.allCheckBox.setTextColor(ContextCompat.getColor(adapter.context, R.color.colorgray));
            adapter.activity.allCheckBox.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(adapter.context, (R.mipmap.moren)), null);
        }
        adapter.activity.checkedMap.put(position, isChecked);

        // Only a tag that is the identical Integer object returned by Integer.valueOf(position)
        // forces the row back to checked.
        if (view.getTag() == Integer.valueOf(position)) {
            adapter.activity.checkedMap.put(position, true);
        }

        adapter.notifyDataSetChanged();

        adapter.activity.selected.clear();
        if (isChecked) {
            adapter.activity.selected.add(adapter.items.get(position));
        }

        // These are set even when the click unchecked the row, so selected can be empty while
        // these still name it.
        adapter.activity.position = String.valueOf(adapter.getShareholder(position).getValue());
        adapter.activity.date = String.valueOf(adapter.getShareholder(position).getValueDesc());
    }
}
