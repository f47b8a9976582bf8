/*
 * Resets a forgotten password using the phone number, a verification code and a new password.
 * Tapping the get-code text validates the phone and asks api.sendVerifyCode for a code. The
 * confirm button validates all three inputs, shows a loading dialog and calls api.resetPassword.
 * Replies go to GoBackPwCodeListener, GoBackPwResetListener and GoBackPwErrorListener, each built
 * with this activity. countDownTimer, countDownTask, the code text and the password field are
 * package-private, and the timer, if one was assigned, is cancelled in onDestroy.
 */
package cn.zalvaro.newdo.user.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.zalvaro.newdo.BaseActivity;
import cn.zalvaro.newdo.R;
import cn.zalvaro.newdo.user.utils.ClearEditText;

import com.android.volley.Response;

import org.json.JSONObject;

import utils.tools.PhoneUtils;
import utils.tools.RapidClickGuard;
import utils.tools.ViewUtils;

public class GoBackPwActivity extends BaseActivity implements View.OnClickListener {
    private ClearEditText phoneEdit;
    private ClearEditText codeEdit;
    ClearEditText passwordEdit;
    private Button leftButton;
    TextView getCodeText;
    private Button sureButton;

    private static final String TAG = GoBackPwActivity.class.getSimpleName();

    Response.Listener<JSONObject> codeSuccessListener = new GoBackPwCodeListener(this);
    Response.Listener<JSONObject> resetSuccessListener = new GoBackPwResetListener(this);
    Response.ErrorListener requestErrorListener = new GoBackPwErrorListener(this);

    /**
     * Stays null until something assigns it, and onDestroy cancels it only when it is set.
     */
    CountDownTimer countDownTimer = null;//计时器
    Runnable countDownTask = new GoBackPwTimerStarter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_back_pw);

        initViews();
    }

    private void initViews() {
        leftButton = (Button) findViewById(R.id.leftBtn);
        phoneEdit = (ClearEditText) findViewById(R.id.edit_login_phone);
        codeEdit = (ClearEditText) findViewById(R.id.verificationCode_edt);
        getCodeText = (TextView) findViewById(R.id.gain_text);
        passwordEdit = (ClearEditText) findViewById(R.id.edit_login_pw);
        sureButton = (Button) findViewById(R.id.Sure_Btn);

        leftButton.setOnClickListener(this);
        getCodeText.setOnClickListener(this);
        sureButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (RapidClickGuard.isRapidClick()) {
            return;
        }
        ViewUtils.hideSoftInput(GoBackPwActivity.this, v);
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                 break;

            case R.id.gain_text:
                String phone = phoneEdit.getText().toString().trim();
                if (checkPhone(phone)) {
                    api.sendVerifyCode(phone, "ZHJYPS",codeSuccessListener, requestErrorListener);
                }
                break;

            case R.id.Sure_Btn:
                String phone2 = phoneEdit.getText().toString().trim();
                String pwCode = codeEdit.getText().toString().trim();
                String newPw = passwordEdit.getText().toString().trim();

                if (checkInputs(phone2, pwCode, newPw)) {
                    showLoadingDialog(GoBackPwActivity.this);
                    // resetPassword takes the new password before the code, the reverse of the
                    // order in which the fields are read above.
                    api.resetPassword(phone2,newPw,pwCode,resetSuccessListener, requestErrorListener);
                }
                break;
        }
    }

    /**
     * 校验手机号
     *
     * @param phone 手机号
     * @return 是否合法
     */
    private boolean checkPhone(String phone) {
        // The phone was trimmed in onClick, so a phone made only of spaces is empty here and gets
        // the first toast.
        if (TextUtils.isEmpty(phone)) {
            showToast( "请输入手机号");
            return false;
        } else if (!PhoneUtils.isMobileNumber(phone)) {
            showToast("请输入正确11位手机号");
            return false;
        }
        return true;
    }

    /**
     * 校验输入参数
     *  @param phone    手机号
     * @param pwCode   验证码
     * @param newPw 密码
     */
    private boolean checkInputs(String phone, String pwCode, String newPw) {
        // The checks stop at the first failure and show a single toast. The inputs are already
        // trimmed, so a password of " 12345 " counts 5 characters and fails the length check,
        // while "123456" passes.
        if (TextUtils.isEmpty(phone)) {
            showToast( "请输入手机号");
        } else if (!PhoneUtils.isMobileNumber(phone)) {
            showToast( "请输入正确11位手机号");
        } else if (TextUtils.isEmpty(pwCode)) {
            showToast( "请输入验证码");
        } else if (newPw.length() < 6) {
            showToast( "请输入6位数字密码");
        } else if (TextUtils.isEmpty(newPw) && TextUtils.isEmpty(pwCode)) {
            showToast( "请输入验证码/密码");
        } else {
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and the finish callback once the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
