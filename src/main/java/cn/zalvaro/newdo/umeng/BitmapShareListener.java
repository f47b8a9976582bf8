/*
 * Share callback for BitmapSharePopupWindow that reports each outcome as a short toast on the
 * popup's context. A success on WEIXIN_CIRCLE, WEIXIN, QQ or QZONE shows only the platform name
 * and a space, and any other platform adds a success message. Errors and cancels add a failure or
 * a cancel message.
 */
package cn.zalvaro.newdo.umeng;

import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.Log;

class BitmapShareListener implements UMShareListener {
    final BitmapSharePopupWindow owner;

    BitmapShareListener(BitmapSharePopupWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        Log.d("plat", "platform" + platform);
        // Matching uses the enum constant names as strings.
        if (platform.name().equals("WEIXIN_CIRCLE")) {
            Toast.makeText(owner.context, platform + " ", Toast.LENGTH_SHORT).show();
        } else if (platform.name().equals("WEIXIN")) {
            Toast.makeText(owner.context, platform + " ", Toast.LENGTH_SHORT).show();
        } else if (platform.name().equals("QQ")) {
            Toast.makeText(owner.context, platform + " ", Toast.LENGTH_SHORT).show();
        } else if (platform.name().equals("QZONE")) {
            Toast.makeText(owner.context, platform + " ", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(owner.context, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        Toast.makeText(owner.context, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(owner.context, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
    }
}
