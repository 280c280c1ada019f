package com.zentatix.lib.consent.models;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A custom scroll view used to handle the scrolling behaviour to define the bottom
 */
public class TCScrollView extends ScrollView {
    /**
     * Called directly from onScrollChanged, so it has to be set before the view can scroll.
     */
    private ScrollViewListener scrollViewListener;

    public TCScrollView(Context context) {
        super(context);
    }

    public TCScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TCScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TCScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        // Only the last child is measured. A ScrollView holds a single child, so this is the whole
        // content.
        View child = getChildAt(getChildCount() - 1);
        // the bottom counts as reached once we are less than 7 px from the end
        int diff = (child.getBottom() - (getHeight() + getScrollY()));
        // Example: child bottom 2000, height 800, scrollY 1195 gives 5, which counts as the
        // bottom. Negative values from overscroll count too.
        if (diff < 7) {
            scrollViewListener.onBottomReached();
        }
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }
}
