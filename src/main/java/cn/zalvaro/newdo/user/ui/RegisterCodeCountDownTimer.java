/*
 * Drives the verification-code button on the registration screen during a countdown. Each tick
 * shows the whole seconds left and restyles the label. When it finishes, the button is re-enabled
 * with its request label. The activity is reached through the starter that created the timer.
 */
package cn.zalvaro.newdo.user.ui;

import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;

import cn.zalvaro.newdo.R;

class RegisterCodeCountDownTimer extends CountDownTimer {
        final RegisterCodeStarter starter;

        RegisterCodeCountDownTimer(RegisterCodeStarter starter, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.starter = starter;
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Integer division truncates, so 59999 ms left shows 59.
            starter.activity.getCodeText.setText("(" + millisUntilFinished / 1000 + "秒后可重新获取)");
            starter.activity.getCodeText.setTextColor(ContextCompat.getColor(starter.activity, R.color.colortext));
            starter.activity.getCodeText.setTextSize(11);
        }

        @Override
        public void onFinish() {
            // This undoes the disable that the starter applies before starting the timer.
            starter.activity.getCodeText.setEnabled(true);
            starter.activity.getCodeText.setText("获取验证码");
        }
    }
