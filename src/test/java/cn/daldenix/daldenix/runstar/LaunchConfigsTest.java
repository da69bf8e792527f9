/*
 * Opens the launch screen against a test server configured with a two-language list and a German
 * translation table, and checks that both are stored locally. The test waits until German
 * translations appear in the local database, then reads the language map from preferences.
 */
package cn.daldenix.daldenix.runstar;

import static cn.daldenix.daldenix.AppHarness.open;
import static cn.daldenix.daldenix.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import cn.daldenix.daldenix.AppHarness;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.dao.GreenDaoManager;

import com.google.gson.JsonParser;

import java.util.LinkedHashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.server.StandInServer;

/** The launch screen takes the server's configs: the language list and the translation table. */
@RunWith(RobolectricTestRunner.class)
public class LaunchConfigsTest {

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
    public void theLanguagesAndTheirTextsComeFromTheServer() {
        // Listed as English, then German; the language map must keep this order.
        server.configure("languages", JsonParser.parseString("{\"en\":\"English\",\"de\":\"Deutsch\"}"));
        // Translations are keyed by language code, then by text key.
        server.configure("translations", JsonParser.parseString("{\"de\":{\"language\":\"Sprache\"}}"));

        open(new Intent(RuntimeEnvironment.getApplication(), RSLaunchActivity.class));
        // Fetching runs in the background, so the test waits for the German rows.
        waitFor(() -> !GreenDaoManager.loadTrans("de").isEmpty());

        LinkedHashMap<String, String> languages = SpHelper.getLangMap();
        // The stored map is a LinkedHashMap, so its key order is the server's order.
        assertEquals("[en, de]", languages.keySet().toString());
        assertEquals("Sprache", GreenDaoManager.loadTrans("de").get(0).getValue());
    }
}
