/*
 * Shows the settings screen: the installed version, a login or logout entry, an update check and
 * three notification switches saved to shared preferences. onCreate builds the views, then
 * initData creates the HTTP helper and loads the switch states, then initListenter wires the
 * handlers. The update check clears versionOnlyOneCheck when the request goes out, and the
 * response handlers set it back, so taps made while a check is pending are ignored. The night
 * switch depends on the all-messages switch: a Timer and a main-thread Handler turn it back off
 * when it is enabled alone.
 */
package com.zalrezo.gundam.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.dialog.UpdateDialog;
import com.zalrezo.gundam.download.DownloadManager;
import com.zalrezo.gundam.loadstate.BaseLocalActivity;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.manager.PopupWindowManager;
import com.zalrezo.gundam.manager.UMManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.UpdateInfo;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.UpDateVersionUtil;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.view.RippleView;
import com.zalrezo.gundam.view.dialog.ChildUpdateToFatherPopWin;
import com.zalrezo.gundam.view.user.CustomSwitch;
import com.zalrezo.util.StringUtil;
import com.zalrezo.util.ToastUtil;
import com.kaopu.core.basecontent.http.ActivityHttpHelper;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import java.util.Timer;
import java.util.TimerTask;

/***
 *设置界面
 */
public class SettingActivity extends BaseLocalActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener{
    /** 退出用户 */
    private RelativeLayout mRlayExitUser;
    /**
     * Label shown when a newer version is known; showNewVersion keeps it and newVersion mutually
     * exclusive.
     */
    private TextView findNewVersion;
    private TextView newVersion;
    /***
     * 登录/退出登录按钮
     */
    private TextView quickBtn;

    /***
     * 检查更新
     */
    private RelativeLayout checkVersion;
    /***
     * 反馈
     */
    private RelativeLayout feedback;

    /**
     * Update details from the last successful check, narrowed to the nested getOUpdate object;
     * saved and restored under "UPDATE_INFO" so it survives recreation, and read by
     * showUpdateDialog for the download URL.
     */
    private UpdateInfo info;

    /***
     * 版本提示
     */
    private TextView versionTx;

    /*** 返回 */
    private RippleView backIv;
    /*** 所有消息开关 */
    private CustomSwitch csAllMessage;
    /*** 夜间消息免打扰开关 */
    private CustomSwitch csNightMessage;
    /*** 拨打通知停止脚本 */
    private CustomSwitch csCallStopSctipt;


    /**
     * Created together with updateDialog in showUpdateDialog, pointed at the app install path and
     * info's URL.
     */
    private DownloadManager downloadManager;
    private UpdateDialog updateDialog;

    // 防止用户多次点击
    private boolean versionOnlyOneCheck = true;

    /**
     * Both are assigned only by changeCustomSwitchStatus, which must run before timer.schedule in
     * onCheckedChanged or timer is still null.
     */
    private Timer timer;
    private TimerTask task;

