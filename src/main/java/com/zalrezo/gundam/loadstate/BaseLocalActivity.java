package com.zalrezo.gundam.loadstate;

import com.actionbarsherlock.app.SherlockActivity;

/***
 * 应用内页面的基类
 */
public class BaseLocalActivity extends SherlockActivity {
}
