/*
 * Shows a TalAccAutoUpgrade page in a transparent dialog and gives the page a way to close that
 * dialog. Outside taps and back-key cancels are routed to the page's clickEmpty handler.
 */
package com.garrora.user.fusion.accmerge;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.garrora.user.fusion.R;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;

import java.util.ArrayList;

/**
 * 账号激活/注册提示弹窗，内容为 TalAccAutoUpgrade 页面；点确认或蒙层后回调登录结果
 */
public class TalAccountDialog extends Dialog {
    private final TalAccAutoUpgrade upgrade;

    public TalAccountDialog(Activity activity, TalAccResp.TokenResp data, TalAccApiCallBack<TalAccResp.TokenResp> callBack) {
        super(activity, R.style.TalAccTransparent);
        // A null division list is replaced with an empty one before the page sees it. This changes
        // the caller's data object.
        if (data.division_list == null) {
            data.division_list = new ArrayList<>();
        }
        upgrade = new TalAccAutoUpgrade(activity, data, callBack, new DialogCallBack() {
            @Override
            public void dismiss() {
                TalAccountDialog.this.dismiss();
            }
        });
        setContentView(upgrade.getView());
        setCanceledOnTouchOutside(true);
        // Cancel fires on outside taps, which are enabled above, and on the back key, but not on
        // dismiss(). Closing through the page's DialogCallBack therefore skips clickEmpty.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                upgrade.clickEmpty();
            }
        });
    }

    public interface DialogCallBack {
        void dismiss();
    }
}
