// Part of the stand-in for the GalleryPick library: this app's build can't have the real library.
// A headless activity that starts the system picker (ACTION_GET_CONTENT, image/*) and, on its
// result, copies each picked image into the app's cache dir and hands the file paths to the
// configured callback's onSuccess; onCancel when the user backs out, onError when no picker is
// there or an image can't be copied; onFinish last in every case. It then finishes.
package com.yancy.gallerypick.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class GalleryPickActivity extends Activity {

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a re-creation the picker is already open and its result comes to this instance.
        if (savedInstanceState != null) {
            return;
        }
        GalleryConfig config = GalleryPick.getInstance().getGalleryConfig();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (config != null && config.isMultiSelect()) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        try {
            startActivityForResult(intent, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            IHandlerCallBack callBack = callBack();
            if (callBack != null) {
                callBack.onError();
                callBack.onFinish();
            }
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        IHandlerCallBack callBack = callBack();
        List<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        if (callBack != null) {
            if (uris.isEmpty()) {
                callBack.onCancel();
            } else {
                try {
                    List<String> paths = new ArrayList<>();
                    for (int i = 0; i < uris.size(); i++) {
                        paths.add(toFilePath(uris.get(i), i));
                    }
                    callBack.onSuccess(paths);
                } catch (IOException e) {
                    callBack.onError();
                }
            }
            callBack.onFinish();
        }
        finish();
    }

    private IHandlerCallBack callBack() {
        GalleryConfig config = GalleryPick.getInstance().getGalleryConfig();
        return config == null ? null : config.getIHandlerCallBack();
    }

    // A file Uri is already a path; a content Uri is copied into <cache dir>/<filePath>/.
    private String toFilePath(Uri uri, int index) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        GalleryConfig config = GalleryPick.getInstance().getGalleryConfig();
        String folder = config == null || config.getFilePath() == null
                ? "" : config.getFilePath().replaceAll("^/+", "");
        File dir = folder.isEmpty() ? new File(getCacheDir(), "gallerypick") : new File(getCacheDir(), folder);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String extension = MimeTypeMap.getSingleton()
                .getExtensionFromMimeType(getContentResolver().getType(uri));
        if (extension == null) {
            extension = "jpg";
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + index + "." + extension);
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        return file.getAbsolutePath();
    }
}
