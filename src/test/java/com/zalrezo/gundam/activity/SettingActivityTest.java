/*
 * Drives the settings page under Robolectric, checking its opening state from stored preferences
 * and login, the back ripple, the message switches and their rules, and the exit and feedback
 * rows. Login is set by writing the preference key that LoginManager reads and then rereading it.
 * Time-based behavior is checked by advancing the main looper.
 */
package com.zalrezo.gundam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Preference keys come from this shared instance, so the test and the page use the same
     * strings.
     */
    private final MyValues values = MyValues.getInstance();

    private static SettingActivity open() {
        // setup runs create, start and resume, so views and switches are filled in before any
        // assertion.
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static void logIn(String userId) {
        SharepreferenceUtils.setSharePreferencesToString("LOGIN_USER_ID", userId);
        // Needed because LoginManager caches the id and reads preferences only here.
        LoginManager.getInstance().readLoginInfo();
    }

    private static String text(SettingActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Switch switchOf(SettingActivity activity, int id) {
        return (Switch) activity.findViewById(id);
    }

    /**
     * Night messages off and call-stop on are stored before opening; the all-messages switch has
     * nothing stored and shows as checked.
     */
    @Test
    public void opensWithVersionLoginStateAndStoredSwitches() {
        SharepreferenceUtils.setSharePreferencesToBoolean(values.CS_NIGHT_MESSAGE, false);
        SharepreferenceUtils.setSharePreferencesToBoolean(values.CS_CALL_STOP_SCTIPT, true);
        SettingActivity activity = open();

        assertFalse(activity.getActionBar().isShowing());
        assertEquals("当前版本：V1.0", text(activity, R.id.version_tx));
        // No user is stored, so the row offers 登录.
        assertEquals("登录", text(activity, R.id.quick_btn));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.new_version).getVisibility());
        assertTrue(switchOf(activity, R.id.message_tween_swc).isChecked());
        assertFalse(switchOf(activity, R.id.message_tween_nonight_swc).isChecked());
        assertTrue(switchOf(activity, R.id.cs_call_stop_script).isChecked());
    }

    @Test
    public void backClosesThePageAfterTheRipple() {
        SettingActivity activity = open();
        // The back view is a ripple, so finishing waits for the 200 ms animation.
        activity.findViewById(R.id.ab_back_rv).performClick();
        assertFalse(activity.isFinishing());
        // 300 ms covers the 200 ms ripple and its end callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(activity.isFinishing());
    }

    private static long timerThreads() {
        // java.util.Timer names its threads Timer-0, Timer-1 and so on, so this counts live
        // timers.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void messageSwitchesFollowTheirRules() throws InterruptedException {
        // A user is logged in, so call-stop-script is stored under a key that includes the user
        // id.
        logIn("42");
        SettingActivity activity = open();
        Switch all = switchOf(activity, R.id.message_tween_swc);
        Switch night = switchOf(activity, R.id.message_tween_nonight_swc);

        all.setChecked(false);
        // Turning all messages off also turns night messages off and stores both as false.
        assertFalse(night.isChecked());
        assertFalse(SharepreferenceUtils.getSharedPreferencesToBoolean(values.CS_ALL_MESSAGE, true));
        assertFalse(SharepreferenceUtils.getSharedPreferencesToBoolean(values.CS_NIGHT_MESSAGE, true));

        long timers = timerThreads();
        // With all messages off, turning on the night switch is refused with a toast, and the
        // switch flips back after a delay.
        night.setChecked(true);
        assertEquals("请先开启消息通知", ShadowToast.getTextOfLatestToast());
        // Waits past the delay and then runs the posted revert; the count check shows the timer
        // thread has ended.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(night.isChecked());
        assertEquals(timers, timerThreads());

        all.setChecked(true);
        night.setChecked(true);
        assertTrue(SharepreferenceUtils.getSharedPreferencesToBoolean(values.CS_NIGHT_MESSAGE, false));

        switchOf(activity, R.id.cs_call_stop_script).setChecked(true);
        // Stored as the base key plus the user id, such as the key followed by "42"; the bare key
        // stays untouched.
        assertTrue(SharepreferenceUtils.getSharedPreferencesToBoolean(values.CS_CALL_STOP_SCTIPT + "42", false));
        assertFalse(SharepreferenceUtils.getSharedPreferencesToBoolean(values.CS_CALL_STOP_SCTIPT, false));
    }

    @Test
    public void exitRowLogsOutOrOpensLogin() {
        BaseApplication app = BaseApplication.getInstance();
        logIn("42");
        SettingActivity activity = open();
        assertEquals("退出登录", text(activity, R.id.quick_btn));
        activity.findViewById(R.id.exituser_tx).performClick();
        Intent exit = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(values.INDEX_EXIT_USER_RECEIVER, exit.getAction());
        assertEquals(111, exit.getIntExtra("mark01", 0));
        assertFalse(LoginManager.getInstance().isLoginV70());
        assertTrue(activity.isFinishing());

        // The first tap logged the user out, so this page shows the logged-out case.
        activity = open();
        activity.findViewById(R.id.exituser_tx).performClick();
        assertEquals(LoginPhoneActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedbackRowOpensFeedback() {
        SettingActivity activity = open();
        activity.findViewById(R.id.feedback_tx).performClick();
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        // Builds the started intent into an activity to check the title the factory set.
        FeedbackActivity page = Robolectric.buildActivity(FeedbackActivity.class, feedback).setup().get();
        TextView title = (TextView) page.getSupportActionBar().getCustomView().findViewById(R.id.actionbar_header_name_tv);
        assertEquals("反馈给我们", title.getText().toString());
    }
}
