/*
 * Callback for a dialog's confirm and cancel actions.
 */
package com.garrora.gongyi.sdk.dog.listener;

public interface OnDialogActionListener {
    /**
     * 点击
     */
    void doOkAction();

    /**
     * 取消
     */
    void doCancelAction();
}
