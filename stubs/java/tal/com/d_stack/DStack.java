// Stand-in for the d_stack Flutter hybrid-stack plugin (host SDK, not served): lets the app's code run under Robolectric.
package tal.com.d_stack;

import android.app.Application;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import tal.com.d_stack.observer.DStackActivityManager;
import tal.com.d_stack.router.INativeRouter;

public class DStack {
    /** Cache key of the shared engine; the app's Flutter activities read it back under this key. */
    public static final String ENGINE_ID = "d_stack_engine";
    private static final DStack INSTANCE = new DStack();

    private FlutterEngine flutterEngine;
    private INativeRouter nativeRouter;
    private boolean flutterApp;
    private boolean openNodeOperation = true;

    public static DStack getInstance() {
        return INSTANCE;
    }

    public void init(Application context, INativeRouter nativeRouter) {
        this.nativeRouter = nativeRouter;
        if (flutterEngine == null) {
            flutterEngine = new FlutterEngine(context);
            FlutterEngineCache.getInstance().put(ENGINE_ID, flutterEngine);
            context.registerActivityLifecycleCallbacks(DStackActivityManager.getInstance());
        }
    }

    public INativeRouter getNativeRouter() {
        return nativeRouter;
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    public boolean isFlutterApp() {
        return flutterApp;
    }

    public void setOpenNodeOperation(boolean openNodeOperation) {
        this.openNodeOperation = openNodeOperation;
    }
}
