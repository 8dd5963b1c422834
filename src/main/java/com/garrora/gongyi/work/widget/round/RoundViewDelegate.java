package com.garrora.gongyi.work.widget.round;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Background colour, stroke and corner radius (all in px) of a Round* view. The view's own shape
 * background from the layout is mutated and kept, so its other properties stay; any other
 * background is replaced by a new shape on the first change.
 */
public class RoundViewDelegate {
    private final View view;
    private GradientDrawable shape;
    private int backgroundColor;
    private int strokeColor;
    private int strokeWidth = -1;
    private int cornerRadius;

    RoundViewDelegate(View view) {
        this.view = view;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        shape().setColor(backgroundColor);
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        applyStroke();
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        applyStroke();
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        shape().setCornerRadius(cornerRadius);
    }

    /**
     * A stroke colour set before any width draws a 1dp stroke, as a layout shape's width cannot be
     * read back.
     */
    private void applyStroke() {
        int width = strokeWidth >= 0 ? strokeWidth : Math.round(view.getResources().getDisplayMetrics().density);
        shape().setStroke(width, strokeColor);
    }

    private GradientDrawable shape() {
        Drawable background = view.getBackground();
        if (shape == null || background != shape) {
            if (background instanceof GradientDrawable) {
                // mutate() so other views inflated with the same drawable keep their look.
                shape = (GradientDrawable) background.mutate();
            } else {
                shape = new GradientDrawable();
                if (background instanceof ColorDrawable) {
                    shape.setColor(((ColorDrawable) background).getColor());
                }
            }
            view.setBackground(shape);
        }
        return shape;
    }
}