    /**
     * initView must run before initData because initMessageOnOff sets the switches it finds.
     * Listeners are attached last, so those initial setChecked calls happen before this activity
     * is registered and do not write preferences back.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);
        // A non-null bundle means the activity is being recreated, so application-level parameters
        // are initialised again before the views are built.
        if (savedInstanceState != null) {
            BaseApplication.getInstance().initParams();
        }
        if (getActionBar() != null) {
            getActionBar().hide();
        }
        initView();
        initData();  initListenter();
    }

    /***
     * 打印Build类中默认的系统配置信息
     */
    private void testLogSysMsg() {
        // The Build instance is only used to reach its static fields; each value is logged under
        // the tag SYS_INFO_TAG.
        Build bd = new Build();
        CLog.d("SYS_INFO_TAG", "主板build.BOARD------------------------------>>" + bd.BOARD);
        CLog.d("SYS_INFO_TAG", "系统定制商build.BRAND------------------------->>" + bd.BRAND);
        CLog.d("SYS_INFO_TAG", "cpu指令集build.CPU_ABI------------------------>>" + bd.CPU_ABI);
        CLog.d("SYS_INFO_TAG", "设备参数build.DEVICE-------------------------->>" + bd.DEVICE);
        CLog.d("SYS_INFO_TAG", "显示屏参数build.DISPLAY------------------------>>" + bd.DISPLAY);
        CLog.d("SYS_INFO_TAG", "硬件名称build.FINGERPRINT---------------------->>" + bd.FINGERPRINT);
        CLog.d("SYS_INFO_TAG", "HOST build.HOST------------------------------->>" + bd.HOST);
        CLog.d("SYS_INFO_TAG", "修订版本列表build.ID--------------------------->>" + bd.ID);
        CLog.d("SYS_INFO_TAG", "硬件制造商build.MANUFACTURER------------------->>" + bd.MANUFACTURER);
        CLog.d("SYS_INFO_TAG", "版本build.MODEL-------------------------------->>" + bd.MODEL);
        CLog.d("SYS_INFO_TAG", "手机制造商build.PRODUCT------------------------>>" + bd.PRODUCT);
        CLog.d("SYS_INFO_TAG", "描述build的标签build.TAGS---------------------->>" + bd.TAGS);
        CLog.d("SYS_INFO_TAG", "TIME build.TIME------------------------------->>" + bd.TIME);
        CLog.d("SYS_INFO_TAG", "builder类型build.TYPE-------------------------->>" + bd.TYPE);
        CLog.d("SYS_INFO_TAG", "USERbuild.USER-------------------------------->>" + bd.USER);

        // The VERSION values are static and are read directly from Build.VERSION.
        CLog.d("SYS_INFO_TAG", "当前开发代号Build.VERSION.CODENAME------------->>" + Build.VERSION.CODENAME);
        CLog.d("SYS_INFO_TAG", "源码控制版本号Build.VERSION.INCREMENTAL-------->>" + Build.VERSION.INCREMENTAL);
        CLog.d("SYS_INFO_TAG", "版本字符串Build.VERSION.RELEASE---------------->>" + Build.VERSION.RELEASE);
        CLog.d("SYS_INFO_TAG", "版本号Build.VERSION.SDK------------------------>>" + Build.VERSION.SDK);
        CLog.d("SYS_INFO_TAG", "版本号Build.VERSION.SDK_INT-------------------->>" + Build.VERSION.SDK_INT);

        // The JVM system property os.name is logged as well.
        CLog.d("SYS_INFO_TAG", "操作系统os.name-------------------------------->>" + System.getProperty("os.name"));
    }

    /***
     * 保存更新信息
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the last update result so a recreated activity can still open the download dialog
        // without checking again.
        if (outState != null) {
            outState.putSerializable("UPDATE_INFO", info);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Login info is reloaded before the state is restored; info stays null if no check had
        // completed before the save.
        LoginManager.getInstance().readLoginInfo();
        if (savedInstanceState != null && savedInstanceState.containsKey("UPDATE_INFO")) {
            info = (UpdateInfo) savedInstanceState.getSerializable("UPDATE_INFO");
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    private void initView() {
        quickBtn = (TextView) findViewById(R.id.quick_btn);
        feedback = (RelativeLayout) findViewById(R.id.feedback_tx);
        checkVersion = (RelativeLayout) findViewById(R.id.check_version_ly);
        mRlayExitUser = (RelativeLayout) findViewById(R.id.exituser_tx);
        findNewVersion = (TextView) findViewById(R.id.find_new_version);
        versionTx = (TextView) findViewById(R.id.version_tx);
        newVersion = (TextView) findViewById(R.id.new_version);
        backIv = (RippleView) findViewById(R.id.ab_back_rv);
        csAllMessage = (CustomSwitch) findViewById(R.id.message_tween_swc);
        csNightMessage = (CustomSwitch) findViewById(R.id.message_tween_nonight_swc);
        csCallStopSctipt = (CustomSwitch) findViewById(R.id.cs_call_stop_script);

        // The app_verison string is formatted with the package's version name.
        versionTx.setText(String.format(getString(R.string.app_verison), UpDateVersionUtil.
                getPackageVersionName(BaseApplication.getInstance(), BaseApplication.getInstance().getPackageName())));

        // The label follows the same isLoginV70 test that onClick uses for the exituser_tx row.
        if (LoginManager.getInstance().isLoginV70()) {
            quickBtn.setText("退出登录");
        } else {
            quickBtn.setText("登录");
        }

        showNewVersion();
    }

    /***
     * 此方法用于在设置页面显示应用是否可更新
     */
    private void showNewVersion() {
        // Reads the static isNewVersion flag on GunDamMainActivity, so this label reflects
        // whatever that flag holds when the view is built.
        if (GunDamMainActivity.isNewVersion) {
            findNewVersion.setVisibility(View.VISIBLE);
            newVersion.setVisibility(View.GONE);
        } else {
            findNewVersion.setVisibility(View.GONE);
            newVersion.setVisibility(View.VISIBLE);
        }
    }

