/*
 * Makes each row of the company filter list a single-choice toggle. A click flips that row and
 * clears every other entry in the activity's shared checkedStates map. It also resets the
 * all-option box to its gray, unchecked look, redraws the list and writes the row into the
 * activity's selection fields.
 */
package cn.zalvaro.newdo.project.ui;

import android.support.v4.content.ContextCompat;
import android.view.View;

import cn.zalvaro.newdo.R;
import utils.Logger;

class CompanyFilterClickListener implements View.OnClickListener {
   final int position;
    final CompanyActivity.CompanyAdapter adapter;
    CompanyFilterClickListener(CompanyActivity.CompanyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        boolean isChecked = false;
        // checkedStates must already hold an entry for this position, because a missing one
        // unboxes null and throws.
        if (!adapter.activity.checkedStates.get(position)) {
            isChecked = true;
        }

        for (Integer key : adapter.activity.checkedStates.keySet()) {
            adapter.activity.checkedStates.put(key, false);
            adapter.activity.checkAllBox.setTextColor(ContextCompat
                    .getColor(adapter.context, R.color.colorgray));

            adapter.activity.checkAllBox.setCompoundDrawablesWithIntrinsicBounds(null,
                    null, ContextCompat.getDrawable(adapter.context, (R.mipmap.moren)), null);

        }
        adapter.activity.checkedStates.put(position, isChecked);

        // Only a tag that is the identical Integer object returned by Integer.valueOf(position)
        // forces the row back to checked, overriding a toggle-off.
        if (v.getTag() == Integer.valueOf(position)) {
            adapter.activity.checkedStates.put(position, true);
        }

        adapter.notifyDataSetChanged();

        adapter.activity.selectedItems.clear();
        if (isChecked) {
            adapter.activity.selectedItems.add(adapter.items.get(position));
        }

        // These are set from the clicked row even when the click unchecked it, so selectedItems
        // can be empty while these still name the row.
        adapter.activity.selectedPosition = String.valueOf(adapter.getItemAt(position).getValue());
        adapter.activity.selectedDate = String.valueOf(adapter.getItemAt(position).getValueDesc());
        Logger.info("myposition", "myposition===" + adapter.activity.selectedPosition);
    }

}
