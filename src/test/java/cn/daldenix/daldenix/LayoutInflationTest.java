package cn.daldenix.daldenix;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every layout of the app inflates with the app's theme, so no screen fails to open for want of a
 * view class or a resource. Failures are collected and reported together.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutInflationTest {

    @Test
    public void everyAppLayoutInflatesWithTheAppTheme() {
        // R.layout also holds the libraries' layouts; only the app's own files are checked.
        String[] files = new File("src/main/res/layout").list();
        assertTrue("src/main/res/layout not found from " + new File("").getAbsolutePath(),
                files != null && files.length > 0);
        List<String> names = new ArrayList<>();
        for (String file : files) {
            names.add(file.replace(".xml", ""));
        }

        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        FrameLayout parent = new FrameLayout(context);
        List<String> failures = new ArrayList<>();
        int checked = 0;
        for (Field field : R.layout.class.getFields()) {
            if (!names.contains(field.getName())) {
                continue;
            }
            checked++;
            try {
                inflater.inflate(field.getInt(null), parent, false);
            } catch (Throwable t) {
                Throwable cause = t;
                while (cause.getCause() != null && cause.getCause() != cause) {
                    cause = cause.getCause();
                }
                failures.add(field.getName() + ": " + t + (cause != t ? " <- " + cause : ""));
            }
        }
        assertTrue("no layout checked", checked == names.size());
        assertTrue(failures.size() + " of " + checked + " layouts fail to inflate:\n"
                + String.join("\n", failures), failures.isEmpty());
    }
}
