// Stand-in for the GalleryPick library's entry point, written from how the app calls it: this
// app's build can't have the real library. open() tells the callback onStart and starts
// GalleryPickActivity, which lets the user pick through the system picker and reports the result
// to the same callback.
package com.yancy.gallerypick.config;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.yancy.gallerypick.activity.GalleryPickActivity;

public final class GalleryPick {

    private static final GalleryPick INSTANCE = new GalleryPick();

    private GalleryConfig galleryConfig;

    private GalleryPick() {
    }

    public static GalleryPick getInstance() {
        return INSTANCE;
    }

    public GalleryPick setGalleryConfig(GalleryConfig galleryConfig) {
        this.galleryConfig = galleryConfig;
        return this;
    }

    public GalleryConfig getGalleryConfig() {
        return galleryConfig;
    }

    // Without a config or a callback nobody would hear the result, so nothing is opened.
    public void open(Activity activity) {
        if (galleryConfig == null || galleryConfig.getIHandlerCallBack() == null) {
            Log.e("GalleryPick", "open: no GalleryConfig with an IHandlerCallBack was set");
            return;
        }
        galleryConfig.getIHandlerCallBack().onStart();
        activity.startActivity(new Intent(activity, GalleryPickActivity.class));
    }
}
