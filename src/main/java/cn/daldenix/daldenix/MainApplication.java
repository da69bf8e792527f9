/*
 * Sets up process-wide state when the app process starts. It keeps the application context for
 * static access, starts the utility library and logging, and gives the install a persistent random
 * id. It then opens the database and builds the framework delegate, whose HTTP client puts the
 * stored token into each request and sends failures to onResponseError. A count of started
 * activities drives WLDeviceMgr's background flag. initThirdUnit is not run here; it is called
 * later, once the privacy agreement is accepted.
 */
package cn.daldenix.daldenix;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import cn.daldenix.daldenix.app.base.ApiException;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.constant.AppConstant;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.devicemgr.WLDeviceMgr;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.jess.arms.base.App;
import com.jess.arms.base.delegate.AppDelegate;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.module.GlobalConfigModule;

import java.util.UUID;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;

/**
 * The application: hands out the MVP framework's AppComponent (Retrofit on the server that
 * SpHelper.getDomain() names), opens the greenDAO database and tells WLDeviceMgr whether the app
 * is in the background.
 */
public class MainApplication extends Application implements App {

    /** The server the app talks to while no "BaseUrl" setting names another. */
    public static String BASE_URL = "https://online.service.example:/";

    /**
     * Set in onCreate, so getContext returns null before the application has been created.
     */
    private static Context sContext;

    private AppDelegate mAppDelegate;

    /**
     * Activities between onStart and onStop; zero means no screen of this app is visible.
     */
    private int mStartedActivities;

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any other step, so getContext works from here on.
        sContext = this;
        Utils.init(this);
        // A tree is planted only when none exists yet, so each message is logged once.
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        // SPUtils gives an empty string for a missing key, so the id is made on first start and
        // reused on every later start.
        if (SPUtils.getInstance().getString("app_uuid").isEmpty()) {
            SPUtils.getInstance().put("app_uuid", UUID.randomUUID().toString());
        }
        GreenDaoManager.getInstance().init(this);
        // The base URL is read once here, but the interceptor calls SpHelper.getToken() on each
        // request, so a new token is used without rebuilding the client. RetrofitUrlManager is
        // hooked into the OkHttp builder so the host can be swapped at runtime.
        mAppDelegate = new AppDelegate(this, GlobalConfigModule.builder()
                .baseurl(SpHelper.getDomain())
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("token", SpHelper.getToken()).build()))
                .okhttpConfiguration((context, builder) -> RetrofitUrlManager.getInstance().with(builder))
                .responseErrorListener((context, t) -> onResponseError(t))
                .build());
        // Builds the component that getAppComponent hands out, so it must run before any screen
        // asks for it.
        mAppDelegate.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                mStartedActivities++;
                WLDeviceMgr.shared().setAppInBackGround(false);
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                // When one activity opens another, the new one starts before the old one stops.
                // Only the last stop reports background. Example: A starts (1), B starts (2), A
                // stops (1, foreground), B stops (0, background).
                mStartedActivities--;
                WLDeviceMgr.shared().setAppInBackGround(mStartedActivities <= 0);
            }

            @Override
            public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

    /**
     * The server's error codes that screens answer through EventBus: an unknown token asks
     * MainActivity to refresh it, the account errors open the login and register dialogs.
     */
    private static void onResponseError(Throwable t) {
        // Every failure is logged. Only an ApiException with one of the codes below also posts an
        // event, and every other code posts nothing.
        Timber.w(t, "request failed");
        if (!(t instanceof ApiException)) {
            return;
        }
        switch (((ApiException) t).code) {
            case 10000:
                EventBus.getDefault().post(new MessageEvent(AppConstant.TOKEN_UNABLE, -1L));
                break;
            case 11003:
                EventBus.getDefault().post(new MessageEvent(AppConstant.AccountNotExist, -1L));
                break;
            case 11004:
                EventBus.getDefault().post(new MessageEvent(AppConstant.AccountIsRegister, -1L));
                break;
            case 11022:
                EventBus.getDefault().post(new MessageEvent(AppConstant.WrongPsw, -1L));
                break;
            default:
                break;
        }
    }

    /**
     * Runs once the user has accepted the privacy agreement: from then on a crash is remembered
     * ("hasCrash"), so that the next start can offer to send the log.
     */
    public void initThirdUnit() {
        // The earlier handler is captured before it is replaced and runs after the flag is
        // written, so the normal crash handling still happens.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            // The third argument makes SPUtils commit synchronously, so the flag reaches disk
            // before the process dies.
            SPUtils.getInstance().put("hasCrash", true, true);
            if (previous != null) {
                previous.uncaughtException(thread, e);
            }
        });
    }

    @NonNull
    @Override
    public AppComponent getAppComponent() {
        // Valid only after onCreate has built the delegate.
        return mAppDelegate.getAppComponent();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android calls onTerminate only in emulated environments, never on a real device.
        mAppDelegate.onTerminate();
    }
}
