/*
 * Takes messages from the Handler that ProjectMainActivity passes to its list adapter, sets the
 * follow flag of the item the message points at, and then redraws the list.
 */
package cn.zalvaro.newdo.project;

import android.os.Handler;
import android.os.Message;

/**
 * 项目处理回调
 */
class ProjectHandlerCallback implements Handler.Callback {

    final ProjectMainActivity activity;

    ProjectHandlerCallback(ProjectMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // msg.obj must be an Integer row index into items; what 0 marks it followed, 1 not.
        int position = (int) msg.obj;
        // Messages that arrive while items is empty are ignored, for example after a reload has
        // cleared the list; otherwise position must be below items.size().
        if (this.activity.items != null && this.activity.items.size() > 0) {
            // A what value other than 0 or 1 changes no item, but the list is still redrawn.
            switch (msg.what) {
                case 0:
                    this.activity.items.get(position).setFollowShown(false);
                    break;
                case 1:
                    this.activity.items.get(position).setFollowShown(true);
                    break;
            }
            this.activity.adapter.notifyDataSetChanged();
        }
        // Returning false means the Handler's own handleMessage also runs after this callback.
        return false;
    }


}
