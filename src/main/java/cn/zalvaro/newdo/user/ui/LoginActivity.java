/*
 * Collects the phone number and password for login and routes the two text links: registration,
 * which receives the "first" and "details" extras read in onCreate, and password recovery. The
 * login button has its own LoginClickListener, which works with checkInput for validation. The
 * fields loginListener and loginErrorListener hold this activity's Volley callbacks, and each
 * loading dialog shown here gets a LoginCancelListener.
 */
package cn.zalvaro.newdo.user.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.zalvaro.newdo.BaseActivity;
import cn.zalvaro.newdo.R;
import cn.zalvaro.newdo.user.utils.ClearEditText;

import com.android.volley.Response;

import org.json.JSONObject;

import utils.UserSettings;
import utils.tools.PhoneUtils;
import utils.tools.RapidClickGuard;
import utils.tools.ViewUtils;

/**
 * Logs in with the phone number and the password. Screens that send a logged-out user here pass
 * "Flag" (return to them after the login), "first" and "details" (handed on to registration).
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    static final String TAG = LoginActivity.class.getSimpleName();

    ClearEditText phoneEdit;
    ClearEditText passwordEdit;
    UserSettings userSettings;
    String flag;
    private String firstExtra;
    private String detailsExtra;

    Response.Listener<JSONObject> loginListener = new LoginResponseListener(this);
    Response.ErrorListener loginErrorListener = new LoginErrorListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // userSettings refers to the same object as the inherited userSession; it is not a copy.
        userSettings = userSession;
        // Any of these three extras may be absent, leaving its field null; a null firstExtra or
        // detailsExtra is handed to RegisterActivity as null.
        flag = getIntent().getStringExtra("Flag");
        firstExtra = getIntent().getStringExtra("first");
        detailsExtra = getIntent().getStringExtra("details");

        phoneEdit = (ClearEditText) findViewById(R.id.edit_login_phone);
        passwordEdit = (ClearEditText) findViewById(R.id.edit_login_pw);
        ((Button) findViewById(R.id.login_Btn)).setOnClickListener(new LoginClickListener(this));
        ((TextView) findViewById(R.id.register_text)).setOnClickListener(this);
        ((TextView) findViewById(R.id.forget_pw_text)).setOnClickListener(this);
    }

    @Override
    public void showLoadingDialog(Context context) {
        super.showLoadingDialog(context);
        // The cancel listener is attached after the super call, so it goes on whatever
        // loadingDialog refers to once super.showLoadingDialog has returned.
        loadingDialog.setOnCancelListener(new LoginCancelListener(this));
    }

    @Override
    public void onClick(View v) {
        // A rapid repeat click is dropped before anything else, so the keyboard stays and no
        // second screen opens.
        if (RapidClickGuard.isRapidClick()) {
            return;
        }
        ViewUtils.hideSoftInput(LoginActivity.this, v);
        switch (v.getId()) {
            case R.id.register_text:
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                intent.putExtra("first", firstExtra);
                intent.putExtra("details", detailsExtra);
                startActivity(intent);
                break;

            case R.id.forget_pw_text:
                startActivity(new Intent(LoginActivity.this, GoBackPwActivity.class));
                break;
        }
    }

    /**
     * 校验手机号; LoginClickListener then checks the password's length.
     */
    boolean checkInput(String mobile, String password) {
        // Empty input fails first with its own toast, so a blank field never reaches
        // PhoneUtils.isMobileNumber; only a non-empty number passing that check returns true.
        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入手机号");
        } else if (!PhoneUtils.isMobileNumber(mobile)) {
            showToast("请输入正确11位手机号");
        } else {
            return true;
        }
        return false;
    }
}
