/*
 * Checks the update offer made when the main screen opens. With an older installed version, the
 * dialog's button downloads the package and InstallApkActivity hands it to a package installer.
 * The dialog can be closed and is not shown again on a second start, and the same version gets no
 * dialog. openMain sets the installed versionName before starting, while updateDialog and
 * assertNoUpdateShown read the latest dialog recorded by ShadowDialog.
 */
package com.garrora.gongyi.model.home.ui.installapk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import com.garrora.gongyi.TestSupport;
import com.garrora.gongyi.model.home.ui.main.MainActivity;
import com.garrora.gongyi.model.home.ui.main.MainActivityTest;
import com.garrora.gongyi.sdk.dog.R;
import com.garrora.gongyi.sdk.dog.UpdateApkDialog;
import com.garrora.gongyi.work.base.sp.SettingPrefHelper;
import java.io.File;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InstallApkActivityTest {
    final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void servers() throws Exception {
        TestSupport.startServers();
    }

    /** Starts the program with this version installed and reaches the main screen; the server (stubs/data) offers 3.2, closable. */
    Activity openMain(String installedVersion) throws Exception {
        // The version is written into the shadow package manager's mutable package info before the
        // main screen starts, so the version the app reads is this value.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = installedVersion;
        return MainActivityTest.openMain("2");
    }

    static Dialog updateDialog() throws Exception {
        // Waits up to 10000 ms for an UpdateApkDialog to be the latest recorded dialog, then
        // returns it.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateApkDialog, 10000);
        return ShadowDialog.getLatestDialog();
    }

    /** Waits until the main screen has loaded and a while longer, then checks that no update was offered. */
    static void assertNoUpdateShown() throws Exception {
        TestSupport.waitFor(() -> !SettingPrefHelper.getInstance().getLaunchJson().isEmpty(), 10000);
        // The second wait just lets 1500 ms pass, under a 3000 ms limit, after the launch data is
        // stored. An update dialog raised shortly after loading would still be caught by the final
        // check.
        long until = System.currentTimeMillis() + 1500;
        TestSupport.waitFor(() -> System.currentTimeMillis() > until, 3000);
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateApkDialog);
    }

    @Test
    public void anOlderInstalledVersionDownloadsTheUpdateAndHandsItToTheInstaller() throws Exception {
        // An installer activity with a filter for the package-archive type is registered and
        // installs are allowed, so the view intent for the downloaded file has somewhere to
        // resolve.
        ComponentName installer = new ComponentName("com.android.packageinstaller", "InstallStart");
        IntentFilter apk = new IntentFilter(Intent.ACTION_VIEW);
        apk.addCategory(Intent.CATEGORY_DEFAULT);
        apk.addDataType("application/vnd.android.package-archive");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(installer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(installer, apk);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);

        openMain("3.1");
        Dialog update = updateDialog();
        update.findViewById(R.id.btnOneButton).performClick();

        // A one-element array lets the lambda store the intent it polls. Each
        // getNextStartedActivity call consumes an intent, so any started before InstallApkActivity
        // are passed over.
        Intent[] next = new Intent[1];
        TestSupport.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null
                && InstallApkActivity.class.getName().equals(next[0].getComponent().getClassName()), 10000);
        assertTrue(new File(next[0].getStringExtra("apkFilePath")).length() > 0);
        // InstallApkActivity is finishing right after setup. The intent it started next carries
        // the package as the file provider's content Uri rather than as a file path.
        assertTrue(Robolectric.buildActivity(InstallApkActivity.class, next[0]).setup().get().isFinishing());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("content://com.garrora.gongyi.update.file_provider/apk/xw_update.apk", install.getDataString());
    }

    @Test
    public void theUpdateCanBeClosedAndIsOfferedOnceADay() throws Exception {
        Activity main = openMain("3.1");
        Dialog update = updateDialog();
        assertEquals(View.VISIBLE, update.findViewById(R.id.ivClosePage).getVisibility());
        assertTrue(shadowOf(update).isCancelable());
        update.findViewById(R.id.ivClosePage).performClick();
        assertFalse(update.isShowing());
        assertFalse(main.isFinishing());

        // Clearing the recorded dialogs means any UpdateApkDialog seen afterwards was raised by
        // the second MainActivity, which must not show one.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNoUpdateShown();
    }

    @Test
    public void theSameVersionShowsNoUpdate() throws Exception {
        openMain("3.2");
        assertNoUpdateShown();
    }
}
