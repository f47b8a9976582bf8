/*
 * Opens a tapped news row, choosing the target from the item's msgSendType: a detail activity fed
 * the item's text fields as extras, or a web view given its URL and title.
 */
package cn.zalvaro.newdo.news;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zalvaro.newdo.news.model.NewsBean;
import cn.zalvaro.newdo.user.ui.WebViewActivity;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final NewsMainActivity activity;

    ItemClickListener(NewsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The list position runs one ahead of the newsList index, so position 1 reads entry 0.
        NewsBean item = activity.newsList.get(position - 1);
        // "2" opens the in-app detail screen and "3" opens a web page. "1", "4" and other values
        // do nothing, and a null msgSendType throws NullPointerException from the string switch.
        switch (item.getMsgSendType()) {

            case "1":
                break;
            case "2":
                Intent intent = new Intent(
                        activity,
                        NewsViewActivity.class);
                // These extra keys are read back by NewsViewActivity under the same names.
                intent.putExtra("Msg", item.getMsg());
                intent.putExtra("msgTitle", item.getMsgTitle());
                intent.putExtra("RegDate", item.getRegDate());
                intent.putExtra("Tag", item.getTag());
                activity.startActivity(intent);
                break;
            case "3":
                // The web view gets the item's msgUrl as "url" and its msgTitle as "title".
                Intent i = new Intent(activity, WebViewActivity.class);
                i.putExtra("url", item.getMsgUrl());
                i.putExtra("title", item.getMsgTitle());
                i.putExtra("Flag", "Flag");
                activity.startActivity(i);
                break;
            case "4":
                break;
        }
    }
}
