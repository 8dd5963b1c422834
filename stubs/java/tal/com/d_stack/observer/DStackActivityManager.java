// Stand-in for the d_stack Flutter hybrid-stack plugin (host SDK, not served): lets the app's code run under Robolectric.
package tal.com.d_stack.observer;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import io.flutter.embedding.android.FlutterActivity;

/** Tracks the app's live activities (registered by DStack.init). */
public class DStackActivityManager implements Application.ActivityLifecycleCallbacks {
    private static final DStackActivityManager INSTANCE = new DStackActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    public static DStackActivityManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean haveFlutterContainer() {
        for (Activity activity : activities) {
            if (activity instanceof FlutterActivity) {
                return true;
            }
        }
        return false;
    }

    public synchronized boolean isSameActivity(Class<?> activityClass) {
        return !activities.isEmpty() && activities.get(activities.size() - 1).getClass() == activityClass;
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
