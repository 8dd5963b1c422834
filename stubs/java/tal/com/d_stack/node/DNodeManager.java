// Stand-in for the d_stack Flutter hybrid-stack plugin (host SDK, not served): lets the app's code run under Robolectric.
// Keeps the node stack; a native page node is handed to the app's router, a Flutter page node
// only joins the stack (no Dart side renders it here).
package tal.com.d_stack.node;

import java.util.ArrayList;
import java.util.List;

import tal.com.d_stack.DStack;
import tal.com.d_stack.router.INativeRouter;

public class DNodeManager {
    private static final DNodeManager INSTANCE = new DNodeManager();
    private final List<DNode> nodes = new ArrayList<>();

    public static DNodeManager getInstance() {
        return INSTANCE;
    }

    public synchronized void checkNode(DNode node) {
        if ("pop".equals(node.action)) {
            if (!nodes.isEmpty()) {
                nodes.remove(nodes.size() - 1);
            }
            return;
        }
        if (node.homePage) {
            nodes.clear();
        }
        nodes.add(node);
        INativeRouter router = DStack.getInstance().getNativeRouter();
        if ("native".equals(node.pageType) && router != null) {
            router.openContainer(node.target, node.params);
        }
    }
}
