/*
 * Opens the order detail screen for a tapped row in MeOrderActivity's list. It passes the order
 * number as the applicationId extra and ignores any tap that comes less than a second after the
 * last accepted one.
 */
package cn.zalvaro.newdo.me.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zalvaro.newdo.me.model.Order;

class OrderItemClickListener implements AdapterView.OnItemClickListener {

    final MeOrderActivity activity;

    OrderItemClickListener(MeOrderActivity activity) { this.activity = activity; }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // List position 1 maps to orders index 0, so list rows are offset by one against the
        // orders list.
        Order order = activity.orders.get(position-1);

        long time = System.currentTimeMillis();

        if ((time - activity.lastLoadTime) >= 1000) { //通过判断时间来防止重复多次点击


            activity.lastLoadTime = System.currentTimeMillis();

            Intent intent = new Intent(activity, OrederDetailsActivity.class);
            intent.putExtra("applicationId", order.getOrderNo());
            activity.startActivity(intent);
        }

    }
}
