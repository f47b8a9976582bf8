/*
 * Adapts the news list to rows of three text views, recycling row views through a ViewHolder kept
 * in each view's tag. It reads the caller's list directly, so the caller's changes show once
 * notifyDataSetChanged is called.
 */
package cn.zalvaro.newdo.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zalvaro.newdo.R;
import cn.zalvaro.newdo.news.model.NewsBean;

import java.util.List;

public class NewsAdapter extends BaseAdapter {

    private Context context;

    /**
     * The caller's list, held by reference, so getCount and getView always see its current
     * contents.
     */
    private List<NewsBean> items;

    private LayoutInflater inflater;


    @Override
    public Object getItem(int position) {
        // Returns the NewsBean at that position, through getItemAt.
        return this.getItemAt(position);
    }

    //定义初始化方法，把items集合放到NewsAdapter中来
    public NewsAdapter(Context context, List<NewsBean> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public NewsBean getItemAt(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an id follows the slot, not the item, when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and its three views looked up once; a recycled row takes the
        // holder from its tag and skips findViewById.
        if (null == convertView) {
            holder = new ViewHolder();
            // Passing parent with attachToRoot false gives the row its layout params from the
            // parent without adding it there.
            convertView = inflater.inflate(R.layout.news_item_list, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.tag_textview);
            holder.authorView = (TextView) convertView.findViewById(R.id.author_textview);
            holder.dateView = (TextView) convertView.findViewById(R.id.regDate_textview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        NewsBean item = this.getItemAt(position);
        // Fields are shown crosswise: titleView gets the tag, authorView the msgTitle and dateView
        // the regDate, the same mapping used for the detail screen extras.
        holder.titleView.setText(item.getTag());
        holder.authorView.setText(item.getMsgTitle());
        holder.dateView.setText(item.getRegDate());
        return convertView;
    }

    /**
     * Caches the looked-up text views of one row between uses of the same view.
     */
    static class ViewHolder {
        TextView titleView;

        TextView authorView;

        TextView dateView;
    }

}
