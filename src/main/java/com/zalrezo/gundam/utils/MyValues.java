/*
 * Holds app-wide constant values in one lazily created shared object: preference and intent keys,
 * storage paths, timeouts and small integer codes. Callers reach every value through
 * getInstance(), so all readers share the same set of fields.
 */
package com.zalrezo.gundam.utils;

public class MyValues {
	/**
	 * Stays null until the first getInstance() call creates the object; after that, the same
	 * object is returned.
	 */
	private static MyValues instance = null;

	private MyValues() {}

	public static MyValues getInstance() {
		if (instance == null) {
			instance = new MyValues();
		}
		return instance;
	}
	/**
	 * Fields are public and not final, so an assignment through the shared instance changes the
	 * value that every later reader sees.
	 */
	public String UPLOAD_PROGRESS="upload_progress";
	public String FENGWO = "/fengwo";//相关文件路径
	/**
	 * Built once at construction from FENGWO, giving "/fengwo/welImg"; reassigning FENGWO later
	 * does not update this or the other derived paths below.
	 */
	public String IMG_WELCOME = FENGWO + "/welImg";// 欢迎界面图片路径
	public String ERROR_LOG = FENGWO + "/Crash";// APP出错日志
	public String CACHE_PATH = FENGWO + "/Cache";// APP缓存
	public String TIME1 = "23:00:00";
	public String TIME2 = "8:00:00";

	public String SPF_IMG_WELCOME_BEG = "welcomeImg_begin_time";// 欢迎页面图片,开始时间
	public String SPF_IMG_WELCOME_END = "welcomeImg_end_time";// 欢迎页面图片,结束时间
	public String SPF_IMG_WELCOME_UPD = "welcomeImg_update_time";// 欢迎页面图片,更新时间
	public String SPF_IMG_WELCOME_URL = "welcomeImg_update_url";// 欢迎页面图片,更新URL
	public String SPF_H5_PAGE_URL = "h5_page_url";// 广告页面Url,更新URL
	public String SPF_H5_PAGE_NAME = "h5_page_name";// 广告页面名称
	public String SPF_TYPE_IS_TOPIC = "SPF_TYPE_IS_TOPIC";// 判断是跳转脚本还是话题
	public String SPF_TOPIC_STID = "SPF_TOPIC_NAME";// 跳转STID

	public String UPDATE_URL = "https://updates.example/api/GetVersionV4?";// 检查更新地址
	public int TIME_OUT = 5000;
	public int TIME_OUT2 = 10000;
	public int TIME_OUT3 = 15000;
	public String HOT_SEARCH_WORLD = "HOT_SEARCH_WORLD";
	public String WELCOME_TO_INDEX_A = "WELCOME_TO_INDEX_A";// 此字段有无决定了第一次启动程序的时候显示
	public String GAME_NOTICE_NUM = "GameNoticeNum";// 记录氢气气泡提醒时间
	public String SHOW_GEMA_BIG_IMAGES = "SHOW_GEMA_BIG_IMAGES";// 开启脚本后，是不是全屏显示大图
	public String SHOW_GEMA_BIG_IMAGES_SELECT = "SHOW_GEMA_BIG_IMAGES_SELECT";// 开启脚本后，是不是全屏显示大图的选择框
	public String VISITOR_ONLY_KEY = "VISITOR_ONLY_KEY";// 游客登录时，生成一个标示，绑定到shar中
	public String FLOAT_SCRIPT_NAME = "FLOAT_SCRIPT_NAME";
	/**
	 * Held as the string "0", not an int, so comparisons need string equality.
	 */
	public String SOFT_STATUS = "0";
	public String TOPIC_TO_HTML5_INTENT = "TOPIC_TO_HTML5_INTENT";
	public String TO_AD_FROM_WHERE = "TO_AD_FROM_WHERE";
	public String AD_WINDOW_INDEX_BTN = "AD_WINDOW_INDEX_BTN";// 记录首页which无双是否完成一键登陆,初始化为1
	public String CS_ALL_MESSAGE = "CS_ALL_MESSAGE";// 声明所有
	public String CS_NIGHT_MESSAGE = "CS_NIGHT_MESSAGE";// 声明夜间模式
	public String CS_CALL_STOP_SCTIPT = "CS_CALL_STOP_SCTIPT";// 来电的时候停止脚本
	public String NOW_APP_VERSION_NAME = "NOW_APP_VERSION_NAME";// 当前的版本 版本名称
	/**
	 * These page codes run from 1 to 3 and reuse the same numbers as the AD_TO_ codes below, so a
	 * code only has meaning together with its own group.
	 */
	public int INDEX_PAGE = 1;// 首页
	public int SEARCH_PAGE = 2;// 搜索页面
	public int SEARCH_TOPIC = 3;// 搜索话题
	public String WELCOME_IMG_DOWNLOAD_DONE = "show.welcome.img";// 欢迎页面图片下载好了
	// 如果这个是true，那么在个人中心的脚本运行不变色
	public String MY_PLAYING_GAME_STATUS = "getMyPlayingGameShowStatus";
	public int AD_TO_AD = 1;// 跳转到广告页面
	public int AD_TO_TOPIC_TEM = 2;// 跳转到话题
	public int AD_TO_TOPIC_ACT = 3;// 跳转到话题
	public int AD_TO_OUT_OF_BROWSER = 4;// 跳转到到浏览器

	public String IS_EXIT_APK = "IS_EXIT_APK";//是否退出APK

	public String SEND_GAME_MARK = "SEND_GAME_MARK";//打分后是否发表评论
	public String IF_IS_AUTHOR = "IF_IS_AUTHOR";//标记点赞的是否是作者本人的攻略
	public String IS_HAVE_NEW_GAME = "IS_HAVE_NEW_GAME";

	public String INDEX_EXIT_USER_RECEIVER = "INDEX_EXIT_USER_RECEIVER";//退出登录的广播的Action
	public String INSTALL_APP_RESULT = "INSTALL_APP_RESULT";//sp记录游戏列表的安装是否成功并且通知服务器
	public String INSTALL_APP_RESULT_DEMO = "INSTALL_APP_RESULT_DEMO";//sp记录脚本秀列表的安装是否成功并且通知服务器

	/**
	 * These are ordinal codes from 0 to 3, not pixel widths; IMAGELODER_WIDTH_1080, for example,
	 * is 3.
	 */
	public int IMAGELODER_WIDTH_000 = 0;
	public int IMAGELODER_WIDTH_480 = 1;
	public int IMAGELODER_WIDTH_720 = 2;
	public int IMAGELODER_WIDTH_1080 = 3;
}
