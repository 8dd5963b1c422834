/*
 * Shows a full-screen dialog where the user picks the student or parent identity for a login
 * token, then sends that choice to the identity-change API. Both constructors build the views and
 * call setData to fill texts and theme from the token and config. They also set showMode, which
 * decides whether a finished change goes through TalAccSessionUtils.dispatchPage or straight to
 * the caller's callback with the password-login response. A card tap sets identityMode; confirm
 * sends it with the token behind a blocking loading dialog, and a positive notice code in the
 * reply opens an in-dialog secondary prompt instead of finishing. show, dismiss and the secondary
 * prompt report how long they were on screen through TalAccUmsManager.
 */
package com.garrora.user.fusion.identitychange;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrora.user.fusion.R;
import com.garrora.user.fusion.config.TalIdentityChangeConfig;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccReq;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.garrora.user.fusion.manager.TalAccSdk;
import com.garrora.user.fusion.manager.TalAccSessionUtils;
import com.garrora.user.fusion.ums.TalAccUmsManager;

import java.util.HashMap;

/**
 * Handles clicks on its own child views; the fields below carry the selection, the token and
 * timing between the click handler and the asynchronous API callback.
 */
public class IdentityChangeDialog extends Dialog implements View.OnClickListener {

    private ImageView identityStuIconImg;
    private ImageView identityParIconImg;
    private TextView changeConfirmTv;
    private TextView titleTv;
    private TextView subTitleTv;
    private TextView tipsTv;

    private Activity activity;
    private AlertDialog alertDialog;
    private TalAccApiCallBack callBack;
    private TextView identityParDecTv;
    private TextView identityStuDecTv;
    private RelativeLayout leftLayout;
    private RelativeLayout rightLayout;
    private TalIdentityChangeConfig changeConfig;
    /**
     * The success path changes this object in place (mode, code, notice) before passing the same
     * reference on.
     */
    private TalAccResp.TokenResp tokenResp;
    private TalAccResp.SetPasswordWithLoginResp setPasswordWithLoginResp;
    /**
     * 0 until a card is chosen, 1 after setSelectStudent, 2 after setSelectParent; confirm does
     * nothing while it is 0.
     */
    private int identityMode;
    /**
     * Holds the notice from the last change response.
     */
    private TalAccResp.Notice notice;
    private int showMode;  //  showMode: 密码登录-2，其他-1
    //二次确认
    private RelativeLayout secondaryConfirmationLayout;
    private TextView scTvTitle;
    private TextView scTvCancle;
    private TextView scTvConfirm;
    /**
     * Set in show and read by dismiss for the page-duration event.
     */
    private long startTime;
    /**
     * Set when the secondary prompt appears; both secondary buttons report elapsed time from it.
     */
    private long scConfirmTime;

    //密码登录
    public IdentityChangeDialog(Activity activity, TalAccResp.SetPasswordWithLoginResp setPasswordWithLoginResp, TalAccApiCallBack callBack) {
        // The token to change comes from login_data, so a null response leaves tokenResp null,
        // setData skips all token-driven text, and confirm returns early.
        super(activity, R.style.TalAccChangeIdentityDialogStyle);
        this.activity = activity;
        changeConfig = TalAccSdk.getInstance().getIdentityChangeConfig();
        this.callBack = callBack;
        this.setPasswordWithLoginResp = setPasswordWithLoginResp;
        if (setPasswordWithLoginResp != null) {
            this.tokenResp = setPasswordWithLoginResp.login_data;
        }
        initView();
        setData();
        // showMode 2 makes a completed change hand the whole password-login response to callBack
        // instead of dispatching a page.
        this.showMode = 2;
    }

