package cn.daldenix.daldenix.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.ApiException;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.GsonUtil;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.RxUtils;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.TimeFormatUtil;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.CalcWeight;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.devicemgr.WLDeviceMgr;
import cn.daldenix.daldenix.mvp.contract.LoginContract;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.Balance;
import cn.daldenix.daldenix.mvp.model.entity.BindInfo;
import cn.daldenix.daldenix.mvp.model.entity.BustInfo;
import cn.daldenix.daldenix.mvp.model.entity.ElectrodeInfo;
import cn.daldenix.daldenix.mvp.model.entity.HeightInfo;
import cn.daldenix.daldenix.mvp.model.entity.RulderData;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.UserSettingEntity;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.VerifyCodeResponse;
import cn.daldenix.daldenix.util.HandleSysData;
import cn.icomon.icdevicemanager.model.device.ICDevice;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.tencent.mars.xlog.Log;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

/**
 * 登录、注册，找回密码 mvp模式 p层
 */
@ActivityScope
public class LoginPresenter extends BasePresenter<LoginContract.Model, LoginContract.View> {

    /**
     * Markers for the flow in progress. They are only compared with login_model inside
     * handler302Error to choose which request to resend.
     */
    private static final int LOGIN_MODEL_NORMAL = 123, LOGIN_MODEL_THIRD = 234, REGISTER_MODEL = 345;
    /**
     * Current flow, set by register, login or thirdLogin. It is reset to -1 after a successful
     * register or a successful syncFromServer, so a later retry no longer matches any mode.
     */
    private int login_model = -1;
    /**
     * Credentials kept only so a retry can resend the exact request. The openid and access token
     * belong to third-party login, strEmail/strPsw to normal login, and the register pair to
     * registration. Success handlers set them back to null.
     */
    private String strOpenid,strAccessToken,strEmail,strRegisterEmail;
    private String strPsw,strRegisterPsw;
    /**
     * Platform id from thirdLogin, passed unchanged to each third-party retry.
     */
    private int nPlatform;
    /**
     * Whether normal login should keep the password. A retry reuses this value instead of asking
     * the caller again.
     */
    private boolean isNeedToSave;
    /**
     * Retry attempts in the current flow, shared by code-302 errors and socket timeouts. Each
     * public entry point resets it to 0.
     */
    private int handle302Time = 0;

    /**
     * Given to every ErrorHandleSubscriber, which is what super.onError reaches. It is set to null
     * in onDestroy.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    /**
     * Used as the context for translated toast text in the error handlers.
     */
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;

    /**
     * Built by the injector with the model that performs the network calls and the view that
     * receives results.
     */
    @Inject
    public LoginPresenter(LoginContract.Model model, LoginContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Sends the register request and handles its result. register calls it with fresh state, and
     * handler302Error calls it for retries. A direct call does not set login_model or the stored
     * register credentials, so a later retry replays whatever mode was last recorded.
     */
    public void registerInside(String email, String password){
        // Raised before the request is sent. Nothing in this class lowers it again.
        SpHelper.putBoolean("RegisterOrLoginRequest",true);
        Gson gson = new Gson();
        Map<String, Object> responseMap = new HashMap<>(16);
        responseMap.put("email", email);
        responseMap.put("password", password);
        String responseBody = gson.toJson(responseMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), responseBody);
        Log.i("call--> register ->",body.toString());
        // Results reach onNext on success. Errors reach the overridden onError, and anything
        // passed to super.onError goes to mErrorHandler's default handling.
        mModel.register(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<RegisterOrLoginResponse>(mErrorHandler) {
                    @Override
                    public void onNext(RegisterOrLoginResponse response) {
                        // Registration always keeps the password, unlike login, where isNeedToSave
                        // decides.
                        SpHelper.putMd5Psw(password);
                        // The register credentials and the mode are cleared, so a later failure
                        // elsewhere cannot resend this registration.
                        strRegisterEmail = null;
                        strRegisterPsw = null;
                        login_model = -1;

                        // The name map is optional. When it is absent, the previously saved
                        // configMap is left in place.
                        HashMap<String, String> names_maps = response.getName_maps();
                        if(names_maps!=null){
                            String names_json = GsonUtil.strMapToJson(names_maps);
                            SPUtils.getInstance().put("configMap", names_json);
                        }
                        SPUtils.getInstance().put("token", response.getToken());
                        SPUtils.getInstance().put("refresh_token", response.getRefresh_token());
                        // Assumes the response carries an account; a null account would throw
                        // inside onNext.
                        SPUtils.getInstance().put("uid", response.getAccount().getUid());
                        SPUtils.getInstance().put("email", response.getAccount().getEmail());
                        SPUtils.getInstance().put("hasLog", true);

                        // The account's bfa_type becomes the stored standard type, as login does
                        // as well.
                        SpHelper.putStanType(response.getAccount().getBfa_type());

                        GreenDaoManager.saveOrUpdateAccount(response.getAccount());

                        // Tag -1 is the generic success tag that login and register share.
                        mRootView.onDataSuccess(response,-1);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Code 302 triggers a resend through handler302Error. Only when that
                        // returns false (the retry budget is used up) does the default error
                        // handling run. Other ApiException codes go straight to the default
                        // handling.
                        if (t instanceof ApiException) {
                            if(((ApiException) t).code==302){
                                if(handler302Error()){

                                }else{
                                    super.onError(t);
                                }
                            }else{
                                super.onError(t);
                            }
                        } else if (t instanceof SocketTimeoutException) {
                            // The default target is the online-us host. Only when the stored URL
                            // already contains "online-us" is the other host chosen, so successive
                            // timeouts alternate between the two hosts.
                            String strBaseUrl = "https://online-us.service.example:/";
                            if(SpHelper.getString("BaseUrl").contains("online-us")){
                                strBaseUrl = "https://online.service.example:/";
                            }
                            SpHelper.putString("BaseUrl", strBaseUrl);
                            // Retrofit requests made after this point go to the new host, so the
                            // retry below uses it.
                            RetrofitUrlManager.getInstance().setGlobalDomain(strBaseUrl);
                            // Timeout retries take from the same two-attempt budget as code-302
                            // retries.
                            if(handler302Error()){

                            }else{
                                super.onError(t);
                            }
                        }else{
                            super.onError(t);
                        }
                    }
                });
    }

