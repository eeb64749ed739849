/*
 * Queues an apk download with DownloadManager into the app's external Downloads folder. It then
 * registers a one-time receiver that waits for that download's completion broadcast and opens the
 * package installer on the file. The application context holds the receiver, so it keeps working
 * after the calling screen closes.
 */
package com.qualatro.moequest.versionUpdate;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

/**
 * Downloads an apk through the system's DownloadManager and opens the installer when it is done.
 */
public class DownloadAppUtils {

    public static void downloadForAutoInstall(Context context, String url, String fileName, String title) {
        final Context appContext = context.getApplicationContext();
        final DownloadManager downloadManager = (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(appContext, Environment.DIRECTORY_DOWNLOADS, fileName);
        final long downloadId = downloadManager.enqueue(request);

        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Completion broadcasts arrive for every finished download, so other ids are
                // ignored; -1 is the fallback when the extra is absent.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                    return;
                }
                // Unregistering on the first match makes the install step run at most once per
                // call.
                appContext.unregisterReceiver(this);
                // This is null when the download did not succeed, and then nothing is opened.
                Uri apk = downloadManager.getUriForDownloadedFile(downloadId);
                if (apk != null) {
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setDataAndType(apk, "application/vnd.android.package-archive");
                    // The read grant lets the installer open the returned content Uri.
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    appContext.startActivity(install);
                }
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // From Android 13 on, a receiver is registered with an explicit export flag, because the
        // completion broadcast comes from outside the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            appContext.registerReceiver(receiver, filter);
        }
    }
}
