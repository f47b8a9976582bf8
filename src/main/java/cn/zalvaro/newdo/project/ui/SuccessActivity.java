/*
 * Confirms a completed submission and offers three exits: back, home, or the new project's
 * details. The applicationId and "Falg" extras come from the starting Intent.
 * ProjectLeadResultListener sets "Falg", so a non-empty value marks the ProjectLeadActivity flow
 * and an empty one the ProjectRiseActivity flow. The details exit uses that flag to close the
 * matching form screen and DetailsActivity through their static instance fields.
 */
package cn.zalvaro.newdo.project.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import cn.zalvaro.newdo.BaseActivity;
import cn.zalvaro.newdo.MainActivity;
import cn.zalvaro.newdo.R;
import cn.zalvaro.newdo.me.ui.OrederDetailsActivity;

import utils.tools.RapidClickGuard;
import utils.tools.ViewUtils;

public class SuccessActivity extends BaseActivity implements android.view.View.OnClickListener {
    private Button seeProjectButton;
    private Button mainButton;
    private Button leftButton;
    private   String applicationId;
    private String flag;

    @Override
    public  void  onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_success);

        Intent intent = getIntent();

        applicationId = intent.getStringExtra("applicationId");


        flag = getIntent().getStringExtra("Falg");

        initViews();



    }


    private void  initViews () {
        seeProjectButton = (Button)findViewById(R.id.see_project_tv);//查看项目
        mainButton = (Button)findViewById(R.id.main_Btn_tv);//回到首页
        leftButton = (Button)findViewById(R.id.leftBtn);//返回按钮



        leftButton.setOnClickListener(this);
        mainButton.setOnClickListener(this);
        seeProjectButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (!RapidClickGuard.isRapidClick()) {
            ViewUtils.hideSoftInput(this,v);
            switch (v.getId()) {
                case R.id.leftBtn:
                    finish();
                    break;

                //回到首页
                case R.id.main_Btn_tv:
                    Intent intent = new Intent(this, MainActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward and closes
                    // the activities above it in the task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();

                    break;

                //查看项目
                case R.id.see_project_tv:

                    Intent intent1 = new Intent(this, OrederDetailsActivity.class);
                    intent1.putExtra("applicationId",applicationId);
                    // The details screen gets the applicationId, which is null if the extra was
                    // missing and empty if the reply lacked one.
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent1);
                    // Both static instance fields must point at live activities here, since they
                    // are dereferenced without a check; this screen then finishes itself as well.
                    if (TextUtils.isEmpty(flag)) {
                        ProjectRiseActivity.instance.finish();
                        DetailsActivity.instance.finish();

                    } else {
                        ProjectLeadActivity.instance.finish();
                        DetailsActivity.instance.finish();

                    }

                    finish();


                    break;
            }
        }

    }

}
