package com.qualatro.moequest.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Saves a picture from the web into the phone's gallery (the Pictures folder).
 */
public class GlideDownloadImageUtil {

    /**
     * Downloads url through Glide's cache when subscribed, copies it to Pictures, lets the media
     * scanner know and emits the saved file's Uri.
     */
    public static Observable<Uri> saveImageToLocal(final Context context, final String url) {
        return Observable.fromCallable(new Callable<Uri>() {
            @Override
            public Uri call() throws Exception {
                File file = Glide.with(context).load(url)
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                dir.mkdirs();
                File dest = new File(dir, System.currentTimeMillis() + ".jpg");
                InputStream in = new FileInputStream(file);
                OutputStream out = new FileOutputStream(dest);
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                in.close();
                out.close();
                Uri uri = Uri.fromFile(dest);
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                return uri;
            }
        });
    }
}
