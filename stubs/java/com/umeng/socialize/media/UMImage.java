/*
 * Stand-in for the share SDK's shared image (com.umeng.socialize, not served here): a bitmap or an image URL.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    final Object image;

    public UMImage(Context context, Bitmap bitmap) {
        this.image = bitmap;
    }

    public UMImage(Context context, String url) {
        this.image = url;
    }

    @Override
    public String toString() {
        return String.valueOf(image);
    }
}
