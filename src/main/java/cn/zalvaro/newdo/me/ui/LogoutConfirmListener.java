/*
 * Handles confirmation of logout from the profile screen. It clears the stored user, sends the
 * logout notice and closes the dialog. It then returns to MainActivity, clears the app caches and
 * finishes the profile activity.
 */
package cn.zalvaro.newdo.me.ui;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zalvaro.newdo.MainActivity;

import utils.tools.CacheUtils;
import utils.tools.SessionUtils;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final MyProfileActivity activity;

    LogoutConfirmListener(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The user is cleared before SessionUtils.sendLoginOut is called.
        activity.userSession.clearUser();
        SessionUtils.sendLoginOut(activity);
        dialog.dismiss();
        Intent intent = new Intent(activity, MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP: an existing MainActivity is reused and every
        // screen above it is closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // MainActivity is started before the caches are cleared and before this activity finishes.
        activity.startActivity(intent);
        activity.userSession.clearUser();
        CacheUtils.clearAppCache(activity);
        CacheUtils.clearAllCaches(activity, new String[0]);
        // Finishing removes the profile screen, so Back after logout cannot return to it.
        activity.finish();
    }
}
