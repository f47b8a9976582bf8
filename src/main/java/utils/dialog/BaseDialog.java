/*
 * Base for custom dialogs: a subclass supplies its view through createContentView, which runs in
 * onCreate, and this class then sizes, positions and animates the window. Each instance also gets
 * its own UserSettings and ApiClient built from the context.
 */
package utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import app.net.ApiClient;
import cn.zalvaro.newdo.R;
import utils.UserSettings;

public abstract class BaseDialog extends Dialog implements View.OnClickListener {
    protected Context context;
    protected UserSettings settings;
    protected ApiClient apiClient;
    private LinearLayout rootLayout;
    private int animationRes;
    private int gravity;
    private boolean cancelable = true;
    protected double widthRatio;

    /**
     * Note the parameter order, animation before gravity and cancelable before widthRatio;
     * subclasses reorder their own arguments when forwarding.
     */
    public BaseDialog(Context context, int dialogStyle, int animationRes, int gravity, boolean cancelable, double widthRatio) {
        super(context, dialogStyle);
        this.context = context;
        this.animationRes = animationRes;
        this.gravity = gravity;
        this.cancelable = cancelable;
        this.widthRatio = widthRatio;
        settings = new UserSettings(context);
        apiClient = new ApiClient(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = this.createContentView();
        applyWindow(contentView);
    }

    protected abstract View createContentView();

    private void applyWindow(View contentView) {
        // The content must be set before the root layout lookup and before the window attributes
        // are changed.
        setContentView(contentView);
        bindRootLayout(contentView);
        setCanceledOnTouchOutside(cancelable);
        setCancelable(cancelable);
        Window window = getWindow();
        // -1 means no custom animation, leaving the theme's default.
        if (-1 != animationRes) {
            window.setWindowAnimations(animationRes);
        }

        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(gravity);
        params.dimAmount = 0.5F;
        // Width is a fraction of the display width, e.g. 1080 px times 0.8 gives 864 px.
        params.width = (int) (getWindow().getWindowManager().getDefaultDisplay().getWidth() * widthRatio);
        window.setAttributes(params);
        setOnCancelListener(new CancelListener(this));
    }

    private void bindRootLayout(View contentView) {
        // The root layout is optional; when present, tapping it hides the soft keyboard.
        rootLayout = (LinearLayout) contentView.findViewById(R.id.rootLayout);
        if (rootLayout != null) {
            rootLayout.setOnClickListener(new HideKeyboardListener(this));
        }
    }
}
