package com.zalrezo.gundam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.UpdateInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private final MyValues values = MyValues.getInstance();

    private static SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static void logIn(String userId) {
        SharepreferenceUtils.setSharePreferencesToString("LOGIN_USER_ID", userId);
        LoginManager.getInstance().readLoginInfo();
    }

    private static String text(SettingActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Switch switchOf(SettingActivity activity, int id) {
        return (Switch) activity.findViewById(id);
    }

    @Test
    public void opensWithVersionLoginStateAndStoredSwitches() {
        SharepreferenceUtils.setSharePreferencesToBoolean(values.CS_NIGHT_MESSAGE, false);
        SharepreferenceUtils.setSharePreferencesToBoolean(values.CS_CALL_STOP_SCTIPT, true);
        SettingActivity activity = open();

        assertFalse(activity.getActionBar().isShowing());
        assertEquals("当前版本：V1.0", text(activity, R.id.version_tx));
        assertEquals("登录", text(activity, R.id.quick_btn));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.new_version).getVisibility());
        assertTrue(switchOf(activity, R.id.message_tween_swc).isChecked());
        assertFalse(switchOf(activity, R.id.message_tween_nonight_swc).isChecked());
        assertTrue(switchOf(activity, R.id.cs_call_stop_script).isChecked());
    }
}
