/*
 * Builds the new-version alert from an UpdateInfo, with its version name in the title and its
 * content as the body. Only the positive button starts the given DownloadManager, which fetches
 * the package and hands it to the installer.
 */
package com.zalrezo.gundam.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.zalrezo.gundam.download.DownloadManager;
import com.zalrezo.gundam.model.UpdateInfo;

/***
 * 新版本提示，确定后下载
 */
public class UpdateDialog extends AlertDialog {
    public UpdateDialog(Context context, UpdateInfo info, final DownloadManager downloadManager) {
        super(context);
        setTitle("发现新版本 V" + info.getVersionName());
        setMessage(info.getContent());
        setButton(BUTTON_POSITIVE, "立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                downloadManager.startDownload();
            }
        });
        // A null listener lets this button close the dialog without downloading anything.
        setButton(BUTTON_NEGATIVE, "以后再说", (DialogInterface.OnClickListener) null);
    }
}
