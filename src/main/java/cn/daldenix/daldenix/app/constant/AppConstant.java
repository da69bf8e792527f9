/*
 * Declares the app's shared int codes and String keys as interface constants; there are no methods
 * or state, and other classes compare against or store under these values. Interface fields are
 * implicitly public static final, and int or String literals are constant expressions, so users
 * compile the values into their own code and must be rebuilt when a value changes. Int codes from
 * separate groups reuse numbers, so a number only has a meaning inside the group it is sent in.
 */
package cn.daldenix.daldenix.app.constant;

/**
 * description: App的常量
 */
public interface AppConstant {

    /**
     * Platform codes overlap other groups: 100 and 104 are also TYPE_LEVEL_0 and
     * TYPE_LEVEL_FOOTER_ELE, 105 is also AberrantData (0x69), and 106 is also TYPE_LEVEL_BALANCE.
     */
    int ACCOUNT_PLATFORM_FACEBOOK = 100;
    int ACCOUNT_PLATFORM_WECHAT = 104;
    int ACCOUNT_PLATFORM_QQ = 105;
    int ACCOUNT_PLATFORM_WEIBO = 106;

    int ADD_USER_FROM_MAIN = 50;

    String APP_UUID = "app_uuid";

    int AberrantData = 0x69;//数据异常
    /**
     * The account result codes fill 990 to 995 with no repeats: 0x3de is 990, 0x3df 991, 0x3e0
     * 992, EmailIsRegister 993, AccountNotExist 0x3e2 994, and BindEmailSuccess 995.
     */
    int AccountIsRegister = 0x3df;//帐号已存在
    int WrongPsw = 0x3e0;
    int ResetPswSuccess = 0x3de;//重置密码成功
    int BindEmailSuccess = 995;
    String PSW = "psw";
    String EMAIL = "email";
    String VALUE = "value";
    String ELE = "ELe";
    String VALUE2 = "value2";
    String VALUE3 = "value3";
    String VALUE4 = "value4";
    String WT = "wt";
    /**
     * Held as the text "2007", so it equals only that string, never the int 2007.
     */
    String SOURCE = "2007";
    String PINNUM = "PINNUM";
    String UPLOAD_PATH = "upload_path";
    String RULER_RUNIT = "height_unit";

    String PrivacySign = "PrivacySign";
    String BaseUrl = "BaseUrl";
    String CsvPath = "CsvPath";
    String MeasureSounds = "MeasureSounds";
    String DevBfaMapJson = "DevBfaMap";
    String GoogleBindType = "GoogleBindType";
    String LangMap = "LangMap";
    String USER = "USER";
    String UID = "uid";
    String Translation = "Translation";
    String SamsungHealth = "SamsungHealth";
    String FitbitExpTime = "FitbitExpTime";//fitbit授权时间
    String CalStandartWtType = "CalStandartWtType";
    String IgripV2Dialog = "IgripV2Dialog";
    String LAST_SYS_INTERVAL_TIME = "LAST_SYS_INTERVAL_TIME";//上一次同步服务器的时间间隔
    String LAST_SYS_DATA_TIME = "LAST_SYS_DATA_TIME";
    int BIND_WIFI_DEV = 67;
    int ELE_VIEW_DISSMISS = 66;
    int DisposableFromGpsHelp = 69;
    /**
     * Hex and decimal codes here fill 60 to 67, with 0x3d as 61, 0x3e 62, 0x3f 63, 0x40 64 and
     * 0x41 65. With the 69 to 79 codes below, only 68 is free between 60 and 79.
     */
    int SaveGirth = 0x41;
    int BindDevFromMain = 0x40;
    int REFRESH_TOKEN_FAIL = 0x3f;
    int TOKEN_UNABLE = 0x3d;
    int SEARCH_AND_BIND_GRITH = 0x3e;
    int FROM_HISTORY = 60;
    /**
     * 0x47 is 71, while Constants.FeedbackSuccess is 33. A class implementing both interfaces
     * cannot use the bare name FeedbackSuccess, because Java reports the reference as ambiguous.
     */
    int FeedbackSuccess = 0x47;
    /**
     * 0x75 to 0x79 are 117 to 121. The decimal codes 122 to 127 further down continue this run, so
     * each value from 117 to 127 is used once.
     */
    int uploadh264Succ = 0x76;
    int uploadVideoSucc = 0x77;
    int getDeviceInfoSucc = 0x78;
    int SetingSucces = 0x75;

