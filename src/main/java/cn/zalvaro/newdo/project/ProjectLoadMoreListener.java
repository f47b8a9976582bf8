/*
 * Fetches the next page of the project list when the list view asks for more. The query is chosen
 * by activity.selectedPosition, which ProjectTabCheckListener sets to "A" through "D", or one of
 * the other codes this switch handles. It reuses the activity's current pageIndex, which the
 * response handler advanced from the server's nextPage, along with pageSize, keyword and order.
 * Items are not cleared, so results append to the rows already shown, and each listed branch
 * routes replies to initialListener and failures to errorListener.
 */
package cn.zalvaro.newdo.project;

import utils.tools.YListView;

class ProjectLoadMoreListener implements YListView.LoadMoreListener {
    final ProjectMainActivity activity;

    ProjectLoadMoreListener(ProjectMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoad() {
        // These branches match those in ProjectRefreshListener argument for argument; a new code
        // needs a case in both, or it falls to the default.
        switch (activity.selectedPosition) {
            case "A":
                // Group "2" belongs to the JC tab: "A" sends "1" as the second argument, mirroring
                // a checked tab, and all eight filter slots stay empty.
                activity.api.queryProjectList("2", "1",
                        "", "", "", "", "", "", "",
                        "", activity.pageIndex, activity.pageSize,
                        activity.keyword, activity.order,
                        activity.initialListener, activity.errorListener);
                break;
            case "B":

                // Same request as "A" with the second argument "0", matching the unchecked JC tab.
                activity.api.queryProjectList("2", "0",
                        "", "", "", "", "", "", "",
                        "", activity.pageIndex, activity.pageSize,
                        activity.keyword, activity.order,
                        activity.initialListener, activity.errorListener);
                break;

            case "C":

                // Group "3" pairs with the ZJ tab: "C" sends "1", as when it is checked, and "D"
                // below sends "0".
                activity.api.queryProjectList("3", "1",
                        "", "", "", "", "", "",
                        "", "", activity.pageIndex, activity.pageSize,
                        activity.keyword, activity.order,
                        activity.initialListener, activity.errorListener);
                break;
            case "D":

                activity.api.queryProjectList("3", "0",
                        "", "", "", "", "", "",
                        "", "", activity.pageIndex, activity.pageSize,
                        activity.keyword, activity.order,
                        activity.initialListener, activity.errorListener);
                break;

            case "0":

                // Codes "0" to "7" send the same request, differing only in the code itself, which
                // goes in the fifth argument, the slot case "8" fills from
                // activity.projectProcess; the first argument is "1" and the second is empty.
                activity.api.queryProjectList("1", "", "", "",
                        activity.selectedPosition,
                        "", "", "", "", "", activity.pageIndex, activity.pageSize,
                        activity.keyword, activity.order,
                        activity.initialListener, activity.errorListener);
                break;
            case "1":

                activity.api.queryProjectList("1", "", "", "",
                        activity.selectedPosition,
                        "", "", "", "", "", activity.pageIndex, activity.pageSize,
                        activity.keyword, activity.order,
                        activity.initialListener, activity.errorListener);
                break;
            case "2":

                activity.api.queryProjectList("1", "", "", "",
                        activity.selectedPosition,
                        "", "", "", "", "", activity.pageIndex, activity.pageSize,
                        activity.keyword, activity.order,
                        activity.initialListener, activity.errorListener);
                break;
            case "3":

                activity.api.queryProjectList("1", "", "", "",
                        activity.selectedPosition,
                        "", "", "", "", "", activity.pageIndex, activity.pageSize,
                        activity.keyword, activity.order,
                        activity.initialListener, activity.errorListener);
                break;
            case "4":

                activity.api.queryProjectList("1", "", "", "",
                        activity.selectedPosition,
                        "", "", "", "", "", activity.pageIndex, activity.pageSize,
                        activity.keyword, activity.order,
                        activity.initialListener, activity.errorListener);
                break;
            case "5":

                activity.api.queryProjectList("1", "", "", "",
                        activity.selectedPosition,
                        "", "", "", "", "", activity.pageIndex, activity.pageSize,
                        activity.keyword, activity.order,
                        activity.initialListener, activity.errorListener);
                break;
            case "6":

                activity.api.queryProjectList("1", "", "", "",
                        activity.selectedPosition,
                        "", "", "", "", "", activity.pageIndex, activity.pageSize,
                        activity.keyword, activity.order,
                        activity.initialListener, activity.errorListener);
                break;
            case "7":

                activity.api.queryProjectList("1", "", "", "",
                        activity.selectedPosition,
                        "", "", "", "", "", activity.pageIndex, activity.pageSize,
                        activity.keyword, activity.order,
                        activity.initialListener, activity.errorListener);
                break;
            case "8":
                // Group "4" is the only branch that sends the eight filter fields held on the
                // activity, from planPriceSubRate through nature, in this fixed order.
                activity.api.queryProjectList("4", "1",
                        activity.planPriceSubRate, activity.raiseAmount,
                        activity.projectProcess, activity.swClass, activity.city,
                        activity.majorParticipate, activity.additionalObject,
                        activity.nature, activity.pageIndex, activity.pageSize,
                        activity.keyword, activity.order,
                        activity.initialListener, activity.errorListener);
                break;
            // Any other code, including the initial "", falls back to loadProjects(), as on refresh.
            default:
                // Unlike the refresh path, pageIndex and items are left as they are before
                // loadProjects runs.
                activity.loadProjects();
                break;
        }
    }
}
