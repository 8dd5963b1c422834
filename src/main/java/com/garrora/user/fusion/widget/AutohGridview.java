/*
 * A GridView that measures its height against a very large AT_MOST limit, so it takes the full
 * height of its rows instead of a bounded height.
 */
package com.garrora.user.fusion.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class AutohGridview extends GridView {
    public AutohGridview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutohGridview(Context context) {
        super(context);
    }

    public AutohGridview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Let the grid take the full height of its content
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        // The height spec from the parent is ignored. The shift keeps the size clear of the two
        // high bits MeasureSpec uses for the mode, which a raw MAX_VALUE would overwrite.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