    /**
     * Public entry for registration. It records mode and credentials so a failed request can be
     * resent.
     */
    public void register(String email, String password){
        login_model = REGISTER_MODEL;
        handle302Time = 0;
        strRegisterEmail = email;
        strRegisterPsw = password;
        registerInside(email,password);

    }

    /**
     * Public entry for email login. The stored values feed handler302Error, and syncFromServer
     * clears them after a successful sync.
     */
    public void login(String email, String password, boolean isNeedToSave){
        login_model = LOGIN_MODEL_NORMAL;
        handle302Time = 0;
        this.strEmail = email;
        strPsw = password;
        this.isNeedToSave = isNeedToSave;
        loginInside(email,password,isNeedToSave);
    }

    /**
     * Public entry for third-party login with an open id, access token and platform number.
     */
    public void thirdLogin(String openId, String accessToken, int platform){
        login_model = LOGIN_MODEL_THIRD;
        handle302Time = 0;
        strOpenid = openId;
        strAccessToken = accessToken;
        nPlatform = platform;
        thirdLoginInside(openId,accessToken,platform);
    }

    /**
     * Increments before checking, so the first and second failures resend and the third returns
     * false. In that case the caller falls back to default error handling. The resend runs
     * asynchronously and this method returns at once. A flow whose stored credentials are empty is
     * not resent.
     */
    private boolean handler302Error(){
        handle302Time ++;
        if(handle302Time>2){
            return false;
        }
        if(login_model==LOGIN_MODEL_NORMAL){
            if(!TextUtils.isEmpty(strEmail)&&!TextUtils.isEmpty(strPsw)){
                loginInside(strEmail,strPsw,isNeedToSave);
                return true;
            }
        }else if(login_model==LOGIN_MODEL_THIRD){
            if(!TextUtils.isEmpty(strOpenid)&&!TextUtils.isEmpty(strAccessToken)){
                thirdLoginInside(strOpenid,strAccessToken,nPlatform);
                return true;
            }
        }else if(login_model==REGISTER_MODEL){
            if (!TextUtils.isEmpty(strRegisterEmail) && !TextUtils.isEmpty(strRegisterPsw)) {
                registerInside(strRegisterEmail,strRegisterPsw);
                return true;
            }
        }

        return true;
    }

    /**
     * Email login request. It has the same body shape and the same retry rules as registerInside,
     * but a different success path.
     */
    private void loginInside(String email, String password, boolean isNeedToSave) {
        SPUtils.getInstance().put("bugly_user",false);
        // Raised before sending, as registerInside does.
        SpHelper.putBoolean("RegisterOrLoginRequest",true);
        Gson gson = new Gson();
        Map<String, Object> responseMap = new HashMap<>(16);
        responseMap.put("email", email);
        responseMap.put("password", password);
        String responseBody = gson.toJson(responseMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), responseBody);
        Log.i("call--> login ->",body.toString());


