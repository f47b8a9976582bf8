/*
 * Forwards neutral-button clicks to the Builder's listener as BUTTON_NEUTRAL after hiding the soft
 * keyboard; the dialog is not dismissed here.
 */
package utils.dialog;

import android.app.Dialog;
import android.view.View;

class NeutralClickListener implements View.OnClickListener {
    final MessageDialog.Builder builder;
    final MessageDialog dialog;

    NeutralClickListener(MessageDialog.Builder builder, MessageDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        utils.tools.ViewUtils.hideSoftInput(builder.context, view);
        builder.neutralListener.onClick(dialog, Dialog.BUTTON_NEUTRAL);
    }
}
