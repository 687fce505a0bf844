/*
 * Shows a help panel as a separate floating window attached straight to the WindowManager.
 * addInWindowManager builds the window parameters and adds the view. Tapping desktop_root_right
 * asks the owning ScriptService to open root help, then takes the panel down through removeFloat.
 */
package com.zalrezo.gundam.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.service.ScriptService;
import com.zalrezo.util.ScreenUtil;

public class DesktopRootHelpView extends RelativeLayout implements View.OnClickListener {


    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mParams;


    public DesktopRootHelpView(Context context) {
        super(context);
        init();
    }

    public DesktopRootHelpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Inflates into this layout itself, so the inflated children become children of this view and
     * findViewById can find them.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.desktop_root_help_view, this);
        TextView rightTV = (TextView) findViewById(R.id.desktop_root_right);
        rightTV.setOnClickListener(this);
    }

    /**
     * 添加到WindowManager窗口中
     *
     */
    public void addInWindowManager() {
        try {
            mParams = new WindowManager.LayoutParams();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                // 设置window type
                mParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else {
                mParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            }
            // The window is not focusable, so key input stays with the window beneath. It is not
            // touch modal, so touches outside the panel pass to the windows behind it.
            mParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            // 设置图片格式
            mParams.format = PixelFormat.RGBA_8888;
            mParams.gravity = Gravity.LEFT | Gravity.TOP;
            // With LEFT|TOP gravity, these offsets put the panel's origin at the full screen width
            // and height, for example 1080 and 1920 on a screen of that size.
            mParams.x = ScreenUtil.getCurrentScreenWidth(getContext());
            mParams.y = ScreenUtil.getCurrentScreenHeight(getContext());
            mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // 获取WindowManager服务
            mWindowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            // Any exception while adding is caught and only printed, so the panel can fail to
            // appear without any other sign.
            mWindowManager.addView(this, mParams);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeFloat() {
        try {
            // Fetched again rather than reusing mWindowManager, so removal also works when
            // addInWindowManager never ran. Removing a view that is not attached throws, and that
            // is caught here.
            mWindowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            mWindowManager.removeView(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.desktop_root_right:
                // The view must have been created with a ScriptService as its context; otherwise
                // this cast throws a ClassCastException that nothing here catches.
                ScriptService context = (ScriptService)getContext();
                context.toRootHelp();
                removeFloat();
                break;
        }
    }
}