        mModel.login(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<RegisterOrLoginResponse>(mErrorHandler) {
                    @Override
                    public void onNext(RegisterOrLoginResponse response) {
                        // This captured parameter decides what is kept. Storing an empty string
                        // when saving is off also drops any password remembered from an earlier
                        // login.
                        if(isNeedToSave){
                            SpHelper.putMd5Psw(password);
                        }else{
                            SpHelper.putMd5Psw("");
                        }
                        // All account persistence is shared with third-party login through
                        // handleLoginData.
                        handleLoginData(response);
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (t instanceof ApiException) {
                            if(((ApiException) t).code==302){
                                if(handler302Error()){

                                }else{
                                    super.onError(t);
                                }
                            }else{
                                super.onError(t);
                            }
                        } else if (t instanceof SocketTimeoutException) {
                            String strBaseUrl = "https://online-us.service.example:/";
                            if(SpHelper.getString("BaseUrl").contains("online-us")){
                                strBaseUrl = "https://online.service.example:/";
                            }
                            SpHelper.putString("BaseUrl", strBaseUrl);
                            RetrofitUrlManager.getInstance().setGlobalDomain(strBaseUrl);
                            if(handler302Error()){

                            }else{
                                super.onError(t);
                            }
                        }else{
                            super.onError(t);
                        }
                    }
                });
    }

    /**
     * Third-party login request. Unlike the other two flows, it does not raise the
     * RegisterOrLoginRequest flag, and timeouts are not retried or redirected to another host.
     */
    private void thirdLoginInside(String openId, String accessToken, int platform) {
        Gson gson = new Gson();
        Map<String, Object> responseMap = new HashMap<>(16);
        responseMap.put("openId", openId);
        responseMap.put("accessToken", accessToken);
        responseMap.put("platform", platform);
        String responseBody = gson.toJson(responseMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), responseBody);
        LogUtil.logV("call--> thirdLogin ->",body.toString());

        mModel.thirdLogin(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<RegisterOrLoginResponse>(mErrorHandler) {
                    @Override
                    public void onNext(RegisterOrLoginResponse response) {
                        // Third-party login never keeps a password, so any stored one is cleared.
                        SpHelper.putMd5Psw("");
                        handleLoginData(response);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Timeout and HTTP errors show a connection toast and then run the default
                        // handling. An unknown host shows only the toast and skips super.onError.
                        if (t instanceof SocketTimeoutException) {
                            String strErrorTxt = ViewUtil.getTransText("key_unable_connect_server", mApplication, R.string.key_unable_connect_server);
                            LogUtil.logV("loginEx", "SocketTimeoutException");
                            ToastUtils.showShort(strErrorTxt);
                            super.onError(t);

                        } else if (t instanceof HttpException) {
                            String strErrorTxt = ViewUtil.getTransText("key_unable_connect_server", mApplication, R.string.key_unable_connect_server);
                            LogUtil.logV("loginEx", "HttpException");
                            ToastUtils.showShort(strErrorTxt);
                            super.onError(t);

                        } else if (t instanceof UnknownHostException) {
                            String strErrorTxt = ViewUtil.getTransText("key_unable_connect_server", mApplication, R.string.key_unable_connect_server);
                            LogUtil.logV("loginEx", "UnknownHostException");
                            ToastUtils.showShort(strErrorTxt);

                        } else if (t instanceof ApiException) {
                            // Code-302 errors get the same resend budget as the other flows. Every
                            // other ApiException code gets the default handling.
                            if(((ApiException) t).code==302){
                                if(!handler302Error()){
                                    super.onError(t);
                                }
                            }else{
                                super.onError(t);
                            }
                        } else {
                            super.onError(t);
                        }
                    }
                });
    }


    /**
     * Applies a login result to local storage, in this order: config map, reset of the sync
     * marker, wiping user, account and height tables, repairing msuid, preferences, per-account
     * settings, account row, bound devices, users, and repairing the active and main ids. It then
     * notifies the view. A null response returns without notifying the view.
     */
    private void handleLoginData(RegisterOrLoginResponse response){


        if(response==null) return;

        LogUtil.logV(TAG,"handleLoginData() account:"+response.getAccount().toString());


        HashMap<String, String> names_maps = response.getName_maps();
        if(names_maps!=null){
            String names_json = GsonUtil.strMapToJson(names_maps);
            SPUtils.getInstance().put("configMap", names_json);
        }

        // Setting the marker to -1 lets the next syncFromServer store whatever sync_time the
        // server returns, because its check only keeps values not below the stored one.
        SpHelper.putLastSysDataTime(-1);
        // Only users, account rows and heights are emptied here, before the new account's data is
        // saved.
        GreenDaoManager.delAllUser();
        GreenDaoManager.getInstance().getDaoSession().getAccountInfoDao().deleteAll();
        GreenDaoManager.getInstance().getDaoSession().getHeightInfoDao().deleteAll();

        // Must run before main_id is stored below, because it may replace an msuid of 0 with the
        // first user's suid.
        handleAccountInfoAbnormal(response);

        SPUtils.getInstance().put("token", response.getToken());
        SPUtils.getInstance().put("refresh_token", response.getRefresh_token());
        SPUtils.getInstance().put("isLogin", true);
        SPUtils.getInstance().put("uid", response.getAccount().getUid());
        SPUtils.getInstance().put("email", response.getAccount().getEmail());
        SPUtils.getInstance().put("hasLog", true);
        SPUtils.getInstance().put("main_id",response.getAccount().getMsuid());


        AccountInfo accountInfo = response.getAccount();

        // These flags record whether the account's active and main sub-user ids match any user
        // that is not deleted.
        boolean hasMsuid = false;
        boolean hasActive_suid = false;

        if(accountInfo!=null){
            if(response.getUsers_setting()!=null && response.getUsers_setting().size()>0){
                List<UserSettingEntity> temp_set = response.getUsers_setting();
                for(UserSettingEntity setting : temp_set){
                    // For the first recognised class name, content containing both "enable" and
                    // "1" sets the account's bound flag. For example, {"enable":1} gives true and
                    // {"enable":0} gives false.
                    if("FitbitSetting".equals(setting.getCls_name())){
                        String content = setting.getContent();
                        if(content.contains("enable") && content.contains("1")){
                            accountInfo.setFitbitBound(true);
                        }else{
                            accountInfo.setFitbitBound(false);
                        }
                    }else if(setting.getCls_name().equalsIgnoreCase("WLWeightDirectionDic")){//设置目标(用户)
                        // The raw JSON content is kept under TargetWeightStatusMap for other
                        // screens to parse.
                        SpHelper.putString("TargetWeightStatusMap", setting.getContent());
                    }else if(setting.getCls_name().equalsIgnoreCase("WLUserQuestionDic")){//忽略
                    }else if(setting.getCls_name().equalsIgnoreCase("KODeviceAlgorithmDic")){//设置公式(设备)
                        // The raw JSON content is kept under DevBfaMap.
                        SpHelper.putString("DevBfaMap", setting.getContent());
                    }
                }
            }

            int stan_type = accountInfo.getBfa_type();
            SpHelper.putStanType(stan_type);

            // The account is saved after the settings loop, so the bound flag set above is
            // persisted with it.
            GreenDaoManager.saveOrUpdateAccount(accountInfo);
        }

        // Bound devices are handled by HandleSysData with the fresh account. setClientDID then
        // reads bound devices from the local database.
        HandleSysData.sysBindDevices(response,true,accountInfo);
        setClientDID();



        List<User> mUserList = new ArrayList<>();
        // Users that are not deleted are counted, saved and collected. Deleted ones are looked up
        // by uid and suid and removed locally if a row exists.
        if(response.getUsers()!=null && response.getUsers().size()>0){
            List<User> users = response.getUsers();
            for (User user : users) {
                if (user.getIs_deleted() == 0) {
                    if (user.getSuid().equals(accountInfo.getActive_suid())) {
                        hasActive_suid = true;
                    }
                    if (user.getSuid().equals(accountInfo.getMsuid())) {
                        hasMsuid = true;
                    }
                    mUserList.add(user);

                    GreenDaoManager.saveOrUpdateUser(user);
                } else {
                    User delUser = GreenDaoManager.loadUser(user.getUid(),user.getSuid());
                    if(delUser!=null){
                        GreenDaoManager.delUser(delUser);
                    }
                }
            }
        }

        // These are repaired in sequence. For example, with active 5, msuid 3 and live users {3},
        // the active id becomes 3. With live users {7}, the active id becomes 3 first, and msuid
        // then takes that same value. In both cases the account is saved again.
        if(!hasActive_suid){
            accountInfo.setActive_suid(accountInfo.getMsuid());
            GreenDaoManager.saveOrUpdateAccount(accountInfo);
        }
        if(!hasMsuid){
            accountInfo.setMsuid(accountInfo.getActive_suid());
            GreenDaoManager.saveOrUpdateAccount(accountInfo);
        }
        //有用户
        if (mUserList.size() > 0) {
            // Receives the server's full user list, not the mUserList collected above; the size
            // check only ensures at least one live user exists.
            AccountHelper.sortAndSaveUserNo(response.getUsers());
        }

        mRootView.onDataSuccess(response,-1);
    }

    /**
     * Fills a missing main sub-user id (msuid 0) with the first listed user's suid. The account
     * object is changed in place and saved later by handleLoginData. Nothing happens when the
     * account or the user list is null.
     */
    private void handleAccountInfoAbnormal(RegisterOrLoginResponse response) {
        AccountInfo accountInfo = response.getAccount();
        if (accountInfo == null)
            return;
        List<User> mUserList = response.getUsers();
        if (mUserList == null)
            return;
        if (accountInfo.getMsuid() == 0 && mUserList.size() > 0) {
            accountInfo.setMsuid(mUserList.get(0).getSuid());
        }
    }

    /**
     * Walks the current uid's bound devices in the order loadAccountBindDevicesOrderDesc returns
     * them. The first name SpHelper recognises is stored as the last customer-bound device, and
     * the walk stops there. With no match, the earlier stored value stays.
     */
    private void setClientDID(){
        List<BindInfo> mBindDevices = GreenDaoManager.loadAccountBindDevicesOrderDesc(SpHelper.getUid());
        if(mBindDevices!=null && mBindDevices.size()>0){
            for (BindInfo bindInfo: mBindDevices){
                if(SpHelper.isContainCustomerBindDevice(bindInfo.getName())){
                    SpHelper.putLastCustomerBindDevice(bindInfo.getName());
                    return;
                }
            }
        }
    }

    /**
     * Asks the server to send a verification code to the email. Success reports tag 11, and
     * failures get only the default handling.
     */
    public void getverifycode(String email){
        Gson gson = new Gson();
        Map<String, Object> responseMap = new HashMap<>(16);
        responseMap.put("email",email);

        String responseBody = gson.toJson(responseMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), responseBody);
        Log.i("call--> getverifycode ->",body.toString());
        mModel.getverifycode(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<RegisterOrLoginResponse>(mErrorHandler) {
                    @Override
                    public void onNext(RegisterOrLoginResponse response) {
                        mRootView.onDataSuccess(response,11);
                    }

                });
    }

    /**
     * Checks the code the user entered against verifyToken. Success goes to onResetPswSuccess with
     * tag -1, which the view tells apart from resetPsw's tag 12.
     */
    public void verifycode(String verifyToken,int code){
        Gson gson = new Gson();
        Map<String, Object> responseMap = new HashMap<>(16);
        responseMap.put("verify_token",verifyToken);
        responseMap.put("code",code);
        String responseBody = gson.toJson(responseMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), responseBody);
        Log.i(TAG,"call--> verifycode ->",body.toString());

        mModel.verifycode(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<VerifyCodeResponse>(mErrorHandler) {
                    @Override
                    public void onNext(VerifyCodeResponse response) {
                        Log.i(TAG,"call--> verifycode success");
                        mRootView.onResetPswSuccess(response,-1);
                    }

                });
    }

    /**
     * Type 1 is a change with the old password, for example
     * {"type":1,"old_password":"a","password":"b"}. Any other type sends verify_token and password
     * instead.
     */
    public void resetPsw(String verifyToken,String password,int type,String old_password){
        Gson gson = new Gson();
        Map<String, Object> responseMap = new HashMap<>(16);
        if(type==1){
            responseMap.put("type",1);
            responseMap.put("old_password",old_password);
        }else{
            responseMap.put("verify_token",verifyToken);
        }
        responseMap.put("password",password);
        String responseBody = gson.toJson(responseMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), responseBody);
        Log.i(TAG,"call--> resetPsw ->",body.toString());

        mModel.resetPsw(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<VerifyCodeResponse>(mErrorHandler) {
                    @Override
                    public void onNext(VerifyCodeResponse response) {
                        Log.i(TAG,"call--> resetPsw ->success");
                        // The stored password is cleared after a reset, so an auto-fill never uses
                        // the old one.
                        SpHelper.putMd5Psw("");
                        mRootView.onResetPswSuccess(response,12);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Default handling runs first. Network-level failures then also show a
                        // connection toast.
                        super.onError(t);
                        if (t instanceof SocketTimeoutException) {
                            String strErrorTxt = ViewUtil.getTransText("key_unable_connect_server", mApplication, R.string.key_unable_connect_server);
                            Log.v("loginEx", "SocketTimeoutException");
                            ToastUtils.showShort(strErrorTxt);

                        } else if (t instanceof HttpException) {
                            String strErrorTxt = ViewUtil.getTransText("key_unable_connect_server", mApplication, R.string.key_unable_connect_server);
                            Log.v("loginEx", "HttpException");
                            ToastUtils.showShort(strErrorTxt);

                        } else if (t instanceof UnknownHostException) {
                            String strErrorTxt = ViewUtil.getTransText("key_unable_connect_server", mApplication, R.string.key_unable_connect_server);
                            Log.v("loginEx", "UnknownHostException");
                            ToastUtils.showShort(strErrorTxt);

                        }
                    }
                });
    }

    /**
     * The stored PIN is cleared before the request, so it is gone even if logout fails.
     */
    public void logout(String token){
        Gson gson = new Gson();
        SpHelper.putMd5PinNum("");

        Map<String, Object> responseMap = new HashMap<>(16);
        responseMap.put("token",token);
        String responseBody = gson.toJson(responseMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), responseBody);
        Log.i(TAG,"call--> logout ->",body.toString());
        mModel.logout(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<RegisterOrLoginResponse>(mErrorHandler) {
                    @Override
                    public void onNext(RegisterOrLoginResponse response) {
                        Log.i(TAG,"call--> logout ->success" );
                        // Reads the bound devices while the stored uid still belongs to the
                        // logged-out account. The uid is only zeroed afterwards.
                        List<BindInfo> mBindDevices = GreenDaoManager.loadAccountBindDevices(SPUtils.getInstance().getLong("uid"));
                        ArrayList<ICDevice> clearDevices = new ArrayList<>();
                        if(mBindDevices!=null){
                            for(BindInfo bindInfo:mBindDevices){
                                ICDevice device  = new ICDevice();
                                // Only devices with a MAC address are handed to the device
                                // manager. The manager is still called when the list is non-null
                                // but ends up empty.
                                if(bindInfo.getMac()!=null){
                                    device.setMacAddr(bindInfo.getMac());
                                    clearDevices.add(device);
                                }
                            }
                            WLDeviceMgr.shared().removeDevices(clearDevices);
                        }
                        SPUtils.getInstance().put("uid",0L);

                        mRootView.onDataSuccess(response,11);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failed logout does not reach the default handler. The view gets a null
                        // response with tag 13 and must handle the null.
                        mRootView.onDataSuccess(null,13);
                    }
                });
    }

    /**
     * Requests measurement records between start_time and end_time. Success merges weight, height,
     * ruler, balance and impedance lists into the database and reports tag 16.
     */
    public void syncFromServer(long start_time,long end_time){
        Gson gson = new Gson();
        Map<String, Object> responseMap = new HashMap<>(16);
        responseMap.put("start_time",start_time);
        responseMap.put("end_time",end_time);
        String responseBody = gson.toJson(responseMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), responseBody);
        Log.i(TAG,"call--> syncFromServer ->",body.toString());

        mModel.syncFromServer(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<RegisterOrLoginResponse>(mErrorHandler) {

                    @Override
                    public void onError(Throwable t) {
                        if (t instanceof ApiException) {
                            if(((ApiException) t).code==302){
                                // handler302Error resends the recorded login or register request,
                                // not this sync. Once credentials are cleared, nothing is resent.
                                if(!handler302Error()){
                                    super.onError(t);
                                }
                            }else{
                                super.onError(t);
                            }
                        }else{
                            super.onError(t);
                        }
                    }

                    @Override
                    public void onNext(RegisterOrLoginResponse response) {
                        // From here on, handler302Error has no login credentials or mode to use.
                        strOpenid = null;
                        strAccessToken = null;
                        strEmail = null;
                        strPsw = null;
                        login_model = -1;
                        List<WeightInfo> weight_list = response.getWeight_list();
                        List<HeightInfo> height_list = response.getHeight_list();
                        List<RulderData> rulers_list = response.getRulers_list();
                        List<Balance> balance_list = response.getBalance_list();
                        List<ElectrodeInfo> electrodeInfoList = response.getImpedance_list();
                        // Live impedance entries are written in one insertOrReplaceInTx batch.
                        // Deleted ones are removed by data id.
                        if (electrodeInfoList != null && electrodeInfoList.size() > 0) {
                            List<ElectrodeInfo> sureAddEleDatas = new ArrayList<>();
                            for (int i = 0; i < electrodeInfoList.size(); i++) {
                                if (electrodeInfoList.get(i).getIs_deleted() == 0) {
                                    sureAddEleDatas.add(electrodeInfoList.get(i));
                                } else {
                                    GreenDaoManager.delEleDataByDataId(electrodeInfoList.get(i).getData_id());
                                }
                            }
                            GreenDaoManager.getInstance().getDaoSession().getElectrodeInfoDao().insertOrReplaceInTx(sureAddEleDatas);
                        }



                        if(weight_list!=null && weight_list.size()>0){
                            List<WeightInfo> sureAddWeightDatas = new ArrayList<>();
                            for(WeightInfo weightInfo:weight_list){
                                // Every weight row gets the account's uid from the response, so
                                // the response must carry an account.
                                weightInfo.setUid(response.getAccount().getUid());
                                if(weightInfo.getIs_deleted()==0){
                                    // A missing data id is replaced by the measured time as text
                                    // (measured_time 1234567 gives "1234567"), and the row is
                                    // marked synchronize 1.
                                    if(StringUtils.isEmpty(weightInfo.getData_id())) {
                                        weightInfo.setSynchronize(1);
                                        weightInfo.setData_id(String.valueOf(weightInfo.getMeasured_time()));
                                    }
                                    // A missing pound value is derived from kilograms, for example
                                    // 70 kg × 2.2046226 = 154.32 lb.
                                    if(weightInfo.getWeight_lb()==0){
                                        weightInfo.setWeight_lb(weightInfo.getWeight_kg()*2.2046226);
                                    }
                                    // When body-fat rate is present but rosm is not, rosm is
                                    // computed from bfr through CalcWeight.getBmp, and the row is
                                    // marked synchronize 1.
                                    if(weightInfo.getBfr()>0.0 && weightInfo.getRosm()<=0.0){
                                        weightInfo.setSynchronize(1);
                                        double bmp = CalcWeight.getBmp(weightInfo.getBfr());
                                        weightInfo.setRosm(bmp);
                                    }
                                    TimeFormatUtil.AddAvgKey(weightInfo);
                                    sureAddWeightDatas.add(weightInfo);
                                }else{
                                    GreenDaoManager.delWeightDataByDataId(weightInfo.getData_id());
                                }
                            }
                            GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().insertOrReplaceInTx(sureAddWeightDatas);
                        }

                        if(height_list!=null && height_list.size()>0){
                            List<HeightInfo> temp_list = new ArrayList<>();
                            for(int i=0;i<height_list.size();i++) {
                                // Heights that are deleted, or have a measured time of 0 or less,
                                // are skipped rather than removed locally.
                                if (height_list.get(i).getIs_deleted() == 0 && height_list.get(i).getMeasured_time()>0) {
                                    TimeFormatUtil.AddMonthKeyForHeight(height_list.get(i));
                                    temp_list.add(height_list.get(i));
                                }
                            }
                            GreenDaoManager.getInstance().getDaoSession().getHeightInfoDao().insertOrReplaceInTx(temp_list);
                        }
                        if(rulers_list!=null && rulers_list.size()>0){
                            List<BustInfo> temp2_list = new ArrayList<>();
                            for(int i=0;i<rulers_list.size();i++) {
                                if(rulers_list.get(i).getIs_deleted() == 0){
                                    // Server ruler records are copied field by field into the
                                    // local BustInfo entity. The server's neck field maps to
                                    // neckgirth.
                                    BustInfo bustInfo = new BustInfo();
                                    bustInfo.setSuid(rulers_list.get(i).getSuid());
                                    bustInfo.setUid(rulers_list.get(i).getUid());
                                    bustInfo.setNeckgirth(rulers_list.get(i).getNeck());
                                    bustInfo.setShoudler(rulers_list.get(i).getShoudler());
                                    bustInfo.setBust(rulers_list.get(i).getBust());
                                    bustInfo.setWaistline(rulers_list.get(i).getWaistline());
                                    bustInfo.setHipline(rulers_list.get(i).getHipline());
                                    bustInfo.setThighgirth(rulers_list.get(i).getThighgirth());
                                    bustInfo.setCalfgirth(rulers_list.get(i).getCalfgirth());
                                    bustInfo.setUpperarmgirth(rulers_list.get(i).getUpperarmgirth());
                                    bustInfo.setPrecision_cm(rulers_list.get(i).getPrecision_cm());
                                    bustInfo.setPrecision_in(rulers_list.get(i).getPrecision_in());
                                    bustInfo.setDevice_id(rulers_list.get(i).getDevice_id());
                                    bustInfo.setData_id(rulers_list.get(i).getData_id());
                                    bustInfo.setExt_data(rulers_list.get(i).getExt_data());
                                    bustInfo.setMeasure_mode(rulers_list.get(i).getMeasure_mode());
                                    bustInfo.setMeasured_time(rulers_list.get(i).getMeasured_time());

                                    // Runs after ext_data is copied, so the values it resets come
                                    // from the server's ext_data.
                                    bustInfo.resetRulerExtFromExtData();
                                    temp2_list.add(bustInfo);
                                }else{
                                    GreenDaoManager.delBustDataByDataId(rulers_list.get(i).getData_id());
                                }

                            }
                            GreenDaoManager.getInstance().getDaoSession().getBustInfoDao().insertOrReplaceInTx(temp2_list);
                        }
                        if(balance_list!=null && balance_list.size()>0){
                            List<Balance> temp3_list = new ArrayList<>();
                            for(int i=0;i<balance_list.size();i++) {
                                // Deleted balance entries are removed locally by data id.
                                if(balance_list.get(i).getIs_deleted() == 0){
                                    temp3_list.add(balance_list.get(i));
                                }else{
                                    Balance old = GreenDaoManager.getBalanceByDataId(balance_list.get(i).getData_id());
                                    if(old != null){
                                        GreenDaoManager.getInstance().getDaoSession().getBalanceDao().delete(old);
                                    }
                                }
                            }
                            GreenDaoManager.getInstance().getDaoSession().getBalanceDao().insertOrReplaceInTx(temp3_list);
                        }
                        int sys_time = response.getSync_time();
                        // Keeps the marker from moving backwards. For example, with 500 stored and
                        // a server value of 400, 500 stays; after login the stored -1 accepts any
                        // returned value.
                        if(SpHelper.getLastSysDataTime() <= sys_time){
                            SpHelper.putLastSysDataTime(sys_time);
                        }

                        int interval_time = response.getInterval_time();
                        // The interval is stored every time, even when it is 0.
                        SpHelper.putSysIntervalTime(interval_time);

                        mRootView.onDataSuccess(response,16);

                    }
                });
    }


    /**
     * Sends the password to delete the account. Failure runs the default handling and also shows a
     * deletion-failed toast.
     */
    public void delAccount(String password){
        Gson gson = new Gson();
        Map<String, Object> responseMap = new HashMap<>(16);
        responseMap.put("password",password);
        String responseBody = gson.toJson(responseMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), responseBody);
        Log.i("call--> delAccount ->",body.toString());

        mModel.delAccount(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<RegisterOrLoginResponse>(mErrorHandler) {
                    @Override
                    public void onNext(RegisterOrLoginResponse response) {
                        mRootView.onDataSuccess(response,-1);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ToastUtils.showShort(ViewUtil.getTransText("deleted_failed", mApplication, R.string.deleted_failed));
                    }
                });
    }


    /**
     * Builds one step of the account-reset flow. Steps 1–3 send the email plus nickname, profile
     * (height, birthday, sex) or weight; step 4 sends reset_token and password. Any other step
     * sends {}. user must be non-null for steps 1 and 2.
     */
    public void resetaccount(int step,String email,User user,double weight,String token,String psw) {

        Gson gson = new Gson();
        Map<String, Object> responseMap = new HashMap<>(16);
        if (step == 1 || step == 2 || step == 3) {
            responseMap.put("email",email);
        }

        if (step == 1) {
            responseMap.put("nickname", user.getNickname());
        }

        if (step == 2) {
            responseMap.put("height", user.getHeight());
            responseMap.put("birthday", user.getBirthday());
            responseMap.put("sex", user.getSex());
        }

        if (step == 3) {
            responseMap.put("weight", weight);
        }

        if (step == 4) {
            responseMap.put("reset_token", token);
            responseMap.put("password", psw);
        }

        String responseBody = gson.toJson(responseMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), responseBody);
        Log.i("call--> resetaccount ->",body.toString());

        mModel.resetaccount(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<RegisterOrLoginResponse>(mErrorHandler) {
                    @Override
                    public void onNext(RegisterOrLoginResponse response) {
                        mRootView.onDataSuccess(response,-1);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Failures never reach the default handler. Steps 1–3 show an account-info
                        // toast, step 4 a connection toast, and other steps show nothing.
                        if (step == 1 || step == 2 || step == 3) {
                            ToastUtils.showShort(ViewUtil.getTransText("acoutn_info_error_key", mApplication, R.string.acoutn_info_error_key));
                        }else if(step == 4){
                            ToastUtils.showShort(ViewUtil.getTransText("key_unable_connect_server", mApplication, R.string.key_unable_connect_server));
                        }
                    }
                });
    }


    /**
     * Changes or binds the account email. A blank or whitespace-only email is left out, so only
     * the password is sent. isBind only chooses which failure text is shown.
     */
    public void modifyemail(String email,String password,boolean isBind) {
        Gson gson = new Gson();
        Map<String, Object> responseMap = new HashMap<>(16);
        if (!StringUtils.isTrimEmpty(email)) {
            responseMap.put("email", email);
        }
        responseMap.put("password", password);

        String responseBody = gson.toJson(responseMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), responseBody);
        Log.i("call--> modifyemail ->",body.toString());

        mModel.modifyemail(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<RegisterOrLoginResponse>(mErrorHandler) {
                    @Override
                    public void onNext(RegisterOrLoginResponse response) {
                        mRootView.onDataSuccess(response,-1);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Known ApiException codes get their own toast, and code 10000 posts
                        // MessageEvent 61 on the EventBus. Any other ApiException shows the bind
                        // or modify failure text. Non-ApiException errors are not handled here at
                        // all.
                        if (t instanceof ApiException) {
                            ApiException apiException = ((ApiException) t);
                            if (apiException.code == 11004) {
                                ToastUtils.showShort(ViewUtil.getTransText("email_registered", mApplication, R.string.email_registered));
                            } else if (apiException.code == 11022) {
                                ToastUtils.showShort(ViewUtil.getTransText("wrong_password", mApplication, R.string.wrong_password));
                            } else if (apiException.code == 10000) {
                                EventBus.getDefault().post(new MessageEvent(61,-1L));
                            } else {
                                if (isBind) {
                                    ToastUtils.showShort(ViewUtil.getTransText("bind_failed", mApplication, R.string.bind_failed));
                                } else {
                                    ToastUtils.showShort(ViewUtil.getTransText("modify_failed", mApplication, R.string.modify_failed));
                                }
                            }
                        }
                    }
                });

    }

    /**
     * Lets the base presenter tear down first, then drops the injected references held by this
     * presenter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
