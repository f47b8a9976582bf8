/*
 * Runs registration as two requests. Tapping the code text validates the phone and asks
 * api.sendVerifyCode for an SMS code, answered through codeListener; the confirm button validates
 * phone, code and password and calls api.register, answered through registerListener. Both
 * requests share errorListener. handler, countDownTimer and countdownRunnable belong to the code
 * countdown, and onDestroy cancels the timer.
 */
package cn.zalvaro.newdo.user.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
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

/**
 * Registers with the phone number, an SMS verification code and a password, then opens the
 * business card screen with the "first"/"details" extras the login screen passed on.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private ClearEditText phoneEdit;
    private ClearEditText codeEdit;
    ClearEditText passwordEdit;
    TextView getCodeText;
    String firstExtra;
    String detailsExtra;

    Response.Listener<JSONObject> codeListener = new RegisterCodeResponseListener(this);
    Response.Listener<JSONObject> registerListener = new RegisterResponseListener(this);
    Response.ErrorListener errorListener = new RegisterErrorListener(this);

    Handler handler = new Handler();
    /**
     * Stays null until a countdown creates a timer; onDestroy checks for null before cancelling.
     */
    CountDownTimer countDownTimer = null;//计时器
    Runnable countdownRunnable = new RegisterCodeStarter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        firstExtra = getIntent().getStringExtra("first");
        detailsExtra = getIntent().getStringExtra("details");

        phoneEdit = (ClearEditText) findViewById(R.id.edit_login_phone);
        codeEdit = (ClearEditText) findViewById(R.id.verificationCode_edt);
        getCodeText = (TextView) findViewById(R.id.gain_text);
        passwordEdit = (ClearEditText) findViewById(R.id.edit_login_pw);
        findViewById(R.id.leftBtn).setOnClickListener(this);
        getCodeText.setOnClickListener(this);
        ((Button) findViewById(R.id.Sure_Btn)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (RapidClickGuard.isRapidClick()) {
            return;
        }
        ViewUtils.hideSoftInput(RegisterActivity.this, v);
        // The phone is read before the switch, so even the back button reads it, though only the
        // two request branches use it.
        String phone = phoneEdit.getText().toString().trim();
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;

            case R.id.gain_text:
                if (checkPhone(phone)) {
                    // No loading dialog is shown for the code request, unlike the register request
                    // below.
                    api.sendVerifyCode(phone, "ZC", codeListener, errorListener);
                }
                break;

            case R.id.Sure_Btn:
                String code = codeEdit.getText().toString().trim();
                String password = passwordEdit.getText().toString().trim();
                // checkPhone has already shown its own toast, so a failed phone check only leaves
                // the switch.
                if (!checkPhone(phone)) {
                    break;
                } else if (TextUtils.isEmpty(code)) {
                    showToast("请输入验证码");
                } else if (password.length() < 6) {
                    showToast("请输入6位数字密码");
                } else {
                    // The dialog is shown just before the request so it covers the whole call.
                    showLoadingDialog(RegisterActivity.this);
                    api.register(phone, code, password, registerListener, errorListener);
                }
                break;
        }
    }

    /**
     * 校验手机号
     */
    private boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return false;
        } else if (!PhoneUtils.isMobileNumber(phone)) {
            showToast("请输入正确11位手机号");
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a countdown that is still running, so it does not go on ticking after
        // the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
