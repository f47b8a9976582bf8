/*
 * Restarts the project list from its first page when the list view asks for a refresh. It resets
 * pageIndex, empties items and tells the adapter, then re-issues the query for the current
 * selectedPosition with the same arguments ProjectLoadMoreListener uses, so the response handler's
 * appending fills a fresh list. Replies go to initialListener and failures to errorListener, as on
 * load-more.
 */
package cn.zalvaro.newdo.project;

import utils.tools.YListView;

class ProjectRefreshListener implements YListView.RefreshListener {
    final ProjectMainActivity activity;

    ProjectRefreshListener(ProjectMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Every branch reads pageIndex, so resetting it first makes each query below ask for page
        // one.
        activity.pageIndex = "1";
        // The response handlers only append, so without this clear the refreshed first page would
        // be added after the old rows.
        activity.items.clear();
        // Notifying now keeps the adapter in step with the emptied list while the request is
        // pending.
        activity.adapter.notifyDataSetChanged();
        switch (activity.selectedPosition) {
            case "A":

                // Same as load-more case "A": group "2", second argument "1", eight empty filter
                // slots.
                activity.api.queryProjectList("2", "1",
                        "", "", "", "", "", "",
                        "", "", activity.pageIndex, activity.pageSize, activity.keyword, activity.order, activity.initialListener, activity.errorListener);
                break;
            case "B":

                activity.api.queryProjectList("2", "0",
                        "", "", "", "", "", "", "",
                        "", activity.pageIndex, activity.pageSize, activity.keyword, activity.order, activity.initialListener, activity.errorListener);
                break;

            case "C":

                // Group "3" mirrors the ZJ tab; "C" and "D" differ only in the second argument.
                activity.api.queryProjectList("3", "1",
                        "", "", "", "", "", "",
                        "", "", activity.pageIndex, activity.pageSize, activity.keyword, activity.order, activity.initialListener, activity.errorListener);
                break;
            case "D":

                activity.api.queryProjectList("3", "0",
                        "", "", "", "", "", "",
                        "", "", activity.pageIndex, activity.pageSize, activity.keyword, activity.order, activity.initialListener, activity.errorListener);
                break;
            case "0":

                // For codes "0" to "7", the code itself is the fifth argument and everything else
                // is fixed, so these eight cases issue the same request shape.
                activity.api.queryProjectList("1", "", "", "",
                        activity.selectedPosition,
                        "", "", "", "", "", activity.pageIndex, activity.pageSize, activity.keyword, activity.order, activity.initialListener, activity.errorListener);
                break;
            case "1":

                activity.api.queryProjectList("1", "", "", "",
                        activity.selectedPosition,
                        "", "", "", "", "", activity.pageIndex, activity.pageSize, activity.keyword, activity.order, activity.initialListener, activity.errorListener);
                break;
            case "2":

                activity.api.queryProjectList("1", "", "", "",
                        activity.selectedPosition,
                        "", "", "", "", "", activity.pageIndex, activity.pageSize, activity.keyword, activity.order, activity.initialListener, activity.errorListener);
                break;
            case "3":

                activity.api.queryProjectList("1", "", "", "",
                        activity.selectedPosition,
                        "", "", "", "", "", activity.pageIndex, activity.pageSize, activity.keyword, activity.order, activity.initialListener, activity.errorListener);
                break;
            case "4":

                activity.api.queryProjectList("1", "", "", "",
                        activity.selectedPosition,
                        "", "", "", "", "", activity.pageIndex, activity.pageSize, activity.keyword, activity.order, activity.initialListener, activity.errorListener);
                break;
            case "5":

                activity.api.queryProjectList("1", "", "", "",
                        activity.selectedPosition,
                        "", "", "", "", "", activity.pageIndex, activity.pageSize, activity.keyword, activity.order, activity.initialListener, activity.errorListener);
                break;
            case "6":

                activity.api.queryProjectList("1", "", "", "",
                        activity.selectedPosition,
                        "", "", "", "", "", activity.pageIndex, activity.pageSize, activity.keyword, activity.order, activity.initialListener, activity.errorListener);
                break;
            case "7":

                activity.api.queryProjectList("1", "", "", "",
                        activity.selectedPosition,
                        "", "", "", "", "", activity.pageIndex, activity.pageSize, activity.keyword, activity.order, activity.initialListener, activity.errorListener);
                break;
            case "8":
                // Only code "8" sends the activity's stored filter fields, read afresh at each
                // refresh.
                activity.api.queryProjectList("4", "1",
                        activity.planPriceSubRate,
                        activity.raiseAmount,
                        activity.projectProcess, activity.swClass,
                        activity.city, activity.majorParticipate,
                        activity.additionalObject, activity.nature,
                        activity.pageIndex, activity.pageSize,
                        activity.keyword, activity.order,
                        activity.initialListener, activity.errorListener);
                break;
            default:
                // Reached for any unlisted code, including an empty selectedPosition, after the
                // list has already been cleared and pageIndex set to "1".
                activity.loadProjects();
                break;
        }
    }
}
