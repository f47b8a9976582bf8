/*
 * Stand-in for the share SDK's WeChat callback screen (com.umeng.socialize, not served here): WeChat
 * starts it with the share's result; without WeChat it only closes.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
