/*
 * Downloads the file at url into the folder path on a new thread, then opens the system installer
 * on it from the main thread. A failed download only prints the error and shows nothing.
 */
package com.zalrezo.gundam.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/***
 * 下载安装包到指定目录，完成后交给系统安装
 */
public class DownloadManager {
    private Context context;
    private String path;
    private String url;

    public DownloadManager(Context context, String path, String url) {
        this.context = context;
        this.path = path;
        this.url = url;
    }

    public void startDownload() {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                final File apk = new File(path, url.substring(url.lastIndexOf('/') + 1));
                // Creates the folder on first use; if a file of the same name exists, the output
                // stream overwrites it.
                apk.getParentFile().mkdirs();
                try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Returning here skips the installer, so a partial file can stay on disk.
                    return;
                }
                // Posted to the main looper, which runs it only after the try block has written
                // and closed the file.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                        // Needed to start an activity from a context that is not an Activity, such
                        // as the Application.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
            }
        }.start();
    }
}
