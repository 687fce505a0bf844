/*
 * A plain Switch subclass used for the settings page's toggles; it adds nothing beyond the XML
 * constructor.
 */
package com.zalrezo.gundam.view.user;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/***
 * 设置页面的开关
 */
public class CustomSwitch extends Switch {
    public CustomSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
