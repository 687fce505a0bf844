/*
 * Runs the settings page's version check against a local HTTP server under Robolectric. The cases
 * are no newer version, a newer version that is downloaded and handed to the installer, a newer
 * version with the default package installed, and bad or missing replies. Each test serves a small
 * fake package with a chosen version code and points the check URL at the server. It then polls,
 * idling the main looper, until the result appears.
 */
package com.zalrezo.gundam.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.dialog.UpdateDialog;
import com.zalrezo.gundam.model.UpdateInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.UpDateVersionUtil;
import com.zalrezo.gundam.view.dialog.ChildUpdateToFatherPopWin;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import updateserver.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * These bytes are not JSON, so they serve both as the download and as a reply the parser
     * rejects.
     */
    private final byte[] apkBytes = "not json, an apk".getBytes();
    private HttpServer server;
    private String address;
    private ActivityController<SettingActivity> controller;

    /**
     * Port 0 lets the system choose a free port, which is read back to build the URL; the check
     * URL is set before the page is built.
     */
    private void serve(int versionCode) throws Exception {
        File apk = folder.newFile("gundam.apk");
        Files.write(apk.toPath(), apkBytes);
        server = UpdateServer.start(0, apk, versionCode, "1.1", "修复问题");
        address = "http://127.0.0.1:" + server.getAddress().getPort();
        MyValues.getInstance().UPDATE_URL = address + "/api/GetVersionV4?";
        controller = Robolectric.buildActivity(SettingActivity.class).setup();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private void tapCheck() {
        controller.get().findViewById(R.id.check_version_ly).performClick();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs up to 1000 rounds of 10 ms, about 10 s in all, idling the main looper each round so
        // posted results run.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static PopupWindow latestPopup() {
        return shadowOf(BaseApplication.getInstance()).getLatestPopupWindow();
    }

    /**
     * A server code of 1 is not above the installed code, so the latest-version dialog shows.
     */
    @Test
    public void noNewerVersionShowsNoUpdateDialog() throws Exception {
        serve(1);
        tapCheck();
        PopupWindow waiting = latestPopup();
        assertTrue(waiting.isShowing());
        tapCheck();
        // A second tap while the check is running returns the same popup, so no second check
        // starts.
        assertSame(waiting, latestPopup());
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前已是最新版本", shadowOf(dialog).getMessage());
        // The result closes the waiting popup.
        assertFalse(waiting.isShowing());

        // After cancel, and below after the positive button, a new tap starts a fresh check with a
        // new popup.
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        tapCheck();
        assertNotSame(waiting, latestPopup());
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        second.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tapCheck();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != second);
    }

    /**
     * After recreation, the found update survives in the saved state under UPDATE_INFO, and the
     * login is read again from preferences.
     */
    @Test
    public void recreatedPageKeepsTheFoundUpdateAndReadsLoginAgain() throws Exception {
        serve(1);
        tapCheck();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Written after the check, so only a fresh read on recreation can show 退出登录.
        SharepreferenceUtils.setSharePreferencesToString("LOGIN_USER_ID", "42");

        controller.recreate();
        Bundle saved = new Bundle();
        controller.saveInstanceState(saved);
        assertEquals(1, ((UpdateInfo) saved.getSerializable("UPDATE_INFO")).getVersionCode());
        assertEquals("退出登录", ((TextView) controller.get().findViewById(R.id.quick_btn)).getText().toString());
    }

    /**
     * A server code of 2 is newer, so UpdateDialog shows the content 修复问题; its positive button
     * downloads the package and starts the installer.
     */
    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        serve(2);
        tapCheck();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof UpdateDialog);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("修复问题", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> shadowOf(BaseApplication.getInstance()).peekNextStartedActivity() != null);
        Intent install = shadowOf(BaseApplication.getInstance()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file is named after the URL's last segment, sits in the app's install folder and
        // holds the same bytes that were served.
        File apk = new File(BaseApplication.getInstance().getAppInstallPath(controller.get()), "gundam.apk");
        assertEquals(apk.getPath(), install.getData().getPath());
        assertArrayEquals(apkBytes, Files.readAllBytes(apk.toPath()));
    }

    /**
     * With the default package installed, a newer version shows the popup instead of the dialog.
     * The popup's button closes it, and a later check shows a new popup.
     */
    @Test
    public void newerVersionWithDefaultVersionInstalledShowsThePopup() throws Exception {
        PackageInfo defaultVersion = new PackageInfo();
        defaultVersion.packageName = UpDateVersionUtil.FENGWO_DEFAULT_PACKAGE;
        // A PackageInfo with only the name set is enough, because the check looks the package up
        // by name alone.
        shadowOf(BaseApplication.getInstance().getPackageManager()).installPackage(defaultVersion);
        serve(2);
        tapCheck();
        waitFor(() -> latestPopup() instanceof ChildUpdateToFatherPopWin);
        PopupWindow popup = latestPopup();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.open_default_version_btn).performClick();
        assertFalse(popup.isShowing());
        tapCheck();
        waitFor(() -> latestPopup() instanceof ChildUpdateToFatherPopWin && latestPopup() != popup);
    }

    @Test
    public void badBodyOrNetworkErrorShowsTheFailureToast() throws Exception {
        serve(2);
        // Points the check at a path whose body is not a valid result.
        MyValues.getInstance().UPDATE_URL = address + "/gundam.apk?";
        tapCheck();
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("检查更新失败，请稍后再试", ShadowToast.getTextOfLatestToast());

        // With the server stopped the request fails, which shows the same toast a second time.
        server.stop(0);
        tapCheck();
        waitFor(() -> ShadowToast.shownToastCount() == 2);
    }
}
