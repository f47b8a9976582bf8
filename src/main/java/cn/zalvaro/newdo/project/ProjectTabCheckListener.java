/*
 * Reacts to the checked state of the two tabs, JCTab and ZJTab. Each change records one of four
 * codes in selectedPosition, "A" or "B" for JCTab checked or unchecked and "C" or "D" for ZJTab,
 * so later refresh and load-more calls repeat the same query. It then shows the loading dialog,
 * swaps the two sort icons, empties the list and requests page one through searchListener, whereas
 * refresh and load-more use initialListener.
 */
package cn.zalvaro.newdo.project;

import android.widget.CompoundButton;

import cn.zalvaro.newdo.R;

class ProjectTabCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ProjectMainActivity activity;

    ProjectTabCheckListener(ProjectMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking also issues a query: an uncheck event sends "0" as the second argument where
        // a check sends "1".
        switch (buttonView.getId()) {
            case R.id.JCTab:
                if (isChecked) {
                    activity.selectedPosition = "A";
                    // The dialog is shown before the request; the list response handlers dismiss
                    // it in their finally block.
                    activity.showLoadingDialog(activity);
                    // The active tab gets jiacha_hh when checked and jiacha_h when unchecked,
                    // while the other tab's icon returns to jiacha, so only one icon is
                    // highlighted.
                    activity.jcSortIcon.setImageResource(R.mipmap.jiacha_hh);
                    activity.zjSortIcon.setImageResource(R.mipmap.jiacha);
                    // items is cleared and the adapter notified before the request, because the
                    // response handler appends to whatever list it finds.
                    activity.items.clear();
                    activity.adapter.notifyDataSetChanged();
                    // Paging restarts here; a later load-more then continues from the nextPage the
                    // response supplies.
                    activity.pageIndex = "1";
                    activity.api.queryProjectList("2",
                            "1","", "", "", "", "", "", "",
                            "", activity.pageIndex, activity.pageSize, activity.keyword, activity.order,
                            activity.searchListener, activity.errorListener);
                } else {
                    activity.selectedPosition = "B";
                    activity.showLoadingDialog(activity);
                    activity.jcSortIcon.setImageResource(R.mipmap.jiacha_h);
                    activity.zjSortIcon.setImageResource(R.mipmap.jiacha);
                    activity.items.clear();
                    activity.adapter.notifyDataSetChanged();
                    activity.pageIndex = "1";
                    activity.api.queryProjectList("2","0",
                            "", "", "", "", "", "", "","",
                            activity.pageIndex, activity.pageSize, activity.keyword, activity.order,
                            activity.searchListener, activity.errorListener);
                }
                break;
            case R.id.ZJTab:
                if (isChecked) {
                    activity.selectedPosition = "C";
                    activity.showLoadingDialog(activity);
                    // Same steps as the JC branch, with the icons' roles swapped and query group
                    // "3".
                    activity.zjSortIcon.setImageResource(R.mipmap.jiacha_hh);
                    activity.jcSortIcon.setImageResource(R.mipmap.jiacha);
                    activity.items.clear();
                    activity.adapter.notifyDataSetChanged();
                    activity.pageIndex = "1";
                    activity.api.queryProjectList("3",
                            "1", "", "", "", "", "", "", "",
                            "", activity.pageIndex, activity.pageSize, activity.keyword, activity.order,
                            activity.searchListener, activity.errorListener);
                } else {
                    activity.selectedPosition = "D";
                    activity.showLoadingDialog(activity);
                    activity.zjSortIcon.setImageResource(R.mipmap.jiacha_h);
                    activity.jcSortIcon.setImageResource(R.mipmap.jiacha);
                    activity.items.clear();
                    activity.adapter.notifyDataSetChanged();
                    activity.pageIndex = "1";
                    activity.api.queryProjectList("3",
                            "0", "", "", "", "", "", "", "",
                            "", activity.pageIndex, activity.pageSize, activity.keyword, activity.order,
                            activity.searchListener, activity.errorListener);
                }
                break;
        }
    }

}
