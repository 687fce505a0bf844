/*
 * Shows one waiting popup at a time: a white-on-dark text box centered over the activity's window.
 * The popup is held in a shared singleton, so dismiss can close it from any caller.
 */
package com.zalrezo.gundam.manager;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/***
 * 等待弹窗
 */
public class PopupWindowManager {
    private static PopupWindowManager instance;
    private PopupWindow mPopupWindow;

    public static PopupWindowManager getInstance() {
        if (instance == null) {
            instance = new PopupWindowManager();
        }
        return instance;
    }

    /***
     * 在页面中间显示等待提示
     */
    public PopupWindow getWaitPopForCenter(Activity activity, String text, PopupWindow.OnDismissListener listener) {
        // Closes any popup still showing before building a new one, so two never stack.
        dismiss();
        TextView content = new TextView(activity);
        content.setText(text);
        content.setTextColor(Color.WHITE);
        // 0xCC000000 is black at about 80% opacity.
        content.setBackgroundColor(0xCC000000);
        content.setPadding(40, 40, 40, 40);
        mPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The listener runs whenever the popup closes, including when it closes through dismiss
        // below.
        mPopupWindow.setOnDismissListener(listener);
        mPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        return mPopupWindow;
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        // Cleared even when the popup was already hidden, so the next call starts fresh.
        mPopupWindow = null;
    }
}
