/*
 * Starts the mock servers and then calls run() on six start tasks directly on the test thread; the
 * test passes only if none of them throws.
 */
package com.garrora.gongyi.work.base.task;

import android.app.Application;
import com.garrora.gongyi.TestSupport;
import com.wxy.appstartfaster.task.AppStartTask;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTasksTest {
    /** The deferred start tasks run to their end here (the dispatcher's pool would only log a throw). */
    @Test
    public void everyDeferredStartTaskRunsToItsEnd() throws Exception {
        TestSupport.startServers();
        Application app = RuntimeEnvironment.getApplication();
        for (AppStartTask task : List.of(new VideoStartTask(app), new FlutterStartTask(app), new QkOkhttpStartTask(app),
                new TalSdkStartTask(app), new BuglyStartTask(app), new SensorStartTask(app))) {
            // Direct calls bypass the dispatcher, so the tasks run one at a time in exactly the
            // listed order.
            task.run();
        }
    }
}
