/*
 * The banner library calls displayImage for each picture, and Glide loads whatever path holds into
 * the given view.
 */
package com.zaldevia.beauty.lalala.utils;

import android.content.Context;
import android.widget.ImageView;

import com.zaldevia.beauty.R;
import com.zaldevia.beauty.myapp.customview.GlideApp;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads each banner picture with Glide.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // CENTER_CROP fills the whole banner and trims the edges that do not fit. The placeholder
        // shows until the picture arrives.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideApp.with(context).load(path).placeholder(R.drawable.zhanwei).into(imageView);
    }
}