    String SSLError = "SSLError";
    /**
     * 0x0b to 0x10 are request codes 11 to 16, and REQUEST_LOGOUT (0xab) is 171.
     */
    int REQUEST_RESET_PSW = 0x0c;
    int REQUEST_QUIT_FAIL = 0x0d;
    int REQUEST_MODITY_DEVICE_NAME = 0x0e;
    int REQUEST_REMOVE_DEVICE = 0x0f;
    int REQUEST_SYNCFROMSERVER = 0x10;
    int REQUEST_GET_VERIFY_CODE = 0x0b;
    int REQUEST_LOGOUT = 0xab;
    String TOKEN = "token";
    String REFRESH_TOKEN = "refresh_token";
    String ISLOGIN = "isLogin";
    String BALANCE = "bl";
    String TYPE = "type";
    String TITLE = "title";
    String LANGUAGE = "language";
    String COUNTRY = "country";
    String LOGINED = "logined";
    String MAIN_ID = "main_id";
    String HASLOG = "hasLog";
    String IS_NEED_SYNC = "is_need_sync";

    /**
     * SP
     */
    String SP_GUIDE_RULER_MEASURE = "SP_GUIDE_RULER_MEASURE";//第一次量身高引导
    String SP_GUIDE_RULER_CUSTOM_SET = "SP_GUIDE_RULER_CUSTOM_SET";//第一次完成量身高设置是否看过身高设置引导逻辑
    String IS_FROM_RULER_MEASURE = "IS_FROM_RULER_MEASURE";//跳转设备详情页量身高
    String GUIDE_ADVICE_DRINK = "GUIDE_ADVICE_DRINK";//饮食有记录时引导饮食记录动画，后边的都不再引导
    String GUIDE_MEASURE = "GUIDE_MEASURE";//模拟数据引导
    String GUIDE_ADVICE_DRINK_SETTING = "GUIDE_ADVICE_DRINK_SETTING";//饮食记录引导设置过饮食设置，之后的都不再引导设置动画
    String GUIDE_ADVICE_EXERCISE = "GUIDE_ADVICE_EXERCISE";//运动有记录时引导身体评估动画，后边的都不再引导
    String GUIDE_ADVICE_EXERCISE_SETTING = "GUIDE_ADVICE_EXERCISE_SETTING";
    String GUIDE_ADVICE_EAT = "GUIDE_ADVICE_EAT";//饮食引导动画
    String SETTING_ADVICE_EAT_REMOVE_RECOMMEND_DIET = "SETTING_ADVICE_EAT_REMOVE_RECOMMEND_DIET";//饮食菜谱修改后，所属日期的推荐饮食都不再展示
    String SETTING_ADVICE_EXERCISE_TARGET = "SETTING_ADVICE_EXERCISE_TARGET";//运动目标设置，修改后不再展示运动设置tip
    String SETTING_MEASURE_COMPARE_WEIGHT = "SETTING_MEASURE_COMPARE_WEIGHT";//体脂称测量前，是否设置比较体重及浮动范围
    String SETTING_USER_SUPPORT_OFFLINE_MEASURE = "SETTING_USER_SUPPORT_OFFLINE_MEASURE";//用户是否支持离线测量设置
    String SETTING_RULER_TYPE = "SETTING_RULER_TYPE";//是否需要设置卧姿量身
    String SETTING_USER_MEASURE_INFO = "SETTING_USER_MEASURE_INFO";//设置用户测量方式
    String SETTING_DEVICE_BATTERY = "SETTING_DEVICE_BATTERY";//复设电池
    String SETTING_COLOR_DEVICE = "SETTING_COLOR_DEVICE";//色彩称Alarm时间
    String GUIDE_OFFLINE_MEASURE = "GUIDE_OFFLINE_MEASURE";//离线测量新引导
    String SP_FIRST_LOGIN_GET_PERMISSION = "SP_FIRST_LOGIN_GET_PERMISSION";//登录获取全部权限，至少获取一次

    int HideRing = 126;

    /**
     * 请求返回码
     */
    int AccountNotExist = 0x3e2;


    /**
     * These request codes are 999, 997, 996 and 998. They share the 990s with the account result
     * codes above, and each value from 990 to 999 appears once.
     */
    int LocationReqCode = 0x3e7;
    int LocationReqCodeByClick = 0x3e5;
    int WriteReqCode = 0x3e4;
    int BlueToothReqCode = 0x3e6;

    /**
     * Device type codes here run from 20 (0x14, unknown) to 26 (0x1a, balance). They do not match
     * DeviceConstant.TYPE_*, where a fat scale is 2 and a ruler 4, so a value from one scheme is
     * wrong in the other.
     */
    int DEVICE_TYPE_FATSCALE = 0x16;
    int DEVICE_TYPE_FATSCALEWITHTEMPERATURE = 0x17;
    int DEVICE_TYPE_KITCHENSCALE = 0x18;
    int DEVICE_TYPE_RULER = 0x19;
    int DEVICE_TYPE_TYPEBALANCE = 0x1a;
    int DEVICE_TYPE_WEIGHTSCALE = 0x15;
    int DEVICE_TYPE_UNKNOWN = 0x14;

