/*
 * Handles the login button. It trims the phone and password fields and lets the activity validate
 * them. It rejects passwords shorter than six characters. Only then does it show a loading dialog
 * and send the login request, whose results go to the activity's success and error listeners.
 */
package cn.zalvaro.newdo.user.ui;

import android.view.View;

import app.net.ApiClient;

class LoginClickListener implements View.OnClickListener {
        final LoginActivity activity;
        LoginClickListener(LoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            String mobile = activity.phoneEdit.getText().toString().trim();
            String password = activity.passwordEdit.getText().toString().trim();
            if (activity.checkInput(mobile, password)) {
                //密码至少6位数字
                if(password.length() < 6){
                    activity.showToast("请输入6位数字密码");
                    return;
                }

                //请求登录 （不需验证码）
                ApiClient apiClient = new ApiClient(activity);
                // The dialog is shown before sending; both result listeners dismiss it.
                activity.showLoadingDialog(activity);
                apiClient.login(mobile, password, activity.loginListener, activity.loginErrorListener);
            }
        }
    }
