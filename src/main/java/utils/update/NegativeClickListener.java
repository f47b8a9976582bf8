/*
 * Bridges the negative button's view click to the builder's DialogInterface listener: it hides the
 * soft keyboard for the clicked view, then calls negativeListener with the dialog and
 * BUTTON_NEGATIVE.
 */
package utils.update;

import android.content.DialogInterface;
import android.view.View;

import utils.tools.ViewUtils;

class NegativeClickListener implements View.OnClickListener {

    final UpdateDialog.Builder builder;

    final UpdateDialog dialog;

    NegativeClickListener(UpdateDialog.Builder builder, UpdateDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ViewUtils.hideSoftInput(builder.context, v);
        builder.negativeListener.onClick(dialog,
                DialogInterface.BUTTON_NEGATIVE);
    }
}
