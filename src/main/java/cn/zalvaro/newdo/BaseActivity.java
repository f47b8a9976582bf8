/*
 * Gives each screen a UserSettings session and an ApiClient built on itself, so its requests are
 * tagged with the screen's class name. It also offers a toast helper and one loading dialog at a
 * time. Cancelling that dialog (e.g. with back) cancels every queued request carrying the same
 * tag, while dismissing it leaves them running.
 */
package cn.zalvaro.newdo;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.net.ApiClient;
import utils.UserSettings;
import utils.tools.ToastUtils;

/**
 * The screens' base: the session, the server calls tagged with the screen's name, the toast and
 * the loading dialog, whose cancel cancels the screen's requests.
 */
public class BaseActivity extends AppCompatActivity {

    public UserSettings userSession;

    public ApiClient api;

    protected Dialog loadingDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both are set only here: subclasses must call super.onCreate before using userSession or
        // api, which are null until then.
        this.userSession = new UserSettings(this);
        this.api = new ApiClient(this);
    }

    public void showToast(String message) {
        ToastUtils.makeText(this, message, ToastUtils.LENGTH_LONG).setAnimationStyle(R.style.toast_anim).show();
    }

    public void showLoadingDialog(Context context) {
        // A load still pending gives way to this one, so its dialog is not left on screen.
        dismissLoadingDialog();
        View v = LayoutInflater.from(context).inflate(R.layout.yck_diy_dialog_loading, null);
        RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.progress_dialog_bg_rl);
        // The ring view's background must be an AnimationDrawable, or the cast that starts it
        // throws ClassCastException.
        ImageView loadingImage = (ImageView) v.findViewById(R.id.iv_circle);
        ((AnimationDrawable) loadingImage.getBackground()).start();
        this.loadingDialog = new Dialog(context, R.style.mAlertDialog);
        this.loadingDialog.setCancelable(true);
        this.loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        this.loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // This is the same tag ApiClient uses, since api was built with this activity; the
                // subclass's name is used, not BaseActivity's.
                MyApplication.getInstance().cancelAll(BaseActivity.this.getClass().getSimpleName());
            }
        });
        // A finishing activity gets the dialog built and stored but not shown.
        if (!this.isFinishing()) {
            this.loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        // The field keeps the old dialog after dismissing, so a later call dismisses that same
        // dialog again.
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
    }
}
