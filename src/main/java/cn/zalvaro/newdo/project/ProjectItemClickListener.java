/*
 * Opens DetailsActivity for a tapped list row, passing that row's DetailBean fields as extras, and
 * ignores taps that come within one second of the last accepted one.
 */
package cn.zalvaro.newdo.project;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zalvaro.newdo.project.entity.DetailBean;
import cn.zalvaro.newdo.project.ui.DetailsActivity;

class ProjectItemClickListener implements AdapterView.OnItemClickListener {
    final ProjectMainActivity activity;

    ProjectItemClickListener(ProjectMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row positions run one ahead of the items list, so position 1 opens items[0].
        DetailBean model = activity.items.get(position - 1);
        // With lastClickTime 4500, a tap at 5200 (700 ms later) is dropped, while one at 5600
        // (1100 ms) opens details and becomes the new reference.
        if (System.currentTimeMillis() - activity.lastClickTime >= 1000L) {
            activity.lastClickTime = System.currentTimeMillis();

            // The extras carry the item's project id, short name and stock code under these keys.
            Intent it = new Intent(activity, DetailsActivity.class);
            it.putExtra("ProjectId", model.getProjectId());
            it.putExtra("StockShortName", model.getStockShortName());
            it.putExtra("StockCode", model.getStockCode());

            activity.startActivity(it);
        }
    }

}
