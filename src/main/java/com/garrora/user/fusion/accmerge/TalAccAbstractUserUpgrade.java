/*
 * Builds the account activation page: a grid of division entries, an account title row, and a
 * confirm button styled from the response's color and radius. The constructor captures the
 * orientation and the division list, then calls initView. A layout listener on the inflated view
 * reinflates everything when the orientation changes, and after such a rebuild getView returns the
 * new view. Before the account rows are first drawn, every child of the account list is stretched
 * to the width of the widest one. The confirm action itself is left to subclasses through
 * clickConfirm.
 */
package com.garrora.user.fusion.accmerge;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.garrora.user.fusion.R;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.image.TalAccImageLoader;
import com.garrora.user.fusion.util.TalAccBury;
import com.garrora.user.fusion.util.TalAccImageUtil;

import java.util.ArrayList;

/**
 账号激活页面
 */
public abstract class TalAccAbstractUserUpgrade {
    protected View                           mView;
    protected TalAccResp.TokenResp           mData;
    protected Context                        mContext;
    /**
     * CompanyAdapter reads this list directly; its size is the grid's item count.
     */
    private   ArrayList<TalAccResp.TokenResp.AppBean> division_list;
    private volatile int ori;


    public TalAccAbstractUserUpgrade(Context context, TalAccResp.TokenResp data) {
        // Stored before the first inflate so that the initial layout pass does not trigger a
        // rebuild.
        ori = context.getResources().getConfiguration().orientation;
        division_list = data.division_list;
        mData = data;
        mContext = context;
        initView();
    }

    private void initView() {
        mView = View.inflate(mContext, R.layout.tal_acc_dialog_tal_account, null);
        // A rotation calls initView again, which inflates a fresh mView and rebinds the grid, the
        // button, the page-view event and the account row from the same mData.
        mView.findViewById(R.id.account_view).addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int orientation = v.getResources().getConfiguration().orientation;
                if (orientation != ori) {
                    ori = orientation;
                    initView();
                }
            }
        });
        GridView gvCompany = mView.findViewById(R.id.gv_tal_acc_company);
        BaseAdapter adapter = new CompanyAdapter();
        gvCompany.setAdapter(adapter);
        // 确认按钮
        View vKonw = mView.findViewById(R.id.rl_dialog_tal_acc_know);
        // The background drawable is built from the response's color and radius values.
        vKonw.setBackgroundDrawable(TalAccImageUtil.getButtonDrawable(mData.color, mData.radius));
        vKonw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickConfirm();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
//pv
        TalAccBury.pv(mView, new TalAccBury.PvInfo(mContext.getResources().getString(R.string.pv_tal_acc_ums_01020000_zhjh), "激活页"));
        initAcount();
    }

    private void initAcount() {
        LinearLayout llTalAccAccount = mView.findViewById(R.id.ll_tal_acc_account);
        // A row is added only for a non-empty account; otherwise the list holds just what the
        // layout itself defines.
        if (!TextUtils.isEmpty(mData.account)) {
            View view = View.inflate(mContext, R.layout.tal_acc_item_tal_acount_title, null);
            TextView text = view.findViewById(R.id.tv_tal_acc_account);
            text.setText(mData.account);
            llTalAccAccount.addView(view);
        }
        // 绘制前把所有子view统一为最大宽度
        llTalAccAccount.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself before doing anything, so the width equalising runs
                // only once for this inflate.
                llTalAccAccount.getViewTreeObserver().removeOnPreDrawListener(this);
                int childCount = llTalAccAccount.getChildCount();
                // Measured widths are final by pre-draw time. Example: children 120, 200 and 160
                // px wide give max = 200, and the second loop then fixes all three at 200.
                int max = 0;
                for (int i = 0; i < childCount; i++) {
                    View childAt = llTalAccAccount.getChildAt(i);
                    if (childAt.getWidth() > max) {
                        max = childAt.getWidth();
                    }
                }
                for (int i = 0; i < childCount; i++) {
                    View childAt = llTalAccAccount.getChildAt(i);
                    // Children of a LinearLayout carry LinearLayout.LayoutParams, so the cast
                    // holds. A WRAP_CONTENT width (-2) never equals max, so such children are
                    // always rewritten.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) childAt.getLayoutParams();
                    if (layoutParams.width != max) {
                        layoutParams.width = max;
                        childAt.setLayoutParams(layoutParams);
                    }
                }
                // Returning false skips this frame, so the next draw already uses the equalised
                // widths.
                return false;
            }
        });
    }

    /**
     * 获取页面view
     *
     * @return
     */
    public View getView() {
        return mView;
    }

    /**
     * 点击了确认按钮
     */
    protected abstract void clickConfirm();

    public class CompanyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return division_list.size();
        }

        @Override
        public TalAccResp.TokenResp.AppBean getItem(int position) {
            return division_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled convertView is reused as it is, and the name and icon below are rebound
            // on every call, so a recycled cell always shows its current item.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.tal_acc_item_tal_company, null);
            }
            ImageView iv = convertView.findViewById(R.id.iv_tal_acc_company_logo);
            TextView tv = convertView.findViewById(R.id.tv_tal_acc_company_name);
            TalAccResp.TokenResp.AppBean data = getItem(position);
            tv.setText(data.name);
            // Starts a fresh image load for each bind, keyed by the item's icon value.
            TalAccImageLoader.newTask(data.icon).bindImage(iv);
            return convertView;
        }
    }
}
