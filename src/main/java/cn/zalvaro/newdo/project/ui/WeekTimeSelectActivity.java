/*
 * Lets the user pick a number of weeks on a LoopView wheel and returns the choice to the caller
 * with result code 300. onCreate fills the wheel with 14 labels and registers
 * WeekTimeSelectListener. The Sure branch of onClick puts selectedWeek, or "1" while it is still
 * null, in the "weekdate" extra. The "Flag" extra chooses which form class the result Intent
 * names: empty means ProjectRiseActivity, anything else ProjectLeadActivity.
 */
package cn.zalvaro.newdo.project.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zalvaro.newdo.R;
import cn.zalvaro.newdo.project.timeselect.LoopView;

import java.util.ArrayList;

import utils.tools.RapidClickGuard;
import utils.tools.ViewUtils;

public  class WeekTimeSelectActivity extends Activity implements android.view.View.OnClickListener {

    private TextView sureView;
    private TextView cancelView;
    private LinearLayout container;
    private  String flag;
    private static final String TAG = WeekTimeSelectActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_week_time_select);

        // This is null when the starting Intent has no "Flag" extra, and TextUtils.isEmpty later
        // treats that like an empty string.
        flag = getIntent().getStringExtra("Flag");


        params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        params.addRule(RelativeLayout.ALIGN_BOTTOM);
        container = (LinearLayout) this.findViewById(R.id.loopview);


        cancelView = (TextView)findViewById(R.id.cancel_tv);
        sureView = (TextView)findViewById(R.id.Sure_Btn);

        cancelView.setOnClickListener(this);
        sureView.setOnClickListener(this);

        LoopView loopView = new LoopView(this);

        ArrayList<String> data = new ArrayList<String>();
        // i runs from 1 to 14, so the wheel holds "1周" through "14周", and setInitPosition(0)
        // starts it on "1周".
        for (int i = 1; i <15; i++) {
            data.add(i+"周");
        }
        loopView.setListener(new WeekTimeSelectListener(this));
        loopView.setItems(data);
        loopView.setInitPosition(0);
        loopView.setTextSize(18);
        container.addView(loopView);
    }


    /**
     * Null until assigned; the Sure branch substitutes "1" while it is null.
     */
    String selectedWeek ;

    @Override
    public void onClick(View v) {
        if (!RapidClickGuard.isRapidClick()) {
            ViewUtils.hideSoftInput(this,v);
            switch (v.getId()) {
                case R.id.cancel_tv:
                    finish();
                    break;

                case R.id.Sure_Btn:

                    // Both branches return result code 300 and finish, and only the Intent's
                    // target class differs. setResult routes the reply to the starting activity
                    // regardless of that class.
                    if (TextUtils.isEmpty(flag)) {

                        // A null week becomes "1"; any other value, including an empty string, is
                        // sent unchanged.
                        if (selectedWeek == null) {
                            Intent intent = new Intent(this,ProjectRiseActivity.class);
                            intent.putExtra("weekdate","1");
                            setResult(300, intent);
                            finish();

                        } else {
                            Intent intent = new Intent(this,ProjectRiseActivity.class);
                            intent.putExtra("weekdate",selectedWeek);
                            setResult(300, intent);
                            finish();

                        }

                    } else {

                        if (selectedWeek == null) {
                            Intent intent = new Intent(this,ProjectLeadActivity.class);
                            intent.putExtra("weekdate","1");
                            setResult(300, intent);
                            finish();

                        } else {
                            Intent intent = new Intent(this,ProjectLeadActivity.class);
                            intent.putExtra("weekdate",selectedWeek);
                            setResult(300, intent);
                            finish();

                        }

                    }





                    break;
            }

        }

    }

    private RelativeLayout.LayoutParams params;
}
