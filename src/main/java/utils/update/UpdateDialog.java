/*
 * Builds the update-prompt dialog from the update_dialog layout under the mAlertDialog style. The
 * nested Builder stores an optional title, a message or content view, and up to two buttons, each
 * given as text plus a DialogInterface listener. create() applies them and hides the title or any
 * button whose text is null. A button's view click goes through PositiveClickListener or
 * NegativeClickListener, which read the builder's package-private context and listeners and pass
 * this dialog and the button constant on. Back presses and outside touches cannot cancel the
 * result.
 */
package utils.update;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zalvaro.newdo.R;

public class UpdateDialog extends Dialog {

    public UpdateDialog(Context context, int theme) {
        super(context, theme);
    }

    public UpdateDialog(Context context) {
        super(context);
    }

    /**
     * Helper class for creating a custom dialog
     */
    public static class Builder {

        /**
         * Package-private because the click listeners use it to hide the soft keyboard.
         */
        Context context;

        private String message;

        /**
         * Null hides the title view in create().
         */
        private String title;

        /**
         * Null hides the positive button; with text but no listener the button shows but has no
         * click handler.
         */
        private String positiveText;

        private String negativeText;

        /**
         * Shown only when message is null; it replaces everything in the content container.
         */
        private View contentView;

        /**
         * Package-private so PositiveClickListener and NegativeClickListener can call these
         * listeners.
         */
        DialogInterface.OnClickListener positiveListener;

        DialogInterface.OnClickListener negativeListener;

        private DialogInterface.OnClickListener neutralListener;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * Sets the label and listener together; this overload resolves the label as a string
         * resource.
         */
        public Builder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveText = (String) context.getText(positiveButtonText);
            positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveText = positiveButtonText;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeText = (String) context.getText(negativeButtonText);
            negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeText = negativeButtonText;
            negativeListener = listener;
            return this;
        }


        /**
         * Create the custom dialog
         */
        public UpdateDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final UpdateDialog dialog = new UpdateDialog(context, R.style.mAlertDialog);
            // Inflated without a parent; all later lookups run inside this view before it becomes
            // the content.
            final View layout = inflater.inflate(R.layout.update_dialog, null);
            dialog.addContentView(layout, new LayoutParams(
                    LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
            //设置标题
            TextView titleTexView = (TextView) layout.findViewById(R.id.title);
            if (title != null) {
                titleTexView.setText(title);
            } else {
                titleTexView.setVisibility(View.GONE);
            }
            //正面按钮
            if (positiveText != null) {
                ((Button) layout.findViewById(R.id.positiveButton)).setText(positiveText);
                // Once attached, the wrapper reads the builder's listener at click time, so a
                // later setPositiveButton call changes what runs.
                if (positiveListener != null) {
                    ((Button) layout.findViewById(R.id.positiveButton))
                            .setOnClickListener(new PositiveClickListener(this, dialog));
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.positiveButton).setVisibility(
                        View.GONE);
            }
            //反面按钮
            if (negativeText != null) {
                ((Button) layout.findViewById(R.id.negativeButton)).setText(negativeText);
                // Same wiring as the positive button, reporting BUTTON_NEGATIVE.
                if (negativeListener != null) {
                    ((Button) layout.findViewById(R.id.negativeButton))
                            .setOnClickListener(new NegativeClickListener(this, dialog));
                }
            } else {
                // if no cancel button just set the visibility to GONE
                layout.findViewById(R.id.negativeButton).setVisibility(
                        View.GONE);
            }

            // set the dialog message
            if (message != null) {
                ((TextView) layout.findViewById(R.id.message)).setText(message);
            } else if (contentView != null) {
                // if no message set
                // add the contentView to the dialog body
                ((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content)).addView(contentView,
                        new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
            }
            // By this point the message takes precedence over contentView; with neither, the
            // layout keeps its inflated defaults.
            dialog.setContentView(layout);
            // Both cancel paths are off, so only a button listener that dismisses the dialog, or
            // other code, can close it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
