package cn.daldenix.daldenix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldenix.daldenix.app.utils.MD5Util;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.devicemgr.WLDeviceMgr;
import cn.daldenix.daldenix.mvp.ui.activity.FillUserInfoActivity;
import cn.daldenix.daldenix.mvp.ui.activity.RegisterStepOneActivity;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import cn.icomon.icdevicemanager.ICDeviceManager;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import standin.server.StandInServer;

/**
 * What the tests share: the stand-in server the app is pointed at, waiting for the app's
 * background requests, and starting the screens the app starts.
 */
public final class AppHarness {

    /** The password newAccount registers with. */
    public static final String PASSWORD = "secret12";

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
        ((EditText) step.findViewById(R.id.edt_register_psw)).setText(PASSWORD);
        ((EditText) step.findViewById(R.id.edt_register_psw_again)).setText(PASSWORD);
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

    /** Runs the main looper until the condition holds, for up to twenty seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
        idle();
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
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Creates, starts and resumes the activity the intent names over the screen in front, which
     * is neither paused nor stopped (its onStop would undo what this one starts); the screen is
     * closed at the next startServer().
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T show(Intent intent) {
        try {
            ActivityController<T> controller = Robolectric.buildActivity(
                    (Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
            OPENED.add(controller);
            controller.setup();
            idle();
            return controller.get();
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
        idle();
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap: some screens drop a second click within 500 ms (of the wall clock), so that much passes first. */
    public static void tap(View view) {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new AssertionError(e);
        }
        click(view);
    }

    /** Location allowed and on, Bluetooth on: the phone can reach a scale or a ruler. */
    public static void phoneReady() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.System.LOCATION_PROVIDERS_ALLOWED, "gps");
        setGps(true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
    }

    /** Turns the phone's location (GPS) on or off. */
    public static void setGps(boolean on) {
        LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(lm).setLocationEnabled(on);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    /**
     * Posts the JSON body to the stand-in server as another client would, with the token unless it
     * is null; returns the whole answer.
     */
    public static JsonObject call(StandInServer server, String token, String path, JsonObject body) {
        Request.Builder request = new Request.Builder().url("http://127.0.0.1:" + server.port() + "/" + path)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString()));
        if (token != null) {
            request.header("token", token);
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Posts as the signed-in app user; checks that the server accepts it and returns the answer's data. */
    public static JsonObject serverData(StandInServer server, String path, JsonObject body) {
        JsonObject answer = call(server, SpHelper.getToken(), path, body);
        assertEquals(answer.toString(), 0, answer.get("code").getAsInt());
        return answer.getAsJsonObject("data");
    }

    /** A JSON object of the name/value pairs: numbers and JSON stay as they are, the rest as text. */
    public static JsonObject json(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            if (v instanceof Number) {
                o.addProperty((String) pairs[i], (Number) v);
            } else if (v instanceof JsonElement) {
                o.add((String) pairs[i], (JsonElement) v);
            } else {
                o.addProperty((String) pairs[i], String.valueOf(v));
            }
        }
        return o;
    }

    /** The server's answer to a login with the e-mail and password, as another phone would log in. */
    public static JsonObject login(StandInServer server, String email, String password) {
        return call(server, null, "account/login", json("email", email,
                "password", MD5Util.getMD5String(MD5Util.getMD5String(password + "hx"))));
    }

    /** The account as the server keeps it: a fresh login's data, with the password newAccount registers. */
    public static JsonObject serverAccount(StandInServer server, String email) {
        return login(server, email, PASSWORD).getAsJsonObject("data");
    }

    /** Scrolls the list, as the user would, to the row that shows the text; null when none does. */
    public static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && visibleTexts(holder.itemView).contains(text)) {
                return holder.itemView;
            }
        }
        return null;
    }

    /** The list row at the position, laid out as the screen shows it. */
    public static View row(RecyclerView list, int position) {
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Shows home's Mine tab and taps the row of its list (account or settings) that shows the label. */
    public static void tapInMine(Activity home, int list, int label) {
        tap(home.findViewById(R.id.rl_main_mine));
        RecyclerView rows = home.findViewById(list);
        String text = home.getString(label);
        waitFor(() -> rows.getAdapter() != null && row(rows, text) != null);
        tap(row(rows, text));
    }

    /**
     * The texts of the list's rows once the next frames have run; the list is laid out tall, as
     * if scrolled through (the screens' lists get little height on the test's small screen).
     */
    public static List<String> shownTexts(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.measure(View.MeasureSpec.makeMeasureSpec(Math.max(list.getWidth(), 320), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + list.getMeasuredWidth(), list.getTop() + 10000);
        return visibleTexts(list);
    }

    /** The text view under the root that shows the text, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView hit = findText(((ViewGroup) root).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** The text the view of that id shows. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast: the app's toasts carry it in their own view. */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            List<String> texts = visibleTexts(toast.getView());
            return texts.isEmpty() ? null : texts.get(0);
        }
        return ShadowToast.getTextOfLatestToast();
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
