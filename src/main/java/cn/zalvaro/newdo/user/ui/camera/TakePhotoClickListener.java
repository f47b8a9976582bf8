/*
 * Passes a click straight to the activity's takePhoto method and keeps no state of its own.
 */
package cn.zalvaro.newdo.user.ui.camera;

import android.view.View;

/**
 * @ClassName TakePhotoClickListener
 */
class TakePhotoClickListener implements View.OnClickListener
{
	
	final RectCameraActivity activity;
	
	TakePhotoClickListener(RectCameraActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View view)
	{
		
		activity.takePhoto();
	}
}
