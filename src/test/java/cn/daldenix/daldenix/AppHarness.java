package cn.daldenix.daldenix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.ui.activity.FillUserInfoActivity;
import cn.daldenix.daldenix.mvp.ui.activity.RegisterStepOneActivity;

import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import standin.server.StandInServer;

/**
 * What the tests share: the stand-in server the app is pointed at, waiting for the app's
 * background requests, and starting the screens the app starts.
 */
public final class AppHarness {

    private AppHarness() {
    }

    /**
     * Starts the stand-in server on a free port and points the running app at it: the "BaseUrl"
     * setting, and the global domain, since MainApplication has already built its Retrofit.
     */
    public static StandInServer startServer() throws java.io.IOException {
        // Robolectric plays no sound: each sound the app loads counts as a second of silence.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        freshDatabase();
        StandInServer server = StandInServer.start(0);
        String url = "http://127.0.0.1:" + server.port() + "/";
        SpHelper.putString("BaseUrl", url);
        RetrofitUrlManager.getInstance().setGlobalDomain(url);
        return server;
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

    /** Creates, starts and resumes the activity the intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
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
