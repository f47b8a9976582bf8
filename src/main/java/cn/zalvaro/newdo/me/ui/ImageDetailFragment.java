/*
 * Shows one image from a URL in a zoomable PhotoView. newInstance stores the URL in the fragment
 * arguments under "url", and onCreate reads it back. Keeping the URL in the arguments lets it
 * survive when the system recreates the fragment. onCreateView inflates the layout, loads the
 * image through the Universal Image Loader singleton and attaches a PhotoViewAttacher with a tap
 * listener. onActivityCreated then refreshes that attacher, so it depends on onCreateView having
 * run first.
 */
package cn.zalvaro.newdo.me.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.zalvaro.newdo.R;

import com.nostra13.universalimageloader.core.ImageLoader;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageDetailFragment extends Fragment  {
	private String imageUrl;
	private PhotoView photoView;
	private PhotoViewAttacher photoViewAttacher;

	public static ImageDetailFragment newInstance(String imageUrl) {
		final ImageDetailFragment f = new ImageDetailFragment();

		final Bundle args = new Bundle();
		args.putString("url", imageUrl);
		f.setArguments(args);

		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If the fragment was created without arguments, imageUrl stays null and is passed to the
		// loader as null.
		imageUrl = getArguments() != null ? getArguments().getString("url") : null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
		 photoView = (PhotoView) v.findViewById(R.id.image_view_img);
		 
		 
		 // These params only work under a RelativeLayout parent. They fill it and pin the view to
		 // its top right corner.
		 RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);  
		 params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);  
		 params.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);  
		 photoView.setLayoutParams(params);  
		ImageLoader.getInstance().displayImage(imageUrl,photoView);
		photoViewAttacher = new PhotoViewAttacher(photoView);

		photoViewAttacher.setOnPhotoTapListener(new ImageTapListener(this));
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Refreshes the attacher so it picks up the view's current image and size. It uses the
		// attacher created in onCreateView.
		photoViewAttacher.update();
	}
	 
}
