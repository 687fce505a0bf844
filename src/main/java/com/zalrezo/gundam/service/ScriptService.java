/*
 * A service that offers no binding and can open the root help URL from the string resources in a
 * viewer app.
 */
package com.zalrezo.gundam.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.zalrezo.gundam.R;

public class ScriptService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /***
     * 打开ROOT帮助页面
     */
    public void toRootHelp() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.root_help_url)));
        // A service has no task of its own, so this flag is needed to start an activity from it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
