// Stand-in for the d_stack Flutter hybrid-stack plugin (host SDK, not served): lets the app's code run under Robolectric.
package tal.com.d_stack.router;

import java.util.Map;

/** Opens a native page that a node asks for. */
public interface INativeRouter {
    void openContainer(String routerUrl, Map<String, Object> params);
}
