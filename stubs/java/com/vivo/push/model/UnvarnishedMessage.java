// Stand-in for vivo push (push vendor SDK, not served): lets the app's push code run under Robolectric.
package com.vivo.push.model;

public class UnvarnishedMessage {
    private String message;

    public String getMessage() {
        return message;
    }
}
