/*
 * A bottom sheet on BaseDialog whose content view makes the dialog itself the click listener of
 * three items. onClick closes the dialog first, then reports album or camera to the IndexCallback
 * given to the constructor.
 */
package cn.zalvaro.newdo.user.utils.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.zalvaro.newdo.R;
import utils.dialog.BaseDialog;

/**
 * The photo source sheet: 相册 calls back with 0, 拍照 with 1, 取消 only closes.
 */
public class BottomDialog extends BaseDialog {

    public interface IndexCallback {
        void onIndexSelected(int index);
    }

    /**
     * Required, since onClick calls it without a null check.
     */
    final IndexCallback callback;

    public BottomDialog(Context context, int dialogStyle, int animationRes, int gravity, boolean cancelable,
                        double widthRatio, IndexCallback callback) {
        super(context, dialogStyle, animationRes, gravity, cancelable, widthRatio);
        this.callback = callback;
    }

    @Override
    protected View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom, null);
        view.findViewById(R.id.photo_album).setOnClickListener(this);
        view.findViewById(R.id.photo_camera).setOnClickListener(this);
        view.findViewById(R.id.photo_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Dismissed for any of the three items, before the callback runs.
        dismiss();
        // Any other id, such as the cancel item, sends no callback.
        if (v.getId() == R.id.photo_album) {
            callback.onIndexSelected(0);
        } else if (v.getId() == R.id.photo_camera) {
            callback.onIndexSelected(1);
        }
    }
}
