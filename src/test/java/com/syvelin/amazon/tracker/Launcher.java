package com.syvelin.amazon.tracker;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the start command, not a test (its name keeps it out of the test run):
 * puts the database files of the folder given by -Ddatabases where the app opens its databases,
 * launches the manifest's launcher activity as a launcher would, and prints the texts that its
 * screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String databases = System.getProperty("databases", "");
        if (!databases.isEmpty()) {
            for (File file : new File(databases).listFiles()) {
                File target = app.getDatabasePath(file.getName());
                target.getParentFile().mkdirs();
                Files.copy(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        for (String line : lines(activity.getWindow().getDecorView(), new ArrayList<String>())) {
            System.out.println(line);
        }
    }

    /** The shown texts, a line each; a list row's texts joined on one line. */
    private static List<String> lines(View view, List<String> lines) {
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            lines.add(((TextView) view).getText().toString());
        } else if (view.isShown() && view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (view instanceof ListView) {
                    lines.add(TextUtils.join(" | ", lines(group.getChildAt(i), new ArrayList<String>())));
                } else {
                    lines(group.getChildAt(i), lines);
                }
            }
        }
        return lines;
    }
}
