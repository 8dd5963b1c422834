/*
 * A text view that counts down whole seconds through a runnable that posts itself again, staying
 * disabled until the count ends. timeDuration defaults to 60 and is read at each start.
 */
package com.garrora.user.fusion.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 获取验证码按钮：startCountDow 后按秒倒计时，期间不可点击，结束后恢复原文字
 */
public class TimeCountDownTextView extends TextView {
    private int timeDuration = 60;
    private int remain;
    private CharSequence originText;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // With timeDuration 60 the text goes from 60s to 1s, one step per second, and the
            // original text returns 60 seconds after the start; a zero or negative duration
            // restores it at once.
            if (remain <= 0) {
                setText(originText);
                setEnabled(true);
                return;
            }
            setText(remain + "s");
            remain--;
            postDelayed(this, 1000);
        }
    };

    public TimeCountDownTextView(Context context) {
        super(context);
    }

    public TimeCountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param timeDuration 倒计时秒数
     */
    public void setTimeDuration(int timeDuration) {
        this.timeDuration = timeDuration;
    }

    public void startCountDow() {
        // Drops any pending tick so that two chains of ticks never run at once.
        removeCallbacks(tick);
        // A restart in the middle of a count keeps the saved label instead of capturing a shown
        // value such as 42s.
        if (isEnabled()) {
            originText = getText();
        }
        remain = timeDuration;
        setEnabled(false);
        tick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the posted ticks once the view leaves the window.
        removeCallbacks(tick);
    }
}
