/*
 * Stand-in for the share SDK's ShareAction (com.umeng.socialize, not served here; sharing to WeChat
 * and QQ needs their apps and keys). It logs what would be shared and reports the share to the
 * callback as done.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;

public class ShareAction {

    final Activity activity;
    SHARE_MEDIA platform;
    UMShareListener callback;
    String title, text, targetUrl;
    UMImage media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public void share() {
        Log.d("share", platform + " " + title + " | " + text + " | " + media + " | " + targetUrl);
        if (callback != null) {
            callback.onResult(platform);
        }
    }
}