    /**
     * showMode 1 below routes a completed change through TalAccSessionUtils.dispatchPage with the
     * updated token.
     */
    public IdentityChangeDialog(Activity activity, TalAccResp.TokenResp tokenResp, TalAccApiCallBack callBack) {
        super(activity, R.style.TalAccChangeIdentityDialogStyle);
        this.activity = activity;
        changeConfig = TalAccSdk.getInstance().getIdentityChangeConfig();
        this.callBack = callBack;
        this.tokenResp = tokenResp;
        initView();
        setData();
        this.showMode = 1;
    }

    /**
     * Binds the views and wires each clickable control to this dialog's onClick; it must run
     * before setData, which writes into these views.
     */
    private void initView() {
        setContentView(R.layout.tal_acc_identity_change);
        identityStuIconImg = (ImageView) findViewById(R.id.img_logo_student);
        identityParIconImg = (ImageView) findViewById(R.id.img_logo_parent);
        changeConfirmTv = (TextView) findViewById(R.id.tv_changeidentity_confirm);
        identityParDecTv = (TextView) findViewById(R.id.tv_identity_par);
        identityStuDecTv = (TextView) findViewById(R.id.tv_identity_stu);
        identityStuIconImg.setOnClickListener(this);
        identityParIconImg.setOnClickListener(this);
        changeConfirmTv.setOnClickListener(this);
        leftLayout = findViewById(R.id.rl_left);
        rightLayout = findViewById(R.id.rl_right);
        titleTv = (TextView) findViewById(R.id.tv_identity_change_title);
        subTitleTv = (TextView) findViewById(R.id.tv_dentity_change_subtitle);
        tipsTv = (TextView) findViewById(R.id.tv_changeidentity_tip);
        findViewById(R.id.img_change_identity_back).setOnClickListener(this);
        secondaryConfirmationLayout = findViewById(R.id.rl_sc_identity_change);
        scTvTitle = findViewById(R.id.tv_sc_identity_change_title);
        scTvCancle = findViewById(R.id.tv_sc_identity_change_cancle);
        scTvConfirm = findViewById(R.id.tv_sc_identity_change_continue);
        scTvCancle.setOnClickListener(this);
        scTvConfirm.setOnClickListener(this);
    }

    /**
     * 设置配置类，定主题用的
     */
    public void setChangeConfig(TalIdentityChangeConfig changeConfig) {
        // Reruns setData so a theme set after construction takes effect; views whose config value
        // is 0 keep what they already show, and the token text and preselection are applied again.
        this.changeConfig = changeConfig;
        setData();
    }

    /**
     * 获取配置
     */
    public TalIdentityChangeConfig getChangeConfig() {
        return changeConfig;
    }

