/*
 * One listener serves four switches on ProjectRiseActivity. It picks the case by the switch's view
 * id and writes string flags into the activity. Each flag uses inverted encoding: a checked switch
 * stores "0" and an unchecked one "1". The loan service switch also drives the visibility of three
 * other rows and overrides the flags of two of them, while the channel switch acts alone. Ids
 * matching no case are ignored.
 */
package cn.zalvaro.newdo.project.ui;

import android.view.View;
import android.widget.CompoundButton;

import cn.zalvaro.newdo.R;

class ProjectRiseSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final ProjectRiseActivity activity;

    ProjectRiseSwitchListener(ProjectRiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {

            case R.id.loanService_swch:


                // Checking loanService hides the three sub-option rows and their dividers, and
                // sets all three flags to "0". Unchecking shows the rows, sets loanServiceFlag to "1"
                // and gives differenceFlag and openCoverFlag back the state their switches show.
                if (isChecked) {
                    activity.channelSwitchOneLayout.setVisibility(View.GONE);
                    activity.channelSwitchTwoLayout.setVisibility(View.GONE);
                    activity.channelSwitchThreeLayout.setVisibility(View.GONE);

                    activity.viewOne.setVisibility(View.GONE);
                    activity.viewTwo.setVisibility(View.GONE);
                    activity.viewThree.setVisibility(View.GONE);

                    activity.loanServiceFlag = "0";
                    activity.differenceFlag = "0";
                    activity.openCoverFlag = "0";
                } else {
                    activity.channelSwitchOneLayout.setVisibility(View.VISIBLE);
                    activity.channelSwitchTwoLayout.setVisibility(View.VISIBLE);
                    activity.channelSwitchThreeLayout.setVisibility(View.VISIBLE);

                    activity.viewOne.setVisibility(View.VISIBLE);
                    activity.viewTwo.setVisibility(View.VISIBLE);
                    activity.viewThree.setVisibility(View.VISIBLE);

                    activity.loanServiceFlag = "1";
                    activity.differenceFlag = activity.differenceSwitch.isChecked() ? "0" : "1";
                    activity.openCoverFlag = activity.openCoverSwitch.isChecked() ? "0" : "1";


                }
                break;

            // Example: turning the channel service switch on sets channelFlag to "0", and turning
            // it off sets "1". The loan service case never touches this flag.
            case R.id.channelServic_swch://通道服务


                if (isChecked) {
                    activity.channelFlag = "0";
                } else {
                    activity.channelFlag = "1";
                }
                break;

            case R.id.openCover_swch:

                // This case writes openCoverFlag directly, whatever loanServiceFlag holds; a later
                // change of the loan service switch rewrites it.
                if (isChecked) {

                    activity.openCoverFlag = "0";
                } else {
                    activity.openCoverFlag = "1";
                }
                break;

            case R.id.difference_swch:

                // Same rule as the open cover case: differenceFlag follows this switch alone until
                // the loan service switch changes and rewrites it.
                if (isChecked) {

                    activity.differenceFlag = "0";
                } else {
                    activity.differenceFlag = "1";
                }
                break;
        }
    }
}
