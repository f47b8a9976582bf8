/*
 * Hides the soft keyboard when the dialog's root layout is tapped, asking the input method manager
 * through the dialog's context and the tapped view's window token.
 */
package utils.dialog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardListener implements View.OnClickListener {

    final BaseDialog dialog;

    HideKeyboardListener(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        InputMethodManager imm = (InputMethodManager) dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
