/*
 * Adds nothing to Umeng's WXCallbackActivity and inherits all its WeChat callback handling.
 */
package cn.zalvaro.newdo.umeng;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
