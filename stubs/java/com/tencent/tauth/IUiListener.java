// Stand-in for the QQ Connect SDK (com.tencent.tauth, not served; sharing goes through an installed QQ app): lets the app's code run under Robolectric.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
