/*
 * Checks a server for a newer app version and guides the user through download and install.
 * checkUpdate records the local version and sends the request. UpdateResponseListener then copies
 * the reply into this object and posts MSG_CHECK_UPDATE, and UpdateHandler answers by calling
 * compareVersions. A newer version opens UpdateDialog, whose buttons lead either to
 * showDownloadDialog, which runs a DownloadTask on DownloadExecutor's pool, or to
 * ExitClickListener. DownloadTask reports through the same handler, which moves progressBar,
 * dismisses progressDialog and calls installApk. The helper classes use this object's
 * package-private fields directly, and the two version strings are static, shared by all
 * instances.
 */
package utils.update;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.net.ApiClient;
import cn.zalvaro.newdo.MainActivity;
import cn.zalvaro.newdo.MyApplication;
import cn.zalvaro.newdo.R;

import com.android.volley.Response;

import java.io.File;

import org.json.JSONObject;

import utils.Logger;
import utils.VersionUtils;
import utils.tools.ToastUtils;

public class UpdateManager {

    /**
     * Used as the log tag and as the tag under which CancelListener cancels pending requests.
     */
    final static String TAG = UpdateManager.class.getSimpleName();

    public static final String versionKey = "tb_version";

    ApiClient requestSender;

    Context context;

    static String serverVersion;

    private static String localVersion;

    private static UpdateInfo updateInfo;

    DownloadDialog progressDialog;

    /**
     * Gates showToast: every toast routed there is shown only when the check was started manually.
     */
    private boolean manualCheck;

    boolean cancelled;

    /**
     * Handler message codes; download progress uses what 0, so none of these may be 0.
     */
    static final int MSG_CHECK_UPDATE = 1;

    static final int MSG_DOWNLOAD_ERROR = 2;

    static final int MSG_INSTALL = 3;

    /**
     * Handler() binds to the constructing thread's Looper, so an UpdateManager must be built on a
     * Looper thread, normally the main one, for these callbacks to reach UI code.
     */
    Handler handler = new UpdateHandler(this);

    ProgressBar progressBar;

    /**
     * title through version are filled by UpdateResponseListener, with "" for absent JSON fields.
     */
    String title;

    String content;

    String url;

    String type;

    String version;

    Response.Listener<JSONObject> successListener = new UpdateResponseListener(this);

    Response.ErrorListener errorListener = new ErrorResponseListener(this);

    Dialog loadingDialog = null;

    public UpdateManager(Context context) {
        this.context = context;
        requestSender = new ApiClient(context);
    }

    /**
     * @param manualCheck 是否手动检查更新.
     */
    public void checkUpdate(boolean manualCheck) {
        localVersion = VersionUtils.getVersionName(context);
        this.manualCheck = manualCheck;
        requestVersion();
    }

    //获取版本
    private void requestVersion() {
        requestSender.checkUpdate(successListener, errorListener);
    }

    /**
     * 检测软件更新
     */
    final void compareVersions() {
        // split takes a regular expression, so the dot is escaped; a bare "." would match every
        // character and leave no parts.
        String[] serverParts = serverVersion.split("\\.");
        String[] localParts = localVersion.split("\\.");
        int intServiceVersionName = 0;
        int intLocalVersionName = 0;
        // Compared segment by segment: the first segment that differs decides, a missing one counts as 0.
        for (int i = 0; intServiceVersionName == intLocalVersionName && i < Math.max(serverParts.length, localParts.length); i++) {
            // Example: server "1.10" against local "1.9" ties on 1, then 10 beats 9 and the loop
            // stops; "2.0" against "2" ends with 0 against 0, equal, so no update. A segment that
            // is not a decimal integer makes parseInt throw NumberFormatException.
            intServiceVersionName = i < serverParts.length ? Integer.parseInt(serverParts[i]) : 0;
            intLocalVersionName = i < localParts.length ? Integer.parseInt(localParts[i]) : 0;
        }
        Logger.error(TAG, "intServiceVersionName=" + intServiceVersionName);
        Logger.error(TAG, "intLocalVersionName=" + intLocalVersionName);
        if (intServiceVersionName > intLocalVersionName) {
            String apkUrl = url;
            String updateMessage = content;
            // The server sends line breaks as a literal backslash followed by n; they are turned
            // into real newlines.
            updateMessage = updateMessage.replace("\\n", "\n");
            // Only type "1" makes the update mandatory; "" from a missing field counts as
            // optional.
            boolean isMandatory = type.equals("1");
            showUpdateDialog(isMandatory, updateMessage, apkUrl);
        } else {
            if (manualCheck) {
                showToast("当前为最新版本");
            }
        }
    }

