/*
 * Returns the tapped contact from ManSelectActivity to the screen that opened it. The company,
 * customer name, title, phone and user id go into an Intent as extras, then the activity sets a
 * result code and finishes. An empty flag gives result code 100 with ProjectRiseActivity as the
 * intent target. Any other flag gives 900 with ProjectLeadActivity.
 */
package cn.zalvaro.newdo.project.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.zalvaro.newdo.project.entity.ContactBean;

import utils.tools.RapidClickGuard;

class ManSelectItemClickListener implements AdapterView.OnItemClickListener {

    final ManSelectActivity activity;

    ManSelectItemClickListener(ManSelectActivity manSelectActivity) {
        this.activity = manSelectActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps inside the guard's rapid-click window return early, so a quick double tap does not
        // run the result-and-finish steps twice.
        if (RapidClickGuard.isRapidClick())
            return ;
        // The list position is one ahead of the customers index, e.g. a tap at position 3 reads
        // customers.get(2).
        ContactBean bean = activity.customers.get(position - 1);
        if (TextUtils.isEmpty(activity.flag)) {
            //项目立项联系人选择
            Intent riseIntent = new Intent(activity, ProjectRiseActivity.class);
            riseIntent.putExtra("CompanyName", bean.getCompanyName());
            riseIntent.putExtra("CustomerName", bean.getCustomerName());
            riseIntent.putExtra("CustomerTitle", bean.getCustomerTitle());
            riseIntent.putExtra("PhoneNumber", bean.getPhone());
            riseIntent.putExtra("UserId", bean.getUserId());
            // The caller distinguishes the two branches by this code (100 here, 900 below), since
            // the extras keys are identical in both.
            activity.setResult(100, riseIntent);
            activity.finish();
        }
        else {
            Intent leadIntent = new Intent(activity, ProjectLeadActivity.class);
            leadIntent.putExtra("CompanyName", bean.getCompanyName());
            leadIntent.putExtra("CustomerName", bean.getCustomerName());
            leadIntent.putExtra("CustomerTitle", bean.getCustomerTitle());
            leadIntent.putExtra("PhoneNumber", bean.getPhone());
            leadIntent.putExtra("UserId", bean.getUserId());
            activity.setResult(900, leadIntent);
            activity.finish();
        }
    }

}
