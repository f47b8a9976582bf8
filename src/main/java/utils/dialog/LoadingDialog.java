/*
 * Progress dialog showing an animated spinner drawable from a custom layout, which consumes every
 * touch and cannot be dismissed by touching outside.
 */
package utils.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;

import cn.zalvaro.newdo.R;

public class LoadingDialog extends ProgressDialog {
	private Context context;
    public LoadingDialog(Context context) {
		super(context);
		this.context=context;
	}

	ImageView spinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yck_diy_dialog_loading);
        spinner=(ImageView)findViewById(R.id.iv_circle);
		((AnimationDrawable) spinner.getBackground()).start();
        setCanceledOnTouchOutside(false);
    }
    
    @Override
	public boolean onTouchEvent(MotionEvent event) {
    	return true;
    }

	@Override
	public void show() {
		// super.show() runs onCreate on the first show, which assigns spinner, so it must come
		// before this; the animation is restarted on every show.
		super.show();
		spinner.clearAnimation();
		((AnimationDrawable) spinner.getBackground()).start();
	}
}
