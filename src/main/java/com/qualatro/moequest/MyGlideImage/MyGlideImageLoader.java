package com.qualatro.moequest.MyGlideImage;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yancy.gallerypick.inter.ImageLoader;

/**
 * The gallery picker's image loader: thumbnails through Glide.
 */
public class MyGlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, Context context, String path, ImageView imageView, int width, int height) {
        Glide.with(context).load(path).centerCrop().into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        // Glide trims its own memory cache.
    }
}
