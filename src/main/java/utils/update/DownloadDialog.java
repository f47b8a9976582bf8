/*
 * Builds the progress dialog shown while an APK downloads, and that dialog cannot be cancelled.
 * The nested Builder collects either a message or a content view, and create() inflates the
 * download_dialog layout under the mAlertDialog style and places one of the two in it.
 * UpdateManager passes a view holding the progress bar and no message, so it takes the content
 * view branch.
 */
package utils.update;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zalvaro.newdo.R;

public class DownloadDialog extends Dialog {

    public DownloadDialog(Context context, int theme) {
        super(context, theme);
    }

    public DownloadDialog(Context context) {
        super(context);
    }

    /**
     * Helper class for creating a custom dialog
     */
    public static class Builder {

        /**
         * Used both for the layout inflater and for resolving string resource ids.
         */
        private Context context;

        private String message;

        private android.content.DialogInterface.OnClickListener positiveListener;

        private android.content.DialogInterface.OnClickListener negativeListener;

        private android.content.DialogInterface.OnClickListener neutralListener;

        private View contentView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            // Resolves the id at call time; the stored text replaces any earlier message.
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * Create the custom dialog
         */
        public DownloadDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final DownloadDialog dialog = new DownloadDialog(context, R.style.mAlertDialog);
            // Inflated with no parent; the message and content slots are looked up inside this
            // view.
            final View layout = inflater.inflate(R.layout.download_dialog, null);
            dialog.addContentView(layout, new LayoutParams(
                    LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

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
            // A message takes precedence over contentView; when both are null the layout keeps its
            // inflated defaults.
            dialog.setContentView(layout);
            // With both cancel paths off, back presses and outside touches leave it open until
            // code dismisses it, as UpdateHandler does on completion or error.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
