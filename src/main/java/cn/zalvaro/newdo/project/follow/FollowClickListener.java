/*
 * Handles a tap on a row's follow button. Without a login it opens the login screen and changes
 * nothing. Otherwise it records the item's stock code and prior follow flag on the adapter, where
 * undoFollow and the unfollow dialog read them. Following happens at once: the flag is cleared,
 * the handler gets message 0 with the row position, and a request with "1" goes out. Unfollowing
 * first asks for confirmation through a dialog whose confirm path is in ConfirmDialogListener.
 */
package cn.zalvaro.newdo.project.follow;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import cn.zalvaro.newdo.project.entity.DetailBean;
import cn.zalvaro.newdo.user.ui.LoginActivity;

import utils.dialog.MessageDialog;

 class FollowClickListener implements View.OnClickListener {

    final ProjectListAdapter adapter;
    final DetailBean item;
    final int position;

    FollowClickListener(ProjectListAdapter adapter, DetailBean item, int position) {

        super();
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    public void onClick(View v) {

        if (!adapter.loginManager.isLoggedIn()) {
            Intent intent = new Intent(adapter.context, LoginActivity.class);
            intent.putExtra("Flag", "Flag");
            intent.putExtra("first", "first");
            adapter.context.startActivity(intent);
        }

        else {

            adapter.stockCode = item.getStockCode();

            // isFollowable() true means this click follows; the flag is cleared before the request
            // goes out.
            adapter.followed = item.isFollowable();
            if (adapter.followed) {
                item.setFollowable(false);
                Message message = new Message();
                message.what = 0;
                message.obj = position;
                adapter.handler.sendMessage(message);

                adapter.followRequester.followStock(adapter.stockCode, "1", adapter.followListener,
                        adapter.errorListener);
            } else {
                // The positive button labelled "否" only closes the dialog, while the negative
                // button labelled "是" carries the confirm path.
                MessageDialog.Builder builder = new MessageDialog.Builder(adapter.context);
                builder.setTitle("取消关注");
                builder.setMessage("是否取消对当前项目的关注");
                builder.setPositiveButton("否", new CancelDialogListener(this));
                builder.setNegativeButton("是", new ConfirmDialogListener(this));
                builder.create().show();
            }
        }
    }
}
