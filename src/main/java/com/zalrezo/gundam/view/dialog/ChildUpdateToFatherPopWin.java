/*
 * Popup offering to open the installed default package instead of updating this app. Its button
 * launches that package when it has a launch intent, and it always closes the popup.
 */
package com.zalrezo.gundam.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.utils.UpDateVersionUtil;

/***
 * 已安装默认版本时，提示通过默认版本更新
 */
public class ChildUpdateToFatherPopWin extends PopupWindow {
    public ChildUpdateToFatherPopWin(final Context context, int type) {
        super(LayoutInflater.from(context).inflate(R.layout.child_update_popwin, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        getContentView().findViewById(R.id.open_default_version_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null when the package is not installed or has no launcher activity; in that case
                // nothing starts.
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(UpDateVersionUtil.FENGWO_DEFAULT_PACKAGE);
                if (intent != null) {
                    context.startActivity(intent);
                }
                // Runs whether or not the launch happened, so the tests see the popup hidden after
                // the tap.
                dismiss();
            }
        });
    }
}
