package cn.daldenix.daldenix.runstar;

import static cn.daldenix.daldenix.AppHarness.click;
import static cn.daldenix.daldenix.AppHarness.nextStarted;
import static cn.daldenix.daldenix.AppHarness.open;
import static cn.daldenix.daldenix.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.daldenix.daldenix.AppHarness;
import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.ui.activity.MainActivity;
import cn.daldenix.daldenix.mvp.ui.activity.RegisterStepOneActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.server.StandInServer;

/** The start: launcher, register on the server, fill in the profile, home with its tabs. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aNewUserRegistersFillsTheProfileAndReachesHome() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity launcher = open(launch);
        assertTrue(launcher instanceof RSLaunchActivity);
        View login = launcher.findViewById(R.id.tv_login);
        View register = launcher.findViewById(R.id.tv_register);
        // Nobody is signed in: after a moment the buttons show.
        assertEquals(View.INVISIBLE, register.getVisibility());
        waitFor(() -> register.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, login.getVisibility());

        click(register);
        Intent registerScreen = nextStarted();
        assertEquals(RegisterStepOneActivity.class.getName(), registerScreen.getComponent().getClassName());

        Activity home = open(AppHarness.newAccount(registerScreen, "ann@example.com", "Ann"));
        assertTrue(home instanceof MainActivity);
        assertEquals("Ann", GreenDaoManager.loadAccountUserList(
                cn.daldenix.daldenix.app.utils.SpHelper.getUid()).get(0).getNickname());
        for (int tab : new int[]{R.id.rl_main_home, R.id.rl_main_chart, R.id.rl_main_mine}) {
            assertEquals(View.VISIBLE, home.findViewById(tab).getVisibility());
        }
    }
}
