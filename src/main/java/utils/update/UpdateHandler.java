package utils.update;

import android.os.Handler;
import android.os.Message;

import cn.zalvaro.newdo.R;
import utils.tools.ToastUtils;

class UpdateHandler extends Handler {

    final UpdateManager manager;

    UpdateHandler(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        if (UpdateManager.MSG_CHECK_UPDATE == msg.what) {
            manager.compareVersions();
        } else if (UpdateManager.MSG_DOWNLOAD_ERROR == msg.what) {
            manager.progressDialog.dismiss();
            // The user asked for the download, so its failure is told after an automatic check too.
            ToastUtils.makeText(manager.context, "下载软件包异常", ToastUtils.LENGTH_LONG)
                    .setAnimationStyle(R.style.toast_anim).show();
        } else if (UpdateManager.MSG_INSTALL == msg.what) {
            manager.progressDialog.dismiss();
            manager.installApk();
        } else {
            // any other message carries the number of bytes downloaded so far in arg1
            manager.progressBar.setProgress(msg.arg1);
        }
    }
}
