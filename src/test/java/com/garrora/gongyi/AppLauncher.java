/*
 * Runs the app's launcher screen inside Robolectric as one test, so it can be inspected without a
 * device. A class-level setup starts the servers listed in stubs/servers.txt. launch() then finds
 * the launcher Activity through the package manager, drives it to a resumed, laid-out state and
 * lets the main looper run for a while. The recursive print() walks the decor view depth-first and
 * writes one indented line per view, with its id, text, window position, size and visibility.
 * Finally the same decor view is drawn into a bitmap and saved as a PNG.
 */
package com.garrora.gongyi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program under Robolectric, doing the host's part only (`mvn -q -Prun test`):
 * starts the stand-in servers named in stubs/servers.txt (one class per line with a static start()) first,
 * lets Robolectric create the manifest's Application, starts the manifest's launcher Activity,
 * prints its view tree and saves a PNG of the screen (-Dapp.screenshot, default target/app-screen.png).
 * Not named *Test, so `mvn test` does not run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    /** Before Robolectric creates the Application, so its start tasks already reach the stand-ins. */
    @BeforeClass
    public static void startStandIns() throws Exception {
        // Runs once per test class, but TestSupport returns early when its started flag is already
        // set, so the servers are not started twice in one JVM.
        TestSupport.startServers();
    }

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The intent matches only activities in the app's own package that declare MAIN with
        // LAUNCHER; the same intent is reused for the launch once its component is filled in.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        // Without a match the run stops here instead of guessing which Activity to build.
        if (found.isEmpty()) throw new IllegalStateException("no launcher activity in the manifest");
        // If several activities match, the first entry returned is used.
        String name = found.get(0).activityInfo.name;
        System.out.println("== application " + app.getClass().getName() + ", launcher activity " + name);
        // An explicit component lets the Activity receive the same intent a home-screen launcher
        // would deliver.
        main.setClassName(app.getPackageName(), name);
        // asSubclass throws ClassCastException if the manifest entry is not an Activity; setup()
        // drives the Activity from create through resume so its views are measured and laid out.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), main).setup().visible().get();
        // Runs main-looper work posted up to app.idleMillis milliseconds ahead (500 if the
        // property is unset), so delayed UI changes appear in the dump and the screenshot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.getLong("app.idleMillis", 500)));
        View root = activity.getWindow().getDecorView();
        print(root, 0);
        // peek leaves the intent queued; it shows whether the launcher screen asked to open
        // another screen, which Robolectric records but does not start.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        if (next != null) System.out.println("== next started activity: " + next);
        Path png = Paths.get(System.getProperty("app.screenshot", "target/app-screen.png"));
        // Math.max(1, ...) stops createBitmap from rejecting a zero width or height if the root
        // was never laid out; at 360dp by 640dp xhdpi (2x), a full-window decor view is 720 by
        // 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // toAbsolutePath gives a bare file name a non-null parent; the directory is created
        // because FileOutputStream does not create missing folders.
        Files.createDirectories(png.toAbsolutePath().getParent());
        try (OutputStream out = new FileOutputStream(png.toFile())) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // File.length returns 0 for a missing file, so the printed size shows whether compress
        // actually wrote the image.
        System.out.println("== screenshot " + png.toAbsolutePath() + " (" + new File(png.toString()).length() + " bytes)");
    }

    /**
     * Each level adds two spaces of indent; for example, a TextView with id title at depth 2
     * prints as '    TextView #title "Hi" [0,48 720x96]' before any children at depth 3.
     */
    private static void print(View v, int depth) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws Resources.NotFoundException, a RuntimeException, for
                // ids not defined in resources, such as those from View.generateViewId; those ids
                // print in hex instead.
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException e) {
                sb.append(" #0x").append(Integer.toHexString(v.getId()));
            }
        }
        // Empty text is skipped, so views without a label get no empty quotes.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(" \"").append(((TextView) v).getText()).append('"');
        int[] loc = new int[2];
        // The location is relative to the window, not the parent, so the offsets of all enclosing
        // views are already added in.
        v.getLocationInWindow(loc);
        sb.append(" [").append(loc[0]).append(',').append(loc[1]).append(' ').append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        // VISIBLE views get no marker; only the two hidden states are printed.
        if (v.getVisibility() != View.VISIBLE) sb.append(v.getVisibility() == View.GONE ? " gone" : " invisible");
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), depth + 1);
        }
    }
}