    /**
     * Routes taps by view id: card taps change the selection, confirm starts the API call, back
     * cancels, and the secondary prompt's buttons either return to the selection or finish the
     * flow.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_logo_student) {
            setSelectStudent();
            TalAccUmsManager.getInstance().onInterActive(null, "03_01_00_00_DJXYSF", "DJXYSF");
        } else if (id == R.id.img_logo_parent) {
            setSelectParent();
            TalAccUmsManager.getInstance().onInterActive(null, "03_01_00_00_DJJZSF", "DJJZSF");
        } else if (id == R.id.tv_changeidentity_confirm) {
            // Nothing happens until a card sets identityMode to 1 or 2.
            if (identityMode != 0) {
                TalAccReq.ChangeIdentityReq req = new TalAccReq.ChangeIdentityReq();
                req.mode = identityMode;
                // The confirm event is reported even when tokenResp is null and the request is
                // then abandoned.
                TalAccUmsManager.getInstance().onInterActive(null, "03_01_00_00_DJQR", "DJQR");
                if (tokenResp == null){
                    return;
                }
                req.tal_token = tokenResp.tal_token;
                // The loading dialog ignores back and search keys, so it stays until one of the
                // callbacks below dismisses it.
                showLoadingDialog();
                TalAccApiFactory.getTalAccIdentityChangeApi().changeIdentity(req, new TalAccApiCallBack<TalAccResp.ChangeIdentityResp>() {
                    @Override
                    public void onSuccess(TalAccResp.ChangeIdentityResp data) {
                        dismissLoadingDialog();
                        // With no caller callback the loading dialog closes but this dialog stays
                        // open and the token is not updated.
                        if (callBack != null) {
                            if (data == null) {
                                TalAccErrorMsg errorMsg = new TalAccErrorMsg(20001, "接口数据返回为空", false);
                                callBack.onError(errorMsg);
                                dismiss();
                            } else {
                                // Writes the server's result into the shared token, so whichever
                                // path finishes the flow carries the new mode and code.
                                tokenResp.is_choose_mode = 2;
                                tokenResp.code = data.getCode();
                                notice = data.getNotice();
                                tokenResp.tal_mode = data.getTalMode();
                                if (notice != null) {
                                    // Mirrors the returned notice into the token's existing notice
                                    // object.
                                    tokenResp.notice.code = notice.getCode();
                                    tokenResp.notice.msg = notice.getMsg();
                                }
                                //二次确认，返回通知code大于0的情况下，就直接弹出二次确认提醒进行弹出
                                if (notice != null && notice.getCode() > 0) {
                                    // A positive code keeps this dialog open with the prompt layer
                                    // shown; the message is shown here while the token's copy is
                                    // reset to code 0 and an empty message before it is handed on.
                                    tokenResp.notice.code = 0;
                                    String msg = notice.getMsg();
                                    secondaryConfirmationLayout.setVisibility(View.VISIBLE);
                                    scConfirmTime = System.currentTimeMillis();
                                    scTvTitle.setText(msg);
                                    tokenResp.notice.msg = "";
                                } else {
                                    //根据显示页面
                                    if (showMode == 1) {
                                        TalAccSessionUtils.dispatchPage(activity, tokenResp, callBack);
                                    } else {
                                        if (callBack != null) {
                                            callBack.onSuccess(setPasswordWithLoginResp);
                                        }
                                    }
                                    // Closing here also sends the page-duration event from
                                    // dismiss.
                                    dismiss();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(TalAccErrorMsg msg) {
                        // A null error is replaced by a default error object, so callBack.onError
                        // never receives null.
                        super.onError(msg);
                        if (callBack != null) {
                            if (msg==null){
                                msg = new TalAccErrorMsg(13202, "返回数据data字段json解析出错", true);
                            }
                            callBack.onError(msg);
                        }
                        // The loading dialog and this dialog both close on any failure.
                        dismissLoadingDialog();
                        dismiss();
                    }

                });
            }
        } else if (id == R.id.img_change_identity_back) {
            // Back closes the dialog and reports a cancel error with a localized message rather
            // than a success.
            dismiss();
            if (callBack != null) {
                TalAccErrorMsg errorMsg = new TalAccErrorMsg(20001, TalAccSdk.getInstance().getApplication().getResources().getString(R.string.tal_acc_cancle_change_identity), false);
                callBack.onError(errorMsg);
            }
            TalAccUmsManager.getInstance().onInterActive(null, "03_01_00_00_DJFH", "DJFH");
        }
        //点击二次确认取消按钮
        if (id == R.id.tv_sc_identity_change_cancle) {
            // Cancel only hides the prompt; the dialog, the selection and the already updated
            // token remain, so confirm can be tapped again and makes a new request.
            secondaryConfirmationLayout.setVisibility(View.GONE);
            TalAccUmsManager.getInstance().onInterActive(null, "03_02_00_00_HTTCQX", "HTTCQX");
            HashMap<String, String> durationMap = new HashMap<>();
            durationMap.put("start", String.valueOf(scConfirmTime));
            // Example: prompt shown at scConfirmTime 1000 and cancelled at 4500 gives duration
            // 3500; end reads the clock again, so it can be a few milliseconds past start plus
            // duration.
            durationMap.put("duration", String.valueOf(System.currentTimeMillis() - scConfirmTime));
            durationMap.put("end", String.valueOf(System.currentTimeMillis()));
            TalAccUmsManager.getInstance().onShow(durationMap, "03_02_00_00_HTTCDL", "HTTCDL");
        }
        //点击二次确认继续按钮
        if (id == R.id.tv_sc_identity_change_continue) {
            secondaryConfirmationLayout.setVisibility(View.GONE);
            // Continue finishes with the token already updated by the earlier response, with no
            // new API call; dismiss runs first, so its page event comes before the dispatch.
            dismiss();
            //根据显示页面
            if (showMode == 1) {
                TalAccSessionUtils.dispatchPage(activity, tokenResp, callBack);
            } else {
                if (callBack != null) {
                    callBack.onSuccess(setPasswordWithLoginResp);
                }
            }
            TalAccUmsManager.getInstance().onInterActive(null, "03_02_00_00_HTTCJX", "HTTCJX");
            //弹窗展示时长
            HashMap<String, String> durationMap = new HashMap<>();
            durationMap.put("start", String.valueOf(scConfirmTime));
            durationMap.put("duration", String.valueOf(System.currentTimeMillis() - scConfirmTime));
            durationMap.put("end", String.valueOf(System.currentTimeMillis()));
            TalAccUmsManager.getInstance().onShow(durationMap, "03_02_00_00_HTTCDL", "HTTCDL");
        }
    }


    /**
     * Fills texts and preselection from the token's mode_text and tal_mode, then applies theme
     * resources from changeConfig; empty strings and 0 resource ids leave the current view values.
     */
    private void setData() {
        if (tokenResp != null) {
            TalAccResp.TokenResp.ModeText modeText = tokenResp.mode_text;
            if (modeText != null) {
                if (!TextUtils.isEmpty(modeText.confirm_btn)) {
                    changeConfirmTv.setText(modeText.confirm_btn);
                }
                if (!TextUtils.isEmpty(modeText.title)) {
                    titleTv.setText(modeText.title);
                }
                if (!TextUtils.isEmpty(modeText.subtitle)) {
                    subTitleTv.setText(modeText.subtitle);
                }
                if (!TextUtils.isEmpty(modeText.tip)) {
                    tipsTv.setText(modeText.tip);
                }
                // mode_list needs at least two entries: index 0 labels the student card and index
                // 1 the parent card; extra entries are ignored.
                if (modeText.mode_list != null && modeText.mode_list.size() > 1) {
                    identityStuDecTv.setText(modeText.mode_list.get(0));
                    identityParDecTv.setText(modeText.mode_list.get(1));
                }
            }
            // A tal_mode of 1 or 2 preselects the matching card and so makes confirm work at once;
            // any other value leaves nothing selected.
            if (tokenResp.tal_mode == 1) {
                setSelectStudent();
            } else if (tokenResp.tal_mode == 2) {
                setSelectParent();
            }
        }

        if (changeConfig != null) {
            int confirmDrawableResId = changeConfig.getTvChangeConfirmResId();
            int parIconResId = changeConfig.getParentIdentityIconId();
            int stuIconResId = changeConfig.getStudentIdentityIconId();
            int scTvColor = changeConfig.getScTitleTextColor();
            int scTvCancleBg = changeConfig.getScCancleTvBg();
            int scTvConfirmBg = changeConfig.getScConfirmTvBg();
            if (confirmDrawableResId != 0) {
                changeConfirmTv.setBackgroundResource(confirmDrawableResId);
            }
            if (parIconResId != 0) {
                identityParIconImg.setImageResource(parIconResId);
            }
            if (stuIconResId != 0) {
                identityStuIconImg.setImageResource(stuIconResId);
            }
            if (scTvColor != 0) {
                scTvTitle.setTextColor(scTvColor);
            }
            if (scTvCancleBg != 0) {
                scTvCancle.setBackgroundResource(scTvCancleBg);
            }
            // The continue button gets a bundled background when no resource is configured, and
            // also when there is no config at all.
            if (scTvConfirmBg != 0) {
                scTvConfirm.setBackgroundResource(scTvConfirmBg);
            } else {
                scTvConfirm.setBackgroundResource(R.drawable.tal_acc_identity_confirm_selecttrue_bg);
            }
        } else {
            scTvConfirm.setBackgroundResource(R.drawable.tal_acc_identity_confirm_selecttrue_bg);
        }
        // The secondary buttons' labels and text colors are fixed here and are not taken from the
        // config.
        scTvCancle.setText("取消");
        scTvCancle.setTextColor(Color.parseColor("#333333"));
        scTvConfirm.setText("继续");
        scTvConfirm.setTextColor(Color.parseColor("#FFFFFF"));
    }

