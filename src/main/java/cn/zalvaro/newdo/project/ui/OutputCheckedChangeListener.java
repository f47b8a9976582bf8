/*
 * Reacts to two checkboxes on OutputActivity, one for the spread rate group and one for the raise
 * amount group. Checking either box stores a code in the activity ("0" when hasSelection is true,
 * else "1") and clears the group's displayed text. It also draws every option of that group with
 * the tiao image and the colortext colour. Unchecking hands the group to the activity's matching
 * reset method. Any other button routed here changes nothing.
 */
package cn.zalvaro.newdo.project.ui;

import android.support.v4.content.ContextCompat;
import android.widget.CompoundButton;

import cn.zalvaro.newdo.R;

class OutputCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final OutputActivity activity;

    OutputCheckedChangeListener(OutputActivity outputActivity) {
        this.activity = outputActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both boxes share this one listener and are told apart by view id.
        switch (buttonView.getId()) {
            case R.id.jiaocha_chex_box:
                //价差
                if (isChecked) {
                    // The code reflects hasSelection at the moment of checking: true gives
                    // spreadRateCode "0", false gives "1".
                    if (activity.hasSelection) {
                        activity.spreadRateCode = "0";
                    }
                    else {
                        activity.spreadRateCode = "1";
                    }
                    // The spread text is emptied and given colormain, so any value shown for a
                    // single option disappears.
                    activity.spreadRateText.setText("");
                    activity.spreadRateText.setTextColor(ContextCompat.getColor(activity,R.color.colormain));

                    // All seven option images get the same tiao icon, and the text views below get
                    // colortext, so no single option keeps a distinct look.
                    activity.oneCheckboxImage.setImageResource(R.mipmap.tiao);
                    activity.twoCheckboxImage.setImageResource(R.mipmap.tiao);
                    activity.threeCheckboxImage.setImageResource(R.mipmap.tiao);
                    activity.fourCheckboxImage.setImageResource(R.mipmap.tiao);
                    activity.fiveCheckboxImage.setImageResource(R.mipmap.tiao);
                    activity.sixCheckboxImage.setImageResource(R.mipmap.tiao);
                    activity.sevenCheckboxImage.setImageResource(R.mipmap.tiao);
                    activity.oneText.setTextColor(ContextCompat.getColor(activity, R.color.colortext));
                    activity.oneValueText.setTextColor(ContextCompat.getColor(activity, R.color.colortext));
                    activity.twoValueText.setTextColor(ContextCompat.getColor(activity, R.color.colortext));
                    activity.threeValueText.setTextColor(ContextCompat.getColor(activity, R.color.colortext));
                    activity.fourValueText.setTextColor(ContextCompat.getColor(activity, R.color.colortext));
                    activity.fiveValueText.setTextColor(ContextCompat.getColor(activity, R.color.colortext));
                    activity.sixValueText.setTextColor(ContextCompat.getColor(activity, R.color.colortext));
                    activity.sevenValueText.setTextColor(ContextCompat.getColor(activity, R.color.colortext));
                    // The spread checkbox's own label is recoloured along with the option texts.
                    activity.crossCheckBox.setTextColor(ContextCompat.getColor(activity, R.color.colortext));
                } else {
                    // The whole restore is left to the activity, so changes to the unchecked look
                    // belong in resetSpreadRate.
                    activity.resetSpreadRate();
                }
                break;
            // Same pattern for the raise amount group, writing raiseAmountCode instead of
            // spreadRateCode.
            case R.id.all_mjizj_box:
                if (isChecked) {
                    // As above, hasSelection true gives "0" and false gives "1".
                    if (activity.hasSelection) {
                        activity.raiseAmountCode = "0";
                    }
                    else {
                        activity.raiseAmountCode = "1";
                    }
                    // This branch clears rangeText but, unlike the spread branch, sets no colour
                    // on it.
                    activity.rangeText.setText("");
                    // Six range images are set to tiao here, while seven range labels and the
                    // checkbox label are recoloured below.
                    activity.rangeOneImage.setImageResource(R.mipmap.tiao);
                    activity.rangeTwoImage.setImageResource(R.mipmap.tiao);
                    activity.rangeThreeImage.setImageResource(R.mipmap.tiao);
                    activity.rangeFourImage.setImageResource(R.mipmap.tiao);
                    activity.rangeFiveImage.setImageResource(R.mipmap.tiao);
                    activity.rangeSixImage.setImageResource(R.mipmap.tiao);
                    activity.rangeOneText.setTextColor(ContextCompat.getColor(activity, R.color.colortext));
                    activity.rangeTwoText.setTextColor(ContextCompat.getColor(activity, R.color.colortext));
                    activity.rangeThreeText.setTextColor(ContextCompat.getColor(activity, R.color.colortext));
                    activity.rangeFourText.setTextColor(ContextCompat.getColor(activity, R.color.colortext));
                    activity.rangeFiveText.setTextColor(ContextCompat.getColor(activity, R.color.colortext));
                    activity.rangeSixText.setTextColor(ContextCompat.getColor(activity, R.color.colortext));
                    activity.rangeSevenText.setTextColor(ContextCompat.getColor(activity, R.color.colortext));
                    activity.rangeAllCheckBox.setTextColor(ContextCompat.getColor(activity, R.color.colortext));
                } else {
                    // Unchecking delegates to resetRaiseAmount in the activity.
                    activity.resetRaiseAmount();
                }
                break;
            // Unknown ids fall through without touching any field.
            default:
                break;
        }
    }

}
