/*
 * Disables the registration code button and starts a 60001 ms countdown that ticks every second,
 * keeping the timer in the activity's countDownTimer field.
 */
package cn.zalvaro.newdo.user.ui;

class RegisterCodeStarter implements Runnable {
        final RegisterActivity activity;

        RegisterCodeStarter(RegisterActivity activity) {
            this.activity = activity;
        }

        public void run() {
            activity.getCodeText.setEnabled(false);
            activity.countDownTimer = new RegisterCodeCountDownTimer(this, 60000 + 1, 1000).start();
        }
    }
