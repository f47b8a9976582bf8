/*
 * Opens DetailsActivity for the tapped row, passing its project id, short name and stock code.
 * Taps less than one second apart are ignored.
 */
package cn.zalvaro.newdo.focus;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zalvaro.newdo.project.entity.DetailBean;
import cn.zalvaro.newdo.project.ui.DetailsActivity;

class ItemClickListener implements AdapterView.OnItemClickListener {

    final FocusMainActivity activity;

    ItemClickListener(FocusMainActivity activity) { this.activity = activity; }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is taken as one ahead of the index into items, so position 1 reads
        // items.get(0).
        DetailBean tempItem = activity.items.get(position - 1);
        // Example: a click at 5000 ms sets lastClickTime to 5000. A click at 5600 gives 600, under
        // 1000, and is ignored; a click at 6000 opens the details screen.
        if ((System.currentTimeMillis() - activity.lastClickTime) >= 1000) {
            activity.lastClickTime = System.currentTimeMillis();
            Intent viewItem = new Intent(activity, DetailsActivity.class);
            viewItem.putExtra("ProjectId", tempItem.getProjectId());
            viewItem.putExtra("StockShortName", tempItem.getStockShortName());
            viewItem.putExtra("StockCode", tempItem.getStockCode());
            activity.startActivity(viewItem);
        }
    }
}
