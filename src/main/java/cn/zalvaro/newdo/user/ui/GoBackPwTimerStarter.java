/*
 * Disables the code button and starts a 60001 ms countdown that ticks every second, keeping the
 * timer in the activity's countDownTimer field.
 */
package cn.zalvaro.newdo.user.ui;

class GoBackPwTimerStarter implements Runnable {
        final GoBackPwActivity activity;

        GoBackPwTimerStarter(GoBackPwActivity activity) {
            this.activity = activity;
        }

        public void run() {
            activity.getCodeText.setEnabled(false);
            activity.countDownTimer = new GoBackPwCountDownTimer(this,60000 + 1, 1000).start();
        }
    }
