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
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.gongyi.TestSupport;
import com.garrora.gongyi.sdk.dog.R;
import com.garrora.gongyi.sdk.dog.UpdateApkDialog;
import com.garrora.gongyi.work.base.XwBaseAppLication;
import com.garrora.gongyi.work.base.sp.SettingPrefHelper;
import java.io.File;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class InstallApkActivityTest {
    final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void servers() throws Exception {
        TestSupport.startServers();
    }

    /** Starts the main screen with this version installed; the server (stubs/data) offers 3.1 as a forced update. */
    Activity openMain(String installedVersion) throws Exception {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.getInternalMutablePackageInfo(app.getPackageName()).versionName = installedVersion;
        ((XwBaseAppLication) app).taskInit();
        SettingPrefHelper.getInstance().setVisitorGradeId("2");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/home/main").navigation(host);
        TestSupport.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null, 5000);
        Intent main = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(main.getComponent().getClassName()).asSubclass(Activity.class), main).setup().get();
    }

    @Test
    public void anOlderInstalledVersionDownloadsTheForcedUpdateAndHandsItToTheInstaller() throws Exception {
        ComponentName installer = new ComponentName("com.android.packageinstaller", "InstallStart");
        IntentFilter apk = new IntentFilter(Intent.ACTION_VIEW);
        apk.addCategory(Intent.CATEGORY_DEFAULT);
        apk.addDataType("application/vnd.android.package-archive");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(installer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(installer, apk);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);

        openMain("3.0");
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateApkDialog, 10000);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals(View.INVISIBLE, update.findViewById(R.id.ivClosePage).getVisibility());
        assertFalse(shadowOf(update).isCancelable());
        update.findViewById(R.id.btnOneButton).performClick();

        Intent[] next = new Intent[1];
        TestSupport.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null
                && InstallApkActivity.class.getName().equals(next[0].getComponent().getClassName()), 10000);
        assertTrue(new File(next[0].getStringExtra("apkFilePath")).length() > 0);
        assertTrue(Robolectric.buildActivity(InstallApkActivity.class, next[0]).setup().get().isFinishing());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("content://com.garrora.gongyi.update.file_provider/apk/xw_update.apk", install.getDataString());
    }

    @Test
    public void theSameVersionShowsNoUpdate() throws Exception {
        openMain("3.1");
        TestSupport.waitFor(() -> !SettingPrefHelper.getInstance().getLaunchJson().isEmpty(), 10000);
        long until = System.currentTimeMillis() + 1500;
        TestSupport.waitFor(() -> System.currentTimeMillis() > until, 3000);
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateApkDialog);
    }
}
