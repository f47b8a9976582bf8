package utils.update;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {

    final UpdateManager manager;

    UpdateHandler(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        if (1 == msg.what) {
            manager.compareVersions();
        } else if (2 == msg.what) {
            manager.progressDialog.dismiss();
            manager.showToast("下载软件包异常");
        } else if (3 == msg.what) {
            manager.progressDialog.dismiss();
            manager.installApk();
        } else {
            // any other value is the number of bytes downloaded so far
            manager.progressBar.setProgress(msg.what);
        }
    }
}
