/*
 * Closes the hosting activity when the user taps the photo that a PhotoView attacher shows inside
 * the given ImageDetailFragment.
 */
package cn.zalvaro.newdo.me.ui;

import android.view.View;

class ImageTapListener implements uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener {

    final ImageDetailFragment fragment;
    ImageTapListener(ImageDetailFragment fragment) { this.fragment = fragment; }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        fragment.getActivity().finish();
    }
}