    private ActivityHttpHelper mActivityHttpHelper;

    private void initData() {
        // The helper parses the response with getData below, then hands the result to
        // uiDataSuccess, or passes the Volley failure to uiDataError.
        mActivityHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object data) {
                // Closes the waiting popup that onClick opened before the request.
                PopupWindowManager.getInstance().dismiss();
                ResultWrapper<?> resultWrapper = (ResultWrapper<?>) data;
                // A result counts as valid only when the code is 1 and data is non-null; anything
                // else falls through to the failure toast.
                if (resultWrapper != null && resultWrapper.getCode() == 1 && resultWrapper.getData() != null) {
                    info = (UpdateInfo) resultWrapper.getData();
                    // The outer object is replaced by its nested update object, and that nested
                    // object is what is checked and saved.
                    info = info.getOUpdate();
                    if (!UpDateVersionUtil.isNewVersionAvailable(info)) {
                        // 当前无更新
                        new AlertDialog.Builder(SettingActivity.this)
                                .setTitle(getString(R.string.check_version_dialog_title))
                                .setMessage(getString(R.string.check_version_dialog_msg))
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    // The guard is released only when the dialog is answered or
                                    // cancelled, so it cannot be reopened while it is still
                                    // visible.
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        versionOnlyOneCheck = true;
                                    }
                                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        // Closing it with back or an outside tap releases the guard too.
                                        versionOnlyOneCheck = true;
                                    }
                                }).create().show();
                    } else if (UpDateVersionUtil.haveFengWoDefaultVersion(SettingActivity.this)) {
                        // 有新版本，且已安装默认版本
                        ChildUpdateToFatherPopWin childUpdateToFatherPopWin = new ChildUpdateToFatherPopWin(
                                SettingActivity.this, 1);
                        // When a default version is already installed, a popup anchored to the
                        // check-version row is shown instead of the download dialog, and the guard
                        // is released.
                        childUpdateToFatherPopWin.showAtLocation(checkVersion, Gravity.NO_GRAVITY, 0, 0);
                        versionOnlyOneCheck = true;
                    } else {
                        // 下载新版本
                        showUpdateDialog();
                        // The guard is released 1000 ms later, so a quick second tap does not
                        // start another check right after the dialog opens.
                        new Handler() {
                            public void handleMessage(Message msg) {
                                // 一秒后恢复可检查状态
                                versionOnlyOneCheck = true;
                            }
                        }.sendEmptyMessageDelayed(1, 1000);
                    }
                } else {
                    // A response without code 1 or without data only shows a toast and releases
                    // the guard.
                    ToastUtil.showToast(SettingActivity.this, getString(R.string.check_version_fail));
                    versionOnlyOneCheck = true;
                }
            }

            @Override
            public void uiDataError(VolleyError error) {
                // On a network or parse error the guard is released first, then the popup is
                // closed and the error is reported.
                versionOnlyOneCheck = true;
                PopupWindowManager.getInstance().dismiss();
                error.printStackTrace();
                ToastUtil.showToast(SettingActivity.this, getString(R.string.check_version_fail));
            }
        }, new IAnalysisJson() {
            @Override
            public Object getData(String json) {
                // Converts the raw JSON into the ResultWrapper that uiDataSuccess casts.
                return HttpUtil.dataSwitch(json, UpdateInfo.class);
            }
        });
        initMessageOnOff();
    }

    /**
     * 获取所有消息开关状态
     */
    private void initMessageOnOff() {
        // The two message switches default to on and the call-stop switch defaults to off. The
        // call-stop key has the user ID appended, so each account keeps its own value: user ID 42
        // reads the CS_CALL_STOP_SCTIPT value followed by 42.
        boolean blCsAllMessage = SharepreferenceUtils.getSharedPreferencesToBoolean(MyValues.getInstance().CS_ALL_MESSAGE, true);
        boolean blCsNightMessage = SharepreferenceUtils.getSharedPreferencesToBoolean(MyValues.getInstance().CS_NIGHT_MESSAGE, true);
        boolean blCsCallStopSctipt = SharepreferenceUtils.getSharedPreferencesToBoolean(MyValues.getInstance().CS_CALL_STOP_SCTIPT
                + LoginManager.getInstance().getmInfo().getUserID(), false);
        csAllMessage.setChecked(blCsAllMessage);
        csNightMessage.setChecked(blCsNightMessage);
        csCallStopSctipt.setChecked(blCsCallStopSctipt);
    }

    /**
     * 显示更新通知
     */
    private void showUpdateDialog() {
        // Without update info nothing is shown.
        if (info != null) {
            // If the dialog is already showing, it is shown again rather than a second dialog
            // being built.
            if (updateDialog != null && updateDialog.isShowing()) {
                updateDialog.show();
            } else {
                // Otherwise a new download manager and dialog are built from the current info,
                // replacing any earlier ones.
                downloadManager = new DownloadManager(SettingActivity.this, BaseApplication.getInstance()
                        .getAppInstallPath(SettingActivity.this), info.getUrl());
                updateDialog = new UpdateDialog(this, info, downloadManager);
                if (updateDialog != null && !updateDialog.isShowing()) {
                    updateDialog.show();
                }
            }
        }
    }

    /***
     * 检测版本
     */
    private void checkVersion() {
        // This local request object hides the info field. Its toPrames output is appended directly
        // to UPDATE_URL to form the GET URL.
        BaseRequestInfo info = new BaseRequestInfo();
        try {
            String prames = info.toPrames();
            String baseUrl = MyValues.getInstance().UPDATE_URL;
            String url = baseUrl + prames;
            CLog.sysout("设置页面版本：URL=" + url);
            // The guard is cleared only once the URL has been built, so an exception in toPrames
            // leaves it set and a later tap can retry.
            versionOnlyOneCheck = false;
            mActivityHttpHelper.sendGetRequest(this, url, MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    private void initListenter() {
        feedback.setOnClickListener(this);
        checkVersion.setOnClickListener(this);
        mRlayExitUser.setOnClickListener(this);
        // The screen closes when the ripple animation completes, not on the raw click.
        backIv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finish();
            }
        });

        csAllMessage.setOnCheckedChangeListener(this);
        csCallStopSctipt.setOnCheckedChangeListener(this);
        csNightMessage.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_version_ly:
                // While a check is pending the flag is false, so the tap does nothing and no
                // second popup or request is started.
                if (versionOnlyOneCheck) {
                    UMManager.getInstance().onEvent(this, "设置页面的检查更新");
                    // This waiting popup stays up until uiDataSuccess or uiDataError dismisses it.
                    PopupWindowManager.getInstance().getWaitPopForCenter(SettingActivity.this,
                            StringUtil.StrForResId(SettingActivity.this, R.string.check_version_checking), null);
                    checkVersion();
                }
                break;
            case R.id.feedback_tx:
                UMManager.getInstance().onEvent(this, "设置页面的反馈给我们");
                startActivity(new Intent(this, FeedbackActivity.class));
                break;

            case R.id.exituser_tx:
                // When logged in, a broadcast to INDEX_EXIT_USER_RECEIVER carrying extra "mark01"
                // = 111 is sent before the login is cleared; otherwise the phone login screen
                // opens.
                if (LoginManager.getInstance().isLoginV70()) {
                    UMManager.getInstance().onEvent(this, "我的页面内的设置退出当前账号");
                    Intent intentUserCenter = new Intent(
                            MyValues.getInstance().INDEX_EXIT_USER_RECEIVER
                    );
                    intentUserCenter.putExtra(
                            "mark01",
                            111
                    );
                    BaseApplication.getInstance().sendBroadcast(intentUserCenter);
                    LoginManager.getInstance().exitLogin(this);
                } else {
                    UMManager.getInstance().onEvent(this, "登陆");
                    IntentUtil.toLoginPhoneActivity(this);
                }
                // The screen closes in both branches, so it is rebuilt with the new login state
                // the next time it is opened.
                finish();
                break;
        }
    }

    /***
     * 开关状态监听
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each switch writes its own preference key; only the call-stop key depends on the current
        // user ID.
        switch (buttonView.getId()) {
            case R.id.cs_call_stop_script:
                boolean bNow = csCallStopSctipt.isChecked();
                SharepreferenceUtils.setSharePreferencesToBoolean(MyValues.getInstance().CS_CALL_STOP_SCTIPT + LoginManager.getInstance().getmInfo().getUserID(), bNow);
                // Shows the stored value in a short system toast.
                CLog.toastSysShort(this, "callStop=" + bNow);
                break;
            case R.id.message_tween_swc:
                // Turning all messages off also turns the night switch off and stores false for
                // both. The setChecked(false) call re-enters this method through the night branch,
                // which stores false again.
                if (!csAllMessage.isChecked()) {
                    csNightMessage.setChecked(false);
                    SharepreferenceUtils.setSharePreferencesToBoolean(MyValues.getInstance().CS_NIGHT_MESSAGE, false);
                    SharepreferenceUtils.setSharePreferencesToBoolean(MyValues.getInstance().CS_ALL_MESSAGE, false);
                } else {
                    SharepreferenceUtils.setSharePreferencesToBoolean(MyValues.getInstance().CS_ALL_MESSAGE, true);
                }
                break;
            case R.id.message_tween_nonight_swc:
                // Night mode can be stored as on only while all messages are on. Otherwise the
                // user gets a toast, and the switch is turned back off 500 ms later by the
                // scheduled task.
                if (csNightMessage.isChecked()) {
                    if (csAllMessage.isChecked()) {
                        SharepreferenceUtils.setSharePreferencesToBoolean(MyValues.getInstance().CS_NIGHT_MESSAGE, true);
                    } else {
                        ToastUtil.showToast(this, "请先开启消息通知");
                        changeCustomSwitchStatus();
                        timer.schedule(task, 500);
                    }
                } else {
                    SharepreferenceUtils.setSharePreferencesToBoolean(MyValues.getInstance().CS_NIGHT_MESSAGE, false);
                }
                break;
        }
    }

    /**
     *
     * 改变CustomSwitch状态
     */
    public void changeCustomSwitchStatus() {
        try {
            // A fresh Timer is made on each call; a Timer cannot be scheduled again after it is
            // cancelled. The Handler is built on the calling thread, so the switch is changed on
            // that thread and not on the timer's thread.
            timer = new Timer();
            final Timer taskTimer = timer;
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Only message code 1, sent by the task below, turns the night switch off;
                    // that change re-enters onCheckedChanged and stores false.
                    switch (msg.what) {
                        case 1:
                            csNightMessage.setChecked(false);
                            break;
                    }
                    super.handleMessage(msg);
                }
            };
            task = new TimerTask() {
                @Override
                public void run() {
                    // The task runs on the timer's own thread and touches no view itself; it only
                    // posts message 1 to the handler.
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                    // The task runs once, so its timer's thread is ended here.
                    taskTimer.cancel();
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
