/*
 * Popup share board that sends a bitmap with a title, text and target link to one of four
 * platforms through Umeng's ShareAction. The constructor inflates the board, makes this window the
 * click handler for the four platform buttons and preloads a default image. onClick reads the
 * title, text, link and image fields when tapped, so setters must be called before a button is
 * pressed. Results go to a BitmapShareListener that toasts on the same context.
 */
package cn.zalvaro.newdo.umeng;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.zalvaro.newdo.R;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class BitmapSharePopupWindow extends PopupWindow implements View.OnClickListener {

    // 声明分享的接口
    private UMShareListener shareListener = new BitmapShareListener(this);
    private String text;
    private String targetUrl;
    private String title;
    private String imageUrl;
    private LayoutInflater inflater;
    /**
     * Bitmap sent with every share; it starts as the default resource and is replaced by
     * setImageResource.
     */
    UMImage image;

    /**
     * Must be an Activity, since onClick casts it for ShareAction; any other Context throws
     * ClassCastException on a tap.
     */
    Context context;

    public BitmapSharePopupWindow(Context context) {

        this.context = context;

        // 初始化视图
        inflater = LayoutInflater.from(context);
        // Decoded right away so a share has an image even if setImageResource is never called.
        image = new UMImage(this.context, BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.man));

        // Runs after inflater is assigned, which initView needs.
        initView(context);
    }

    /**
     * Decodes the resource at once, and each call replaces the image used by later shares.
     */
    public void setImageResource(int id) {
        image = new UMImage(context, BitmapFactory.decodeResource(context.getResources(), id));
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    private void initView(Context context) {
        // 加载 subwindow 视图
        View view = inflater.inflate(R.layout.me_custom_share_board, null);

        // All four buttons share this window's onClick, which tells them apart by view id.
        view.findViewById(R.id.wechat_circle).setOnClickListener(this);
        view.findViewById(R.id.wechat).setOnClickListener(this);
        view.findViewById(R.id.qq).setOnClickListener(this);
        view.findViewById(R.id.qzone).setOnClickListener(this);

        // 设置菜单视图
        setContentView(view);

        // 设置布局属性
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes key and touch focus while shown.
        setFocusable(true);
        // An empty BitmapDrawable gives the popup a background with no visible image.
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);

    }

    @Override
    public void onClick(View v) {

        // Every case builds a fresh ShareAction with the same title, text, image and link,
        // differing only in platform; any other id does nothing.
        switch (v.getId()) {
            case R.id.wechat_circle:

                // 朋友圈分享位图
                new ShareAction((Activity) context)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(shareListener)
                        .withTitle(title)
                        .withMedia(image)
                        .withText(text)
                        .withTargetUrl(targetUrl)
                        .share();
                break;

            case R.id.wechat:

                // 微信分享位图
                new ShareAction((Activity) context)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(shareListener)
                        .withTitle(title)
                        .withText(text)
                        .withMedia(image)
                        .withTargetUrl(targetUrl)
                        .share();
                break;

            case R.id.qq:

                // QQ分享位图
                new ShareAction((Activity) context)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(shareListener)
                        .withTitle(title)
                        .withText(text)
                        .withMedia(image)
                        .withTargetUrl(targetUrl)
                        .share();
                break;

            case R.id.qzone:
                // QQ空间分享位图
                new ShareAction((Activity) context)
                        .setPlatform(SHARE_MEDIA.QZONE)
                        .setCallback(shareListener)
                        .withText(text)
                        .withTitle(title)
                        .withMedia(image)
                        .withTargetUrl(targetUrl)
                        .share();
                break;
        }

    }

}
