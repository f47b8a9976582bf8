/*
 * One checked-change listener shared by three switches on ProjectLeadActivity, told apart by view
 * id. It turns each switch state into a string flag the activity keeps, with checked mapping to
 * "0" and unchecked to "1". The loan service switch also overrides the other two flags and hides
 * or shows the channel layouts and lead images. Ids other than these three fall through the switch
 * with no effect.
 */
package cn.zalvaro.newdo.project.ui;

import android.view.View;
import android.widget.CompoundButton;

import cn.zalvaro.newdo.R;

class ProjectLeadSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final ProjectLeadActivity activity;

    ProjectLeadSwitchListener(ProjectLeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        switch (buttonView.getId()) {
            // Checking this switch forces all three flags to "0" and hides the three channel
            // layouts and lead images. Unchecking sets loanServiceFlag to "1", gives the other two
            // the state their switches show, and shows the layouts again.
            case R.id.loanService_swch:
                //选中
                if (isChecked) {
                    //对相关模块进行修改
                    activity.loanServiceFlag = "0";
                    activity.differenceFlag = "0";
                    activity.openCoverFlag = "0";
                    //隐藏布局
                    activity.channelServiceLayoutOne.setVisibility(View.GONE);
                    activity.channelServiceLayoutTwo.setVisibility(View.GONE);
                    activity.channelServiceLayoutThree.setVisibility(View.GONE);
                    //隐藏图片
                    activity.imgLeadOne.setVisibility(View.GONE);
                    activity.imgLeadTwo.setVisibility(View.GONE);
                    activity.imgLeadThree.setVisibility(View.GONE);
                } else {
                    //未选中
                    //开启服务
                    activity.loanServiceFlag = "1";
                    // On unchecking, the flags are rebuilt from the switches' current states
                    // rather than earlier flag values; for example, differenceSwitch checked and
                    // openCoverSwitch unchecked gives differenceFlag "0" and openCoverFlag "1".
                    activity.differenceFlag = activity.differenceSwitch.isChecked() ? "0" : "1";
                    activity.openCoverFlag = activity.openCoverSwitch.isChecked() ? "0" : "1";
                    //菜单显示
                    activity.channelServiceLayoutOne.setVisibility(View.VISIBLE);
                    activity.channelServiceLayoutTwo.setVisibility(View.VISIBLE);
                    activity.channelServiceLayoutThree.setVisibility(View.VISIBLE);
                    //显示图片
                    activity.imgLeadOne.setVisibility(View.VISIBLE);
                    activity.imgLeadTwo.setVisibility(View.VISIBLE);
                    activity.imgLeadThree.setVisibility(View.VISIBLE);
                }
                break;

            // Same inverse mapping as the loan service branch: checked stores "0", unchecked
            // stores "1".
            case R.id.openCover_swch:
                if (isChecked) {
                    activity.openCoverFlag = "0";
                } else {
                    activity.openCoverFlag = "1";
                }
                break;
            // Only differenceFlag changes here; the layouts and images keep whatever visibility
            // the loan service switch last set.
            case R.id.difference_swch:
                if (isChecked) {
                    activity.differenceFlag = "0";
                } else {
                    activity.differenceFlag = "1";
                }
                break;

        }

    }


}
