/*
 * Dismisses the owning BaseDialog whenever it is cancelled, by back press or an outside touch when
 * the dialog allows cancelling.
 */
package utils.dialog;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {

    final BaseDialog dialog;

    CancelListener(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialog.dismiss();
    }
}
