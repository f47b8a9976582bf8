/*
 * Dialog with a title, one text field and confirm and cancel buttons; confirm hands the typed text
 * to a callback and cancel dismisses. Title and hint are stored by their setters and applied only
 * when createContentView builds the view during onCreate.
 */
package utils.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.zalvaro.newdo.R;
import cn.zalvaro.newdo.user.utils.ClearEditText;

public class InputDialog extends BaseDialog {

    private ClearEditText inputEdit;
    private TextView titleView;
    private Button confirmButton, cancelButton;
    private InputCallback callback;
    private String title, hint;

    public InputDialog(Context context, int dialogStyle, int gravity, int animationRes, double widthRatio, boolean cancelable) {
        // Forwards its arguments reordered to match BaseDialog's constructor.
        super(context, dialogStyle, animationRes, gravity, cancelable, widthRatio);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_dialog_input_confirm:

                String input = inputEdit.getText().toString();

                // Confirm does not dismiss; the callback decides. setCallback must have been
                // called before the button is pressed.
                callback.onInput(input);
                break;
            case R.id.btn_dialog_input_cancel:
                dismiss();
                break;
        }
    }

    @Override
    protected View createContentView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_input, null, false);
        inputEdit = (ClearEditText) contentView.findViewById(R.id.edit_dialog_input);
        titleView = (TextView) contentView.findViewById(R.id.text_dialog_input_title);
        confirmButton = (Button) contentView.findViewById(R.id.btn_dialog_input_confirm);
        cancelButton = (Button) contentView.findViewById(R.id.btn_dialog_input_cancel);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Title and hint must be set before the first show, as they are read only here; later
        // setter calls change nothing on screen.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(hint)) {
            inputEdit.setHint(hint);
        }
        return contentView;
    }

    public void setTitle(String title) {
        // Null or empty titles are ignored and keep the previous value; setHint behaves the same
        // way.
        if (!TextUtils.isEmpty(title)) {
            this.title = title;
        }
    }

    public void setHint(String hint) {
        if (!TextUtils.isEmpty(hint)) {
            this.hint = hint;
        }
    }

    public void setCallback(InputCallback callback) {
        this.callback = callback;
    }

    public interface InputCallback {
        void onInput(String input);
    }
}
