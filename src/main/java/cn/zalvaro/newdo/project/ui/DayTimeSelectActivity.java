/*
 * Shows a wheel of day counts and returns the chosen count to the caller. onCreate reads the
 * "Flag" extra and fills a LoopView with ten entries. On confirm, an empty or missing flag gives
 * result code 200 and any other flag gives 800. Either result carries selectedDay under "daydate",
 * or "5" while selectedDay is still null. This class never assigns selectedDay itself.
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

/**
 * 天数选择器
 */

public class DayTimeSelectActivity extends Activity implements View.OnClickListener {
    private final static String TAG = DayTimeSelectActivity.class.getSimpleName();

    private String flag;
    private RelativeLayout rootLayout;

    private LinearLayout loopContainer;

    private TextView cancelView;

    private TextView confirmView;

    private RelativeLayout.LayoutParams lp;

    String selectedDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_select);
        // May be null; TextUtils.isEmpty treats null and "" the same in onClick.
        flag = getIntent().getStringExtra("Flag");
        lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_BOTTOM);

        loopContainer = (LinearLayout) findViewById(R.id.loopview);

        cancelView = (TextView) findViewById(R.id.cancel_tv);

        confirmView = (TextView) findViewById(R.id.Sure_Btn);

        cancelView.setOnClickListener(this);

        confirmView.setOnClickListener(this);

        final LoopView loopView = new LoopView(this);

        final ArrayList<String> list = new ArrayList<String>();
        // i runs from 5 to 14, giving ten entries from "5天" to "14天".
        for (int i = 5; i < 15; i++) {
            list.add(i + "天");
        }

        // 设置选中监听
        loopView.setListener(new DayTimeSelectListener(this));
        // 设置原始数据
        loopView.setItems(list);
        // 设置初始位置
        loopView.setInitPosition(0);
        // 设置字体大小
        loopView.setTextSize(18);
        loopContainer.addView(loopView); // 添加到布局
    }

    @Override
    public void onClick(View v) {
        if (RapidClickGuard.isRapidClick()) {
            return;
        }
        ViewUtils.hideSoftInput(this, v);
        switch (v.getId()) {
            // 确定按钮
            case R.id.Sure_Btn:
                // Example: with no "Flag" extra and selectedDay null, the caller gets code 200
                // with "daydate" = "5"; with Flag set, the same case gives code 800.
                if (TextUtils.isEmpty(flag)) {
                    if (selectedDay == null) {
                        Intent intent = new Intent(this, ProjectRiseActivity.class);
                        intent.putExtra("daydate", "5");
                        setResult(200, intent);
                        finish();
                    } else {
                        Intent intent = new Intent(this, ProjectRiseActivity.class);
                        intent.putExtra("daydate", selectedDay);
                        setResult(200, intent);
                        finish();
                    }
                } else if (selectedDay == null) {
                    Intent intent = new Intent(this, ProjectLeadActivity.class);
                    intent.putExtra("daydate", "5");
                    setResult(800, intent);
                    finish();
                } else {
                    Intent intent = new Intent(this, ProjectLeadActivity.class);
                    intent.putExtra("daydate", selectedDay);
                    setResult(800, intent);
                    finish();
                }
                break;
            // 关闭按钮
            case R.id.cancel_tv:
                // Finishing without setResult leaves the caller with the default cancelled result.
                finish();
                break;
        }
    }
}