    /**
     * 显示版本更新通知对话框
     */
    private void showUpdateDialog(final boolean isMandatory, String updateMessage, final String apkUrl) {
        Logger.error(TAG, "isMandatory=" + isMandatory);
        Logger.error(TAG, "updateMessage=" + updateMessage);
        Logger.error(TAG, "apkUrl=" + apkUrl);
        UpdateDialog.Builder builder = new UpdateDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(updateMessage);
        builder.setPositiveButton("立即更新", new ApkDownloadClickListener(this, apkUrl));
        builder.setNegativeButton("以后再说", new ExitClickListener(this, isMandatory));
        builder.create().show();
    }


    //显示下载对话框
    final void showDownloadDialog(String apkUrl) {
        DownloadDialog.Builder builder = new DownloadDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.yck_progress, null);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // progressBar is assigned before downloadApk starts the task, which calls setMax on it.
        progressBar = (ProgressBar) v.findViewById(R.id.progress);
        builder.setContentView(v);
        progressDialog = builder.create();
        progressDialog.show();
        downloadApk(apkUrl);
    }

    private void cleanup() {
    }

    /**
     * @param apkUrl 下载路径.
     */
    private void downloadApk(String apkUrl) {
        // Ends with a separator because DownloadTask appends the file name directly; installApk
        // builds the same string.
        String savePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "NewdoJinfu" + File.separator;
        DownloadExecutor.getExecutor().execute(new DownloadTask(this, apkUrl, savePath));
    }

    /**
     * 安装APK内容
     */
    final void installApk() {
        String savePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "NewdoJinfu" + File.separator;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the context may not be an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File apkfile = new File(savePath + "NewdoJinfu.apk");
        intent.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
        context.startActivity(intent);
        // After launching the installer, a mandatory update also calls finishAll and finishes
        // MainActivity when that is the context.
        boolean isShutDown = type.equals("1");
        if (isShutDown && context instanceof MainActivity) {
            MyApplication.instance.finishAll();
            ((MainActivity) context).finish();
        }
    }

    final void showToast(String msg) {
        if (manualCheck)
            ToastUtils.makeText(context, msg, ToastUtils.LENGTH_LONG)
                    .setAnimationStyle(R.style.toast_anim).show();
    }

    /**
     * show加载
     */
    public void showLoading(Context context) {
        // The image's background must be an AnimationDrawable; its frame animation starts before
        // the dialog shows.
        View view = LayoutInflater.from(context).inflate(
                R.layout.yck_diy_dialog_loading, null);
        RelativeLayout layout = (RelativeLayout) view
                .findViewById(R.id.progress_dialog_bg_rl);
        ImageView loadingImage = (ImageView) view.findViewById(R.id.iv_circle);
        ((AnimationDrawable) loadingImage.getBackground()).start();
        loadingDialog = new Dialog(context, R.style.mAlertDialog);
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(layout,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
        loadingDialog.setOnCancelListener(new CancelListener(this));
        if (null != loadingDialog) {
            loadingDialog.show();
        }
    }

    /**
     * dismiss加载框.
     */
    public void dismissLoading() {
        // Does nothing if showLoading has never run, so response listeners can call it
        // unconditionally.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }
}
