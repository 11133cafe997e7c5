/*
 * Shows the ad's o() text in the attributes' text colour c() at 16 sp, centred vertically, with 12
 * dp of padding on every side.
 */
package com.facebook.ads.internal.view.component;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.facebook.ads.internal.n.e;
import com.facebook.ads.internal.util.v;

/**
 * The header of the tallest native ad template: the ad's body text.
 */
public class h extends TextView {

    public h(Context context, e nativeAd, com.facebook.ads.internal.n.h attributes) {
        super(context);
        setText(nativeAd.o());
        setTextColor(attributes.c());
        setTextSize(16);
        setGravity(Gravity.CENTER_VERTICAL);
        // Three lines, then an ellipsis, keep the header's height bounded whatever the text's
        // length.
        setMaxLines(3);
        setEllipsize(TextUtils.TruncateAt.END);
        final int padding = v.a(12);
        setPadding(padding, padding, padding, padding);
    }
}
