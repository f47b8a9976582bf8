/*
 * Handles a tap on a row's follow button. A user who is not logged in is sent to LoginActivity.
 * Otherwise a confirmation dialog is shown, and its "是" (yes) button unfollows through
 * UnfollowClickListener.
 */
package cn.zalvaro.newdo.focus;

import android.content.Intent;
import android.view.View;

import app.net.ApiClient;

import cn.zalvaro.newdo.project.entity.DetailBean;
import cn.zalvaro.newdo.user.ui.LoginActivity;

import utils.UserSettings;
import utils.dialog.MessageDialog;

class FollowClickListener implements View.OnClickListener {

    final FocusListAdapter adapter;
    final DetailBean item;

    FollowClickListener(FocusListAdapter adapter, DetailBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // These adapter fields are replaced on each tap. stockCode is then read by
        // UnfollowClickListener, so the row tapped last decides which stock is unfollowed.
        adapter.loginManager = new UserSettings(adapter.context);
        adapter.dataService = new ApiClient(adapter.context);
        adapter.stockCode = item.getStockCode();
        if (!adapter.loginManager.isLoggedIn()) {
            Intent login = new Intent(adapter.context, LoginActivity.class);
            adapter.context.startActivity(login);
        } else {
            MessageDialog.Builder builder = new MessageDialog.Builder(adapter.context);
            builder.setTitle("取消关注");
            builder.setMessage("是否取消关注当前项目");

            // The labels are swapped against the button roles: the positive button "否" (no) only
            // dismisses, and the negative button "是" (yes) sends the unfollow.
            builder.setPositiveButton("否", new DismissClickListener(this));
            builder.setNegativeButton("是", new UnfollowClickListener(this));
            builder.create().show();
        }
    }
}
