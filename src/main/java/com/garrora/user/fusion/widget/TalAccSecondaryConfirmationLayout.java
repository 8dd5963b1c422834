/*
 * Builds, entirely in code, a full-screen dimmed overlay with a centred, rounded white box. The
 * box holds a prompt and a row of two text buttons. Each button forwards its tap to whatever
 * listener is stored at tap time: the first calls cancel, the second calls confirm. The listener
 * is given through setClickListener, and no other state is shared between the views.
 */
package com.garrora.user.fusion.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrora.user.fusion.util.TalDeviceUtils;

/**
 * 退出绑定手机号前的二次确认层：半透明遮罩上的提示框，"返回"放弃，"留在这里"继续
 */
public class TalAccSecondaryConfirmationLayout extends RelativeLayout {
    private OnClickListener clickListener;

    public TalAccSecondaryConfirmationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#99000000"));
        // Consuming clicks keeps taps on the dimmed area from reaching the views underneath.
        setClickable(true);
        int pad = TalDeviceUtils.Dp2Px(context, 20);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(TalDeviceUtils.Dp2Px(context, 8));
        box.setBackground(bg);
        TextView title = new TextView(context);
        title.setText("还未绑定手机号，确定要返回吗？");
        title.setTextColor(Color.parseColor("#303133"));
        title.setGravity(Gravity.CENTER);
        box.addView(title);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setPadding(0, pad, 0, 0);
        // Width 0 with weight 1 on each button splits the row evenly between the two.
        buttons.addView(button(context, "返回", true), new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(button(context, "留在这里", false), new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        box.addView(buttons);
        // The box is a fixed 280 dp wide, its height fits its content, and it sits centred in the
        // overlay.
        LayoutParams lp = new LayoutParams(TalDeviceUtils.Dp2Px(context, 280), LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(box, lp);
    }

    /**
     * cancel sets both the text colour and which listener method the tap calls; it is final so the
     * anonymous listener can capture it.
     */
    private TextView button(Context context, String text, final boolean cancel) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.parseColor(cancel ? "#858C96" : "#F08D00"));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setClickListener, or after it is given null, are ignored.
                if (clickListener == null) {
                    return;
                }
                if (cancel) {
                    clickListener.cancel();
                } else {
                    clickListener.confirm();
                }
            }
        });
        return tv;
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnClickListener {
        void cancel();

        void confirm();
    }
}
