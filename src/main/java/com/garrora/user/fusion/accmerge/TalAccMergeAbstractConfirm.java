/*
 * Builds the account-merge confirmation page from a TokenResp. It inflates the layout and styles
 * the confirm button from server color, radius and text. It fills in the title, the phone, an
 * optional email and a list of dotted tip rows. The constructor runs initView before initData,
 * because initData writes into the views that initView looks up. Taps on the accept row, cancel
 * and confirm are routed to abstract hooks that subclasses implement. SpringScaleInterpolator
 * gives subclasses a damped shake curve.
 */
package com.garrora.user.fusion.accmerge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.garrora.user.fusion.R;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.util.TalAccBury;
import com.garrora.user.fusion.util.TalAccImageUtil;
import com.garrora.user.fusion.util.TalAccLoggerFactory;
import com.garrora.user.fusion.util.TalDeviceUtils;
import com.garrora.user.fusion.widget.CircleImageView;

/**
 * 账户合并确认页面
 */

public abstract class TalAccMergeAbstractConfirm implements TalAccOnTochListener {
    
    /**
     * The protected views let subclasses toggle loading, success and enabled states without
     * looking them up again.
     */
    protected Context mContext;
    private View mView;
    private TextView tvTitle;
    protected TextView tvCancel;
    private TextView tvPhone;
    private TextView tvEmail;
    protected View vAcceptBtn;
    protected View vAcceptIcon;
    protected FrameLayout flConfirm;
    protected View mLoadingView;
    protected View vConfirmSuccess;
    private LinearLayout llTips;
    private TextView tvComfirm;
    /**
     * initData dereferences merge_info and merge_info.plat_info without checks, so both must be
     * non-null when the page is built.
     */
    protected TalAccResp.TokenResp  mInfo;
    /**
     * Page-view key reported through TalAccBury.pv when the view is created.
     */
    private String mPvKey;
    
    public TalAccMergeAbstractConfirm(Context _context, TalAccResp.TokenResp info, String pvKey){
        this.mContext = _context;
        this.mInfo = info;
        this.mPvKey = pvKey;
        initView();
        initData();
    }
    
    private void initView(){
        // Inflated with no parent; the caller attaches the root returned by getView.
        mView = View.inflate(mContext, R.layout.tal_acc_page_merge_confirm,null);
        tvTitle = mView.findViewById(R.id.tv_page_acc_merge_title);
        tvCancel = mView.findViewById(R.id.tv_page_acc_merge_cancel);
        tvPhone = mView.findViewById(R.id.tv_page_acc_merge_phone);
        tvEmail = mView.findViewById(R.id.tv_page_acc_merge_email);
        vAcceptBtn = mView.findViewById(R.id.ll_page_acc_merge_accept);
        vAcceptIcon = mView.findViewById(R.id.iv_page_acc_merge_accept);
        flConfirm = mView.findViewById(R.id.fl_page_acc_merge_confirm);
        mLoadingView = mView.findViewById(R.id.loading_page_acc_merge_confirm);
        vConfirmSuccess = mView.findViewById(R.id.iv_page_acc_merge_confirm_success);
        llTips = mView.findViewById(R.id.ll_page_acc_merge_tips);
        tvComfirm = mView.findViewById(R.id.tv_confirm);
        flConfirm.setBackgroundDrawable(TalAccImageUtil.getButtonDrawable(mInfo.color,mInfo.radius));
        tvComfirm.setText(mInfo.btnContent);
        TalAccBury.pv(mView, new TalAccBury.PvInfo(mPvKey,"合并页"));
        initListener();
    }
    
    private void initListener(){
        // Each listener runs the subclass hook first and then reports the click to the Sensors
        // tracking helper.
        vAcceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickAccept();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        flConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickConfirm();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    protected abstract void clickCancel();

    protected abstract void clickAccept();

    protected abstract void clickConfirm();
    
    private void initData(){
        TalAccLoggerFactory.getLogger("TalFusion").d("类内容:"+mInfo.toString());
        tvTitle.setText(mInfo.title);
        tvPhone.setText(mInfo.merge_info.plat_info.phone);
        // Email is shown only when non-empty; GONE means an absent email takes no space in the
        // layout.
        if(!TextUtils.isEmpty(mInfo.merge_info.plat_info.email)){
            tvEmail.setText(mInfo.merge_info.plat_info.email);
            tvEmail.setVisibility(View.VISIBLE);
        }else{
            tvEmail.setVisibility(View.GONE);
        }
        // Highlighted tips are added before fixed ones, so they always sit on top. Each row gets a
        // 5dp top margin, and either list may be null and is then skipped.
        if(mInfo.merge_info.texts != null){
            if(mInfo.merge_info.texts.highlight != null){
                for(String str : mInfo.merge_info.texts.highlight){
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.topMargin = TalDeviceUtils.Dp2Px(mContext,5);
                    llTips.addView(getTipView(str,true),params);
                }
            }
            if(mInfo.merge_info.texts.fixed != null){
                for(String str : mInfo.merge_info.texts.fixed){
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.topMargin = TalDeviceUtils.Dp2Px(mContext,5);
                    llTips.addView(getTipView(str,false),params);
                }
            }
        }
    }
    
    public View getView(){
        return mView;
    }
    
    /**
     * Builds one tip row: a 4x4dp oval dot, a 6dp gap, then 12dp text. Highlighted rows use one
     * color for both dot and text, while other rows use separate colors for each.
     */
    private View getTipView(String txt,boolean hightlight){
        LinearLayout llPoint = new LinearLayout(mContext);
        llPoint.setOrientation(LinearLayout.HORIZONTAL);
        llPoint.setGravity(Gravity.CENTER_VERTICAL);
        
        int color;
        int pointColor;
        CircleImageView pointImg = new CircleImageView(mContext);
        if(hightlight){
            color = Color.parseColor("#F08D00");
            pointColor = Color.parseColor("#F08D00");
        }
        else{
            color = Color.parseColor("#858C96");
            pointColor = Color.parseColor("#ADB4BE");
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setColor(pointColor);
        pointImg.setBackgroundDrawable(gradientDrawable);
        
        TextView tvText = new TextView(mContext);
        tvText.setTextColor(color);
        // Sized in dip rather than sp, so the text does not follow the system font scale.
        tvText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        tvText.setText(txt);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                TalDeviceUtils.Dp2Px(mContext,4),
                TalDeviceUtils.Dp2Px(mContext,4));
        params.rightMargin = TalDeviceUtils.Dp2Px(mContext,6);
        llPoint.addView(pointImg,params);
        
        llPoint.addView(tvText);
        return llPoint;
    }

    /**
     * 弹簧动画
     */
    public class SpringScaleInterpolator implements Interpolator {

        /**
         * Oscillation period in input units; 0.1 gives ten swings over the animation.
         */
        private float factor;

        public SpringScaleInterpolator(float factor) {
            this.factor = factor;
        }

        @Override
        public float getInterpolation(float input) {
            // Computes 2^(-10x) * sin((x - f/4) * 2π / f). With f = 0.1, x = 0 gives sin(-π/2) =
            // -1, and x = 1 gives about 0.001 * -1. The output therefore starts at -1 and swings
            // around 0 while its size halves every 0.1. It settles near 0 rather than at 1.
            return (float)(Math.pow(2, -10 * input) * Math.sin((input - factor / 4) * (2 * Math.PI) / factor));
        }
    }
    
    
}
