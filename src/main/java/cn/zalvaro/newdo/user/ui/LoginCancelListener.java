/*
 * When a dialog is cancelled, dismisses it and asks the application to cancel all requests tagged
 * with LoginActivity.TAG.
 */
package cn.zalvaro.newdo.user.ui;

import android.content.DialogInterface;

import cn.zalvaro.newdo.MyApplication;

class LoginCancelListener implements DialogInterface.OnCancelListener {
        final LoginActivity activity;
        LoginCancelListener(LoginActivity activity) {
            this.activity = activity;
        }
        @Override
        public void onCancel(DialogInterface dialog) {
            dialog.dismiss();
            MyApplication.getInstance().cancelAll(LoginActivity.TAG);
        }
    }
