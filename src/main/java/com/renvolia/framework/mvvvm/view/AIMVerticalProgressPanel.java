/*
 * Clips each draw pass of a RelativeLayout to a bottom band whose height follows progress;
 * setProgress invalidates only when the value changes.
 */
package com.renvolia.framework.mvvvm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Draws only the bottom part of its content, sized by progress as a fraction (0..1) of its height.
 */
public class AIMVerticalProgressPanel extends RelativeLayout {

    private float progress = 0f;

    public AIMVerticalProgressPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        if (progress == this.progress) return;
        this.progress = progress;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = canvas.getClipBounds();
        // With height 200 and progress 0.25, content is drawn from y = 150 down.
        float top = getMeasuredHeight() - getMeasuredHeight() * progress;
        // Clipping before super.draw hides the background as well as the children. Progress is not
        // clamped: 0 leaves an empty clip, and values above 1 give a negative top that clips
        // nothing.
        canvas.clipRect(bounds.left, top, bounds.right, bounds.bottom);
        super.draw(canvas);
    }
}
