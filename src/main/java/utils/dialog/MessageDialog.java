package utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zalvaro.newdo.R;

/**
 * 统一的Alert效果样式
 * 
 */

public class MessageDialog extends Dialog {

	public MessageDialog(Context context, int theme) {
		super(context, theme);
	}

	public MessageDialog(Context context) {
		super(context);
	}

	/**
	 * Helper class for creating a custom dialog
	 */
	public static class Builder {

		Context context;
		/**
		 * These fields are package-visible so the button click listeners can reach the context and
		 * the callbacks.
		 */
		DialogInterface.OnClickListener positiveListener, negativeListener, neutralListener;

		private String title;
		private String message;
		private String positiveText;
		private String negativeText;
		private String neutralText;
		private View customView;

		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * Set the Dialog message from String
		 * 
		 * @param message
		 * @return
		 */
		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		/**
		 * Set the Dialog message from resource
		 * 
		 * @param message
		 * @return
		 */
		public Builder setMessage(int message) {
			// The resource text is cast to String.
			this.message = (String) context.getText(message);
			return this;
		}

		/**
		 * Set the Dialog title from resource
		 * 
		 * @param title
		 * @return
		 */
		public Builder setTitle(int title) {
			this.title = (String) context.getText(title);
			return this;
		}

		/**
		 * Set the Dialog title from String
		 * 
		 * @param title
		 * @return
		 */
		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		/**
		 * Set a custom content view for the Dialog. If a message is set, the
		 * contentView is not added to the Dialog...
		 * 
		 * @param v
		 * @return
		 */
		public Builder setView(View v) {
			this.customView = v;
			return this;
		}

		/**
		 * Set the positive button resource and it's listener
		 * 
		 * @param positiveButtonText
		 * @param listener
		 * @return
		 */
		public Builder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener) {
			this.positiveText = (String) context.getText(positiveButtonText);
			this.positiveListener = listener;
			return this;
		}

		public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
			this.positiveText = positiveButtonText;
			this.positiveListener = listener;
			return this;
		}

		/**
		 * Set the negative button resource and it's listener
		 * 
		 * @param negativeButtonText
		 * @param listener
		 * @return
		 */
		public Builder setNegativeButton(int negativeButtonText, DialogInterface.OnClickListener listener) {
			this.negativeText = (String) context.getText(negativeButtonText);
			this.negativeListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
			this.negativeText = negativeButtonText;
			this.negativeListener = listener;
			return this;
		}

		/**
		 * Set the neutral button resource and it's listener
		 * 
		 * @param neutralButtonText
		 * @param listener
		 * @return
		 */
		public Builder setNeutralButton(int neutralButtonText, DialogInterface.OnClickListener listener) {
			this.neutralText = (String) context.getText(neutralButtonText);
			this.neutralListener = listener;
			return this;
		}

		/**
		 * Set the neutral button text and it's listener
		 * 
		 * @param neutralButtonText
		 * @param listener
		 * @return
		 */
		public Builder setNeutralButton(String neutralButtonText, DialogInterface.OnClickListener listener) {
			this.neutralText = neutralButtonText;
			this.neutralListener = listener;
			return this;
		}

		/**
		 * Create the custom dialog
		 */
		@SuppressWarnings("deprecation")
		public MessageDialog create() {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final MessageDialog dialog = new MessageDialog(context, R.style.mAlertDialog);
			View view = inflater.inflate(R.layout.yck_diy_dialog_alter, null);
			// The same view is passed to setContentView again at the end.
			dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			// set title if not null, other wise hide title
			final TextView titleTextView = ((TextView) view.findViewById(R.id.title));
			// A null title hides the title view, but an empty one is still shown.
			if (title != null) {
				titleTextView.setText(title);
			} else {
				titleTextView.setVisibility(View.GONE);
			}

			// set the positive button if not null, otherwise hide
			if (positiveText != null) {
				((Button) view.findViewById(R.id.positiveButton)).setText(positiveText);
				// A button with text but no listener is shown, but tapping it does nothing and
				// does not close the dialog.
				if (positiveListener != null) {
					((Button) view.findViewById(R.id.positiveButton)).setOnClickListener(new PositiveClickListener(this, dialog));
				}
			} else {
				// The buttons are hidden independently, so any combination of the three can
				// appear.
				view.findViewById(R.id.positiveButton).setVisibility(View.GONE);
			}

			// set the negative button if not null, otherwise hide
			if (negativeText != null) {
				((Button) view.findViewById(R.id.negativeButton)).setText(negativeText);
				if (negativeListener != null) {
					((Button) view.findViewById(R.id.negativeButton)).setOnClickListener(new NegativeClickListener(this, dialog));
				}
			} else {
				view.findViewById(R.id.negativeButton).setVisibility(View.GONE);
			}

			// set the neutral button if not null, otherwise hide
			if (neutralText != null) {
				((Button) view.findViewById(R.id.neutralButton)).setText(neutralText);
				if (neutralListener != null) {
					((Button) view.findViewById(R.id.neutralButton)).setOnClickListener(new NeutralClickListener(this, dialog));
				}
			} else {
				view.findViewById(R.id.neutralButton).setVisibility(View.GONE);
			}

			// if none of 3 buttons are set, hide button bar
			if (positiveText == null && negativeText == null && neutralText == null) {
				// The whole button bar is hidden only when none of the three texts was set.
				view.findViewById(R.id.toolbar).setVisibility(View.GONE);
			}

			// set the content message if not null, otherwise use the custom content view
			if (message != null) {
				((TextView) view.findViewById(R.id.message)).setText(message);
			} else if (customView != null) {
				((LinearLayout) view.findViewById(R.id.content)).removeAllViews();
				((LinearLayout) view.findViewById(R.id.content)).addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			dialog.setContentView(view);
			// Back press and outside taps are both disabled here.
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			return dialog;
		}
	}
}
