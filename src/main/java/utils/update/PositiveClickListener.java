/*
 * Bridges the positive button's view click to the builder's DialogInterface listener: it hides the
 * soft keyboard for the clicked view, then calls positiveListener with the dialog and
 * BUTTON_POSITIVE.
 */
package utils.update;

import android.content.DialogInterface;
import android.view.View;

import utils.tools.ViewUtils;

class PositiveClickListener implements View.OnClickListener {

    final UpdateDialog.Builder builder;

    final UpdateDialog dialog;

    PositiveClickListener(UpdateDialog.Builder builder, UpdateDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ViewUtils.hideSoftInput(builder.context, v);
        builder.positiveListener.onClick(dialog,
                DialogInterface.BUTTON_POSITIVE);
    }
}
