package cn.daldenix.daldenix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.devicemgr.WLDeviceMgr;
import cn.daldenix.daldenix.mvp.ui.activity.FillUserInfoActivity;
import cn.daldenix.daldenix.mvp.ui.activity.RegisterStepOneActivity;

import com.blankj.utilcode.util.SPUtils;

import java.lang.reflect.Field;
import java.util.Map;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import androidx.core.content.FileProvider;
import androidx.test.platform.app.InstrumentationRegistry;
import cn.icomon.icdevicemanager.ICDeviceManager;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import standin.server.StandInServer;

/**
 * What the tests share: the stand-in server the app is pointed at, waiting for the app's
 * background requests, and starting the screens the app starts.
 */
public final class AppHarness {

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private static final List<ActivityController<?>> BEHIND = new ArrayList<>();

    private static final List<Activity> CREATED = new ArrayList<>();

    private AppHarness() {
    }

    /**
     * Starts the stand-in server on a free port and points the running app at it: the "BaseUrl"
     * setting, and the global domain, since MainApplication has already built its Retrofit.
     */
    public static StandInServer startServer() throws java.io.IOException {
        closeLeftovers();
        // Robolectric plays no sound: each sound the app loads counts as a second of silence.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        freshDatabase();
        freshSettings();
        freshDevices();
        freshFileProvider();
        StandInServer server = StandInServer.start(0);
        String url = "http://127.0.0.1:" + server.port() + "/";
        SpHelper.putString("BaseUrl", url);
        RetrofitUrlManager.getInstance().setGlobalDomain(url);
        return server;
    }

    /**
     * blankj SPUtils keeps the store of the run's first application for the whole run: each test
     * starts from the settings of a new install (the install id MainApplication made stays).
     */
    private static void freshSettings() {
        String install = SPUtils.getInstance().getString("app_uuid");
        SPUtils.getInstance().clear(true);
        SPUtils.getInstance().put("app_uuid", install, true);
    }

    /**
     * Screens of an earlier test still hold timers and EventBus subscriptions: they are closed, and
     * the test gets a bus of its own.
     */
    private static void closeLeftovers() {
        for (ActivityController<?> controller : OPENED) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // Already finished or destroyed by the test itself.
            }
        }
        OPENED.clear();
        BEHIND.clear();
        // Screens a test built without this harness.
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (Activity activity : CREATED) {
            if (!activity.isDestroyed()) {
                try {
                    instrumentation.callActivityOnDestroy(activity);
                } catch (RuntimeException ignored) {
                    // A screen that cannot close cleanly outside its test is left as it is.
                }
            }
        }
        CREATED.clear();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                CREATED.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The device manager and the SDK stand-in are process-wide: each test starts with new ones,
     * so no screen of an earlier test hears this test's readings.
     */
    private static void freshDevices() {
        try {
            for (Class<?> type : new Class<?>[]{WLDeviceMgr.class, ICDeviceManager.class}) {
                Field instance = type.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** FileProvider keeps its roots for the process; each test's application has a new cache dir. */
    private static void freshFileProvider() {
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * GreenDaoManager opens its database once a process, while each test has an application of
     * its own: the test's application gets a new, empty one.
     */
    private static void freshDatabase() {
        if (GreenDaoManager.getInstance().getDaoSession() != null) {
            GreenDaoManager.getInstance().getDaoSession().getDatabase().close();
        }
        try {
            Field inited = GreenDaoManager.class.getDeclaredField("isInited");
            inited.setAccessible(true);
            inited.setBoolean(GreenDaoManager.getInstance(), false);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        RuntimeEnvironment.getApplication().deleteDatabase("welland-db");
        GreenDaoManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    /**
     * Registers a new account through the register screen the intent opens, then fills in the
     * profile with the nickname (the other fields as the form offers them); returns the intent that
     * opens the home screen.
     */
    public static Intent newAccount(Intent register, String email, String nickname) {
        Activity step = open(register);
        ((EditText) step.findViewById(R.id.edt_register_email)).setText(email);
        ((EditText) step.findViewById(R.id.edt_register_psw)).setText("secret12");
        ((EditText) step.findViewById(R.id.edt_register_psw_again)).setText("secret12");
        click(step.findViewById(R.id.iv_ckb));
        click(step.findViewById(R.id.btn_register_next));

        Intent fill = nextStarted();
        assertEquals(FillUserInfoActivity.class.getName(), fill.getComponent().getClassName());
        assertEquals(6, fill.getIntExtra("type", 0));
        Activity profile = open(fill);
        ((EditText) profile.findViewById(R.id.edit_user_nickname)).setText(nickname);
        click(profile.findViewById(R.id.tv_confirm));
        return nextStarted();
    }

    /** A new account with one user, signed in: returns the intent that opens the home screen. */
    public static Intent newAccount(String email, String nickname) {
        return newAccount(new Intent(RuntimeEnvironment.getApplication(), RegisterStepOneActivity.class), email, nickname);
    }

    /**
     * The home screen syncs with the server as it opens, and the sync rewrites the stored
     * bindings: a device is bound after it.
     */
    public static void waitForHomeSync() {
        waitFor(() -> SPUtils.getInstance().contains("LAST_SYS_INTERVAL_TIME"));
    }

    /** Runs the main looper until the condition holds, for up to ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until the app starts an activity, and returns that intent. Android's permission
     * requests (the app asks at some screens' start) are passed over.
     */
    public static Intent nextStarted() {
        Intent[] started = new Intent[1];
        waitFor(() -> {
            started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return started[0] != null && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started[0].getAction());
        });
        return started[0];
    }

    /**
     * Creates, starts and resumes the activity the intent names, as Android would: the screen
     * opened before it, still in front until then, is paused and stopped.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent);
            ActivityController<?> below = OPENED.isEmpty() ? null : OPENED.get(OPENED.size() - 1);
            boolean belowInFront = below != null && !below.get().isFinishing() && !below.get().isDestroyed()
                    && !BEHIND.contains(below);
            if (belowInFront) {
                below.pause();
                BEHIND.add(below);
            }
            OPENED.add(controller);
            T activity = controller.setup().get();
            if (belowInFront) {
                below.stop();
            }
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Clicks the view as a person would: ButterKnife takes one click a frame, so the main looper
     * runs after each.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the shown text views under the root, in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
