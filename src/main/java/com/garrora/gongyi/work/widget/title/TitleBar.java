/*
 * Builds its children in code: the constructor adds three TextViews and a thin line to the
 * FrameLayout and places them by layout gravity. Clicks on the three texts go to one
 * OnTitleBarListener, which may be set later or not at all. setTitle, setLineVisible and the
 * getters change the views after construction.
 */
package com.garrora.gongyi.work.widget.title;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A back view on the left, a centred title, an optional text on the right and a bottom line.
 * The layout gives the title with android:title and the right text with android:text.
 */
public class TitleBar extends FrameLayout {
    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private final View lineView;
    private OnTitleBarListener listener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // obtainStyledAttributes needs the ids in ascending order: text before title.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.title});
        // getText gives null when the attribute is missing; the right view then shows no text but,
        // with its padding, is still 32dp wide and still takes clicks.
        CharSequence rightText = a.getText(0);
        CharSequence title = a.getText(1);
        a.recycle();

        int padding = dp(16);
        leftView = addText("\u2039", 26, Gravity.START | Gravity.CENTER_VERTICAL, padding);
        titleView = addText(title, 17, Gravity.CENTER, 0);
        rightView = addText(rightText, 14, Gravity.END | Gravity.CENTER_VERTICAL, padding);
        lineView = new View(context);
        lineView.setBackgroundColor(Color.parseColor("#EEEEEE"));
        // Line height is half a dp, at least 1 px: density 3 gives dp(1)=3, then 3/2=1 px; density
        // 1 gives 0, raised to 1.
        addView(lineView, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, dp(1) / 2), Gravity.BOTTOM));

        // The listener is read at click time, so one set after construction applies; with none
        // set, clicks do nothing.
        leftView.setOnClickListener(v -> {
            if (listener != null) listener.onLeftClick(v);
        });
        titleView.setOnClickListener(v -> {
            if (listener != null) listener.onTitleClick(v);
        });
        rightView.setOnClickListener(v -> {
            if (listener != null) listener.onRightClick(v);
        });
    }

    private TextView addText(CharSequence text, int sizeSp, int gravity, int horizontalPadding) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.parseColor("#333333"));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        // Text is centred inside each view; the gravity argument only places the view in the
        // FrameLayout.
        view.setGravity(Gravity.CENTER);
        // Horizontal padding widens the touch area of the side views; the title gets none.
        view.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    private int dp(int value) {
        // Rounds to whole px: at density 2.75, dp(16)=44.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setLineVisible(boolean visible) {
        lineView.setVisibility(visible ? VISIBLE : GONE);
    }

    public TextView getLeftView() {
        return leftView;
    }

    public View getLineView() {
        return lineView;
    }
}
