/*
 * Finds the launcher activity through the package manager, builds it, and takes the intent it
 * started from its shadow to build the main screen. After idling the main looper, it draws the
 * decor view into a PNG, whose name and folder can be set through system properties, and collects
 * the visible texts depth first. It then clicks the bottom tabs from last to first, checking that
 * exactly one fragment in R.id.content is visible each time, and finally checks the volume and
 * back keys.
 */
package com.qualatro.moequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zdkj.truthordare.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a person tapping its icon would: the MAIN/LAUNCHER activity of the manifest,
 * then the screen it opens, with the server replacement running. Prints the texts on screen,
 * saves a screenshot, switches the four bottom tabs and leaves with back twice. Runs in `mvn test`, and alone with
 * `mvn -q test-compile exec:exec@run-app` (README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchAppTest {

    /**
     * Runs around each test, so requests made while the screens start go to the stub server.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Index i names the fragment expected after clicking child i of bottom_tab.
     */
    private static final String[] TABS = {"ModeFragment", "PlayFragment", "MoreFragment", "UserFragment"};

    @Test
    public void launcherOpensMainScreenAndTabsSwitch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // setPackage limits the query to this app; the first match is used.
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        assertFalse("no MAIN/LAUNCHER activity in the manifest", found.isEmpty());
        String name = found.get(0).activityInfo.name;
        // setup() drives the activity to resumed; its startActivity is only recorded by the
        // shadow, not carried out.
        Activity splash = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class),
                launch.setClassName(app, name)).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the launcher opens the main screen", next);

        FragmentActivity main = (FragmentActivity) Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        // Runs main-thread work posted during startup, such as fragment transactions and delivered
        // replies, before drawing and reading.
        shadowOf(Looper.getMainLooper()).idle();
        View root = main.getWindow().getDecorView();
        File png = screenshot(root, System.getProperty("app.screenshot.name", "launch.png"));
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("[run-app] launcher " + name + " opened " + next.getComponent().getClassName());
        System.out.println("[run-app] texts on screen: " + texts);
        System.out.println("[run-app] screenshot: " + png.getAbsolutePath());
        // The launch check passes only if this label is among the collected texts.
        assertTrue(texts.toString().contains("首页"));

        ViewGroup tabs = main.findViewById(R.id.bottom_tab);
        // Going from last to first, every click, including the one on the first tab, comes after
        // another tab was shown.
        for (int i = TABS.length - 1; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(TABS[i], shownFragment(main));
        }

        KeyEvent volume = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        // false means the activity did not consume the key, so the system handles it.
        assertFalse("volume keys reach the system", main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volume));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse("the first back only warns", main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue("a second back within 2 s leaves", main.isFinishing());
    }

    private static String shownFragment(FragmentActivity activity) {
        String shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only fragments in the content container that are not hidden count, and the assert
            // fails on a second one.
            if (f.getId() == R.id.content && !f.isHidden()) {
                assertTrue("one tab at a time", shown == null);
                shown = f.getClass().getSimpleName();
            }
        }
        return shown;
    }

    private static File screenshot(View root, String name) throws Exception {
        // The root must already be laid out, since createBitmap throws on a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("app.screenshot.dir", "target/screenshots"));
        // The result is ignored; a folder that already exists is fine.
        dir.mkdirs();
        File out = new File(dir, name);
        try (OutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality of 100 has no effect; the assert fails if writing
            // fails.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
        return out;
    }

    private static void collectTexts(View v, StringBuilder out) {
        // An invisible or gone view is skipped together with all its children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            // Texts "A" and "B" give "A | B".
            out.append(out.length() > 0 ? " | " : "").append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTexts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