    int Event_FINISH_GUIDE_MEASURE = 4561;//结束引导页

    int BIND_V2_SUCC = 0x79;//bind v2 succ
    int getTranslateSuccess = 896;//获取多语言并更新本地多语言成功

    /**
     * Every value from 890 to 899 is taken once in this file; 890, 892 and 893 are declared
     * further down.
     */
    int GotoDeviceDetailConfirmBfa = 899;//进入设备详情页选择一体机版本
    int DevBfaUpdate = 897;//修改设备型号
    String WLWeightDirectionDic = "WLWeightDirectionDic";
    String WLUserQuestionDic = "WLUserQuestionDic";
    int AddUserKoQuestionUpdate = 898;//引导问卷flag

    String SORT_USER_MAP = "sortUserMap";

    String SP_DO_NOT_SHOW_NOTICE_DIALOG = "SP_DO_NOT_SHOW_NOTICE_DIALOG";

    /**
     * activity之间传递数据
     */
    String BIND_INFO = "bindInfo";

    String LAST_BIND_CUSTOMER_DEVICE = "last_bind_customer_device";
    int BIND_DEVICE_SUCCESS_TO_CHANGE_THEME = 88;
    int UNBIND_DEVICE_SUCCESS_TO_CHANGE_THEME = 87;

    int CHANGE_THEME = 89;
    int CHANGE_LANGUAGE = 90;

    String buglyUser = "bugly_user";

    String MARS_CACHE_PATH = "mars_cache_path";
    String MARS_LOG_PATH = "mars_log_Path";

    String customer_color_maps = "customer_color_maps";
    String customer_code_maps = "customer_code_maps";
    String customer_icon_maps = "customer_icon_maps";
    String customer_image_maps = "customer_image_maps";

    String ThemeColor = "themecolor";
    String CONNET_MAC = "connet_mac";

    /**
     * Q&A
     */
    int QUESTION_EMAIL_CODE = 1;
    int QUESTION_BLUETOOTH = 2;
    int QUESTION_OTHER = 0;
    int QUESTION_USEAGE = 3;
    int QUESTION_SUGGESTION = 4;

    String HISTORY_COMPARISON_MODE = "HISTORY_COMPARISON_MODE";
    int HISTORY_COMPARISON_MODEL_SELECT_COMPARED = 701;
    String IS_BIND_GOOGLE_FIT = "is_bind_google_fit";


    int HEIGHT_HORIZONTAL_ACTIVITY_FINISH = 92;
    int HISTORY_HORIZONTAL_ACTIVITY_FINISH = 91;
    int SUCCESS_GET_SETTING = 113;


    /**
     * 对比适配器item
     */
    int TYPE_LEVEL_0 = 100;
    int TYPE_LEVEL_1 = 101;
    int TYPE_LEVEL_HEADER = 102;
    int TYPE_LEVEL_FOOTER = 103;
    int TYPE_LEVEL_FOOTER_ELE = 104;
    int TYPE_LEVEL_FOOTER_DOUBLE_ELE = 127; //两步式阻抗
    int TYPE_LEVEL_BALANCE = 106;
    int TYPE_COMPARE_HEADER = 107;
    int TYPE_COMPARE_FOOTER = 108;
    int TYPE_COMPARE_RESULT = 109;
    int TYPE_COMPARE_ITEM = 110;
    int TYPE_RULER_HEAD = 114;

    String FOODS_DATA_VERSION = "FOODS_DATA_VERSION";//食物初始化数据版本

    String URL_JD = "URL_JD";

    String  WEIGHT_UNIT_STR  ="WEIGHT_UNIT_STR";

    int DEL_HEIGHT = 895;
    int FROM_HIGHT_CLAM = 894;
    int GO_TO_MEASURE = 891;
    /**
     * ADD_USER_FROM_MAIN is 50, and 0x33 to 0x38 are 51 to 56, so 50 to 56 form one run.
     * FROM_REGIST (0x06) is 6.
     */
    int FROM_MINE_FRAG_EDIT_CURRENT_USER = 0x34;
    int FROM_REGIST = 0x06;
    int From_Mine = 0x33;
    int From_Measure = 0x35;
    int From_Baby = 0x36;//母婴
    int FROM_MINE_FRAG_EDIT_USER = 0x37;
    int From_Aberr = 0x38;
    int APP_FAQ_GOOGLE_FIT = 125;
    int BIND_V2_FAIL = 124;
    int ApSettingSuccess = 123;
    int SettingDelSucc = 122;


