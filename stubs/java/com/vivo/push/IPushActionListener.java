// Stand-in for vivo push (push vendor SDK, not served): lets the app's push code run under Robolectric.
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
