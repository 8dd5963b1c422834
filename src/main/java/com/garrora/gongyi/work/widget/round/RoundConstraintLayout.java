package com.garrora.gongyi.work.widget.round;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A ConstraintLayout whose background colour, stroke and corners are set through {@link #getDelegate()}.
 */
public class RoundConstraintLayout extends ConstraintLayout {
    private final RoundViewDelegate delegate = new RoundViewDelegate(this);

    public RoundConstraintLayout(Context context) {
        this(context, null);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundViewDelegate getDelegate() {
        return delegate;
    }
}