    String SETTING_ADVICE_DRINK = "SETTING_ADVICE_DRINK";
    int EventUploadUserSupportOfflineMeasureUnitChange = 892;
    int EventHandleUserSupportOfflineMeasurePackSuccess = 890;
    int EventUploadUserSupportOfflineMeasureSetting = 789;
    int EventSetSsLFailed = 74;
    int EventSetReplayStatus = 73;
    int EventChangeQuestionStatus = 72;
    int EventHeightChange = 75;
    int EventSelectedComparedWeightInfo = 76;

    int EventRefreshAdviceDrinkViews = 78;//刷新饮食推荐
    int EventRefreshDrinkRemindMainActivity = 79;//刷新饮食提醒日期
    int EventUploadAdviceDrinkSetting = 77;//提交饮食设置

    int EventUploadExerciseSetting = 771;//提交运动设置 PersonInfoRequestBean 0，0
    int EventRefreshAdviceExerciseViews = 781;//刷新运动推荐
    int EventRefreshOfflineMeasureSetInUserInfo = 7856;//设置完离线测量


    int EventUploadRulerTypeSetting = 775;//提交量身高设置GrithActivity
    int EventRefreshRulerTypeSettingByDelete = 778;//重置量身高信息
    int EventRefreshRulerTypeSetting = 779;//重置量身高信息
    int EventUploadColorDeviceSetting = 788;//色彩称设置
    int EventColorScaleNewFirmwareOta = 893;//色彩称NewFirmwareOta
    int EventRefreshDeviceBattery = 702;//设备详情页刷新电量
    int EventRefreshDeviceDetailActivityByUpdateOtaInfo = 8888;
    int EventGetSettingFinish = 669;


    String KODeviceAlgorithmDic = "KODeviceAlgorithmDic";

    String TargetWeightStatusMap = "TargetWeightStatusMap";


    String RegisterOrLoginRequest = "RegisterOrLoginRequest";

    String hideNoBfrDialog = "hideNoBfrDialog";//屏蔽无阻抗为弹框

    //色彩称Event
    int EventDeviceRemoveNotify = 1006;//T9解绑推送
    int EventBindColorSS = 1004;//扫码绑定成功
    int EventColorScaleDeviceRemoveNotify = 1007;//T9解绑推送
    int EventHandleUserSupportOfflineMeasureEmptyPackSuccess = 1008;
    int EventUploadUserMeasureSetting = 1005;//测量设置


    String IS_INIT_TOOLBAR = "isInitToolbar";//初始化viewpager的toolbar

    String isHideEleHelp = "isHideEleHelp";

    int insertSamsaungData = 70;//samsaung insertData
    /**
     * Has the same value, 1002, as ConfigWifiFailed. One switch cannot list both as case labels,
     * since duplicate case constants do not compile, and a test against either value also matches
     * the other.
     */
    int EventAutoBindDeviceChange = 1002;
    String Scale2402TipS = "Scale2402TipS";
    String EleScaleTipS = "EleScaleTipS";

    String IS_AUTO_BIND_DEVICE_ING = "IS_AUTO_BIND_DEVICE_ING";

    String BLUE_WIFI_DEVICE_CONFIG_MAP = "BLUE_WIFI_DEVICE_CONFIG_MAP_";

    String ColorScaleDelMac = "ColorScaleDelMac";

//AP配网
    int ConfigWifiSuccess = 1001;
    int ConfigWifiSuccessToMeasure = 1003;
    int ConfigWifiFailed = 1002;


     /**
      * The value is "10", not the 2800 in the name, while the other Bfa values match the numbers
      * in their names. Compare against the constant, not against text built from its name.
      */
     String BfaIgripV1_2800 = "10";
     String BfaT8V1_2400 = "2400";
     String BfaT8V2_2401 = "2401";
     String BfaTX_2610 = "2610";
     String BfaIgripV2_2801 = "2801";
     String BfaIgripV2_2802 = "2802";
     String BfaRuler = "2900";
     String VideoImgSign = "VideoImgSign";

    /**
     * Any text starting with "T8." also starts with "T8", so a prefix test against T8ScaleV1Name
     * alone accepts both.
     */
    String T8ScaleName = "T8.";
    String T8ScaleV1Name = "T8";
    String TXScaleName = "TX";


    String EmailList = "EmailList";
    int EmailIsRegister = 993;

    String HideBindEmailDialog = "HideBindEmailDialog";
    int SAVE_CHART_STATISTICS = 10000;

    /**
     * The stored text ends in change_customer_adv and differs from the constant's name. Renaming
     * the constant keeps the key the same, but editing the string gives a different key.
     */
    String IS_NEED_FIRST_LOGIN_TO_CHANGE_THEME = "is_need_first_login_to_change_customer_adv";
    String configMap = "configMap";

}
