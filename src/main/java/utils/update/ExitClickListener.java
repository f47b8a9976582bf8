/*
 * Negative-button handler of the update dialog: it always dismisses the dialog, and for a
 * mandatory update whose context is MainActivity it also calls finishAll on the application and
 * finishes that activity.
 */
package utils.update;

import android.content.DialogInterface;

import cn.zalvaro.newdo.MainActivity;
import cn.zalvaro.newdo.MyApplication;

class ExitClickListener implements DialogInterface.OnClickListener {

    final UpdateManager manager;

    final boolean mandatory;

    ExitClickListener(UpdateManager manager, boolean mandatory) {
        this.manager = manager;
        this.mandatory = mandatory;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (mandatory && manager.context instanceof MainActivity) {
            MyApplication.instance.finishAll();
            ((MainActivity) manager.context).finish();
        }
    }
}
