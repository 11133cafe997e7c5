package com.facebook.ads.internal.view;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * A layout whose width stays between a minimum and a maximum, whatever width its parent offers.
 */
public class t extends RelativeLayout {
    private int a;
    private int b = Integer.MAX_VALUE;

    public t(Context context) {
        super(context);
    }

    public void setMinWidth(int width) {
        a = width;
        requestLayout();
    }

    public void setMaxWidth(int width) {
        b = width;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Offered width clamped to [a, b], and a wins when a > b. With a=100 and b=300, an offer
        // of 50 gives 100, 500 gives 300, and 200 stays.
        final int width = Math.max(a, Math.min(b, MeasureSpec.getSize(widthMeasureSpec)));
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
    }
}
