// Stand-in for the d_stack Flutter hybrid-stack plugin (host SDK, not served): lets the app's code run under Robolectric.
package tal.com.d_stack.node;

import java.util.Map;

/** One page on the hybrid stack. */
public class DNode {
    String target;
    Map<String, Object> params;
    String pageType;
    String action;
    boolean boundary;
    boolean homePage;

    public void setHomePage(boolean homePage) {
        this.homePage = homePage;
    }

    public static class Builder {
        private final DNode node = new DNode();

        public Builder target(String target) {
            node.target = target;
            return this;
        }

        public Builder params(Map<String, Object> params) {
            node.params = params;
            return this;
        }

        public Builder pageType(String pageType) {
            node.pageType = pageType;
            return this;
        }

        public Builder action(String action) {
            node.action = action;
            return this;
        }

        public Builder boundary(boolean boundary) {
            node.boundary = boundary;
            return this;
        }

        public DNode build() {
            return node;
        }
    }
}
