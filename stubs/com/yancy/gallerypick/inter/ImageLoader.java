// Stand-in for the GalleryPick library's image loader hook, written from how the app uses it: this
// app's build can't have the real library. The app's image loader implements it; this stand-in
// picks through the system picker, which shows its own thumbnails, so it never calls it.
package com.yancy.gallerypick.inter;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {

    void displayImage(Activity activity, Context context, String path, ImageView imageView,
                      int width, int height);

    void clearMemoryCache();
}