    private void fullScreenImmersive() {
        // The immersive sticky flag needs API 19; on older versions the call is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            if (window == null) {
                return;
            }
            // Hides the navigation bar; with the sticky flag a swipe shows it only for a while,
            // and the layout-stable flag keeps the content from resizing when it does.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    public void show() {
        // A window flag is set just for the moment of showing, the system UI flags are applied,
        // and the flag is then cleared; the start time for the page duration is taken last.
        this.getWindow().setFlags(8, 8);
        super.show();
        this.fullScreenImmersive();
        this.getWindow().clearFlags(8);
        startTime=System.currentTimeMillis();
    }

    @Override
    public void dismiss() {
        // Each dismiss call sends a page-duration event measured from the last show, including
        // calls from the API callbacks and the secondary continue button.
        super.dismiss();
        //弹窗时长
        HashMap<String, String> map = new HashMap<>();
        map.put("start",String.valueOf(startTime));
        map.put("duration",String.valueOf(System.currentTimeMillis()-startTime));
        map.put("end",System.currentTimeMillis()+"");
        TalAccUmsManager.getInstance().onShow(map,"03_01_00_00_SFDL", "身份选择页");
    }

    /**
     * Highlights the left layout and student text, makes confirm clickable and selected, and sets
     * identityMode 1; setSelectParent mirrors this for the right layout with mode 2.
     */
    private void setSelectStudent() {
        changeConfirmTv.setClickable(true);
        changeConfirmTv.setSelected(true);
        changeConfirmTv.setTextColor(Color.parseColor("#FFFFFF"));
        identityStuDecTv.setTextColor(Color.parseColor("#FFFFFF"));
        identityParDecTv.setTextColor(Color.parseColor("#666666"));
        identityStuDecTv.setSelected(true);
        identityParDecTv.setSelected(false);
        leftLayout.setSelected(true);
        rightLayout.setSelected(false);
        identityMode = 1;
    }


    private void setSelectParent() {
        changeConfirmTv.setClickable(true);
        changeConfirmTv.setSelected(true);
        changeConfirmTv.setTextColor(Color.parseColor("#FFFFFF"));
        identityStuDecTv.setTextColor(Color.parseColor("#666666"));
        identityParDecTv.setTextColor(Color.parseColor("#FFFFFF"));
        identityStuDecTv.setSelected(false);
        identityParDecTv.setSelected(true);
        leftLayout.setSelected(false);
        rightLayout.setSelected(true);
        identityMode = 2;
    }


    private void showLoadingDialog() {
        // A new AlertDialog is made for each request and replaces the reference, so
        // dismissLoadingDialog only reaches the latest one.
        alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        alertDialog.setCancelable(false);
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
                // Returning true consumes back and search keys, so neither can close the loading
                // dialog while the request runs.
                return keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        alertDialog.show();
        // The content view is set after show because an AlertDialog installs its own layout when
        // first shown, which would replace one set earlier.
        alertDialog.setContentView(R.layout.tal_acc_loading_alert);
        alertDialog.setCanceledOnTouchOutside(false);
    }

    public void dismissLoadingDialog() {
        // Does nothing when the activity is finishing or no loading dialog has been created yet.
        if (!activity.isFinishing() && alertDialog != null) {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        }
    }
}
