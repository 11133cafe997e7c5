/*
 * Builds a horizontal row of three parts. First is a square icon sized from the row height. Next
 * is a text column that takes whatever width is left. Last is a call-to-action label filled with
 * the attributes' colour d(). The icon loads asynchronously, and only when the ad has an icon.
 * getIconView and getCallToActionView hand the icon and label to the caller.
 */
package com.facebook.ads.internal.view.component;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.internal.n.e;
import com.facebook.ads.internal.util.v;
import com.facebook.ads.internal.view.image.ImageLoadTask;

/**
 * The action row of a native ad template: the ad's icon, its title (and body text when asked) and
 * its call-to-action button, in a row of the given height.
 */
public class c extends LinearLayout {
    private final ImageView a;
    private final TextView b;

    public c(Context context, e nativeAd, com.facebook.ads.internal.n.h attributes, boolean showBody, int heightDp) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        final int padding = v.a(12);
        setPadding(padding, padding, padding, padding);

        a = new ImageView(context);
        a.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The icon fills the height inside the 12 dp padding above and below. For example,
        // heightDp 64 gives 40 dp, which is 100 px at density 2.5.
        final int iconSize = v.a(heightDp - 24);
        addView(a, new LayoutParams(iconSize, iconSize));
        // l() is checked first so that an ad without an icon leaves the image empty instead of
        // calling a() on null.
        if (nativeAd.l() != null) {
            new ImageLoadTask(a).load(nativeAd.l().a());
        }

        final LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.addView(a(context, nativeAd.n(), attributes.c(), 16, true));
        if (showBody) {
            texts.addView(a(context, nativeAd.o(), attributes.c(), 12, false));
        }
        // Width 0 with weight 1 gives the texts only the width that the icon and label leave over,
        // so long titles wrap and ellipsize instead of pushing the label out of the row.
        final LayoutParams textsParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        textsParams.setMargins(padding, 0, padding, 0);
        addView(texts, textsParams);

        b = a(context, nativeAd.p(), attributes.b(), 14, true);
        b.setBackgroundColor(attributes.d());
        b.setGravity(Gravity.CENTER);
        // The label's vertical padding is half its horizontal padding, for example 12 dp at the
        // sides and 6 dp above and below.
        b.setPadding(padding, padding / 2, padding, padding / 2);
        addView(b, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Every text made here stops at two lines and ends in an ellipsis; setTextSize reads sizeSp as
     * scaled pixels.
     */
    private static TextView a(Context context, String text, int color, int sizeSp, boolean bold) {
        final TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(sizeSp);
        view.setTypeface(Typeface.DEFAULT, bold ? Typeface.BOLD : Typeface.NORMAL);
        view.setMaxLines(2);
        view.setEllipsize(TextUtils.TruncateAt.END);
        return view;
    }

    public View getIconView() {
        return a;
    }

    public View getCallToActionView() {
        return b;
    }
}
