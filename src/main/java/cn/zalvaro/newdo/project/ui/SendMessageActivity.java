/*
 * Collects a free-text message for the stock code passed in and submits it. onCreate reads the
 * "StockCode" extra and wires the back and Sure buttons. Sure shows a loading dialog and passes
 * the code and the typed text to api.sendMessage, with SendMessageListener and
 * SendMessageErrorListener handling the reply.
 */
package cn.zalvaro.newdo.project.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.zalvaro.newdo.BaseActivity;
import cn.zalvaro.newdo.R;

import com.android.volley.Response;

import org.json.JSONObject;

import utils.tools.RapidClickGuard;
import utils.tools.ViewUtils;

public class SendMessageActivity extends BaseActivity implements android.view.View.OnClickListener {
    private Button sureButton;
    private Button leftButton;
    private EditText feedbackEdit;
    private String  stockCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_message);

        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, and that null is passed on to
        // sendMessage.
        stockCode = intent.getStringExtra("StockCode");

        initViews();

    }

    private void initViews(){
        sureButton = (Button)findViewById(R.id.Sure_Btn);
        leftButton = (Button)findViewById(R.id.leftBtn);

        feedbackEdit = (EditText)findViewById(R.id.edit_help_feedback);

        leftButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (!RapidClickGuard.isRapidClick()) {
            ViewUtils.hideSoftInput(this,v);
            switch (v.getId()) {

                case R.id.leftBtn:
                    finish();
                    break;
                case R.id.Sure_Btn:
                    sendMessage();
                    break;

            }
        }
    }

    private void sendMessage(){
        showLoadingDialog(this);

        // Surrounding whitespace is trimmed: "  hello " is sent as "hello".
        String messageText = feedbackEdit.getText().toString().trim();
        api.sendMessage(stockCode,messageText,responseListener,errorListener);
    }

    /**
     * Field initializers run when the activity object is constructed, before onCreate, so both
     * listeners exist before any click can send.
     */
    Response.Listener<JSONObject> responseListener = new SendMessageListener(this);
    Response.ErrorListener errorListener = new SendMessageErrorListener(this);
}
