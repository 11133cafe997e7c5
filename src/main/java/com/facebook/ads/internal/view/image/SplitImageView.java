/*
 * Shows a bitmap at its own aspect ratio inside a three-child LinearLayout. The center child shows
 * a copy of the source bitmap, and the two outer children fill the leftover bands with mirrored
 * strips cut from the edges of an overlay bitmap. ImageLoadTask passes the fetched bitmap as
 * source and the processed one as overlay. setBitmaps stores both and computes the split; onLayout
 * recomputes it when needed and positions the three children itself. The bands sit above and below
 * when the image is wider than the view in ratio, and left and right otherwise. Most entry points
 * do their work only when DexBridge reports the SDK enabled.
 */
package com.facebook.ads.internal.view.image;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.internal.util.i;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class SplitImageView extends LinearLayout {
    /**
     * In a left/right split topView holds the left band and bottomView the right one, so the names
     * fit only the top/bottom case.
     */
    private ImageView topView;
    private ImageView centerView;
    private ImageView bottomView;
    private Bitmap sourceBitmap;
    private Bitmap overlayBitmap;
    /**
     * topBitmap also serves onLayoutImpl as the sign that a band has been cut; it stays null while
     * no top or left strip has been produced.
     */
    private Bitmap topBitmap;
    private Bitmap bottomBitmap;
    /**
     * Width-to-height ratios from the last successful split; onLayoutImpl compares them again to
     * choose between rows and columns.
     */
    private double viewRatio;
    private double imageRatio;
    /**
     * topOffset and bottomOffset are set only in a top/bottom split, and leftOffset and
     * rightOffset only in a left/right split. The pair from the other mode keeps its previous
     * value, starting at 0.
     */
    private int centerHeight;
    private int centerWidth;
    private int topOffset;
    private int bottomOffset;
    private int leftOffset;
    private int rightOffset;

    /**
     * The three children are created and added only when the gate passes; otherwise they stay
     * null. stopMeasure runs either way.
     */
    public SplitImageView(final Context context) {
        super(context);
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/b/b;-><init>(Landroid/content/Context;)V");
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/b/b;-><init>(Landroid/content/Context;)V");
        if (DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/internal/view/b/b;-><init>(Landroid/content/Context;)V")) {
            topView = new ImageView(context);
            centerView = new ImageView(context);
            bottomView = new ImageView(context);
            initViews();
        }
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/b/b;-><init>(Landroid/content/Context;)V");
    }

    public SplitImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/b/b;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/b/b;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");
        if (DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/internal/view/b/b;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V")) {
            topView = new ImageView(context, attrs);
            centerView = new ImageView(context, attrs);
            bottomView = new ImageView(context, attrs);
            initViews();
        }
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/b/b;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");
    }

    public SplitImageView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/b/b;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V");
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/b/b;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V");
        if (DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/internal/view/b/b;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V")) {
            topView = new ImageView(context, attrs, defStyleAttr);
            centerView = new ImageView(context, attrs, defStyleAttr);
            bottomView = new ImageView(context, attrs, defStyleAttr);
            initViews();
        }
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/b/b;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V");
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SplitImageView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/b/b;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;II)V");
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/b/b;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;II)V");
        if (DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/internal/view/b/b;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;II)V")) {
            topView = new ImageView(context, attrs, defStyleAttr, defStyleRes);
            centerView = new ImageView(context, attrs, defStyleAttr, defStyleRes);
            bottomView = new ImageView(context, attrs, defStyleAttr, defStyleRes);
            initViews();
        }
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/b/b;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;II)V");
    }

    private void initViews() {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/b/b;->a()V");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return;
        }
        StartTimeStats.getInstance().startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/b/b;->a()V");
        initViewsImpl();
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/b/b;->a()V");
    }

    /**
     * Children are added in top, center, bottom order. FIT_XY stretches each strip to fill its
     * child's bounds, so a strip cut at source resolution is scaled to the band's size on screen.
     */
    private void initViewsImpl() {
        setOrientation(VERTICAL);
        topView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (topView != null) {
            addView(topView);
        }
        centerView.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        centerView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (centerView != null) {
            addView(centerView);
        }
        bottomView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (bottomView != null) {
            addView(bottomView);
        }
        i.a(topView, i.n);
        i.a(centerView, i.n);
        i.a(bottomView, i.n);
    }

    private void updateSplit() {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/b/b;->b()V");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return;
        }
        StartTimeStats.getInstance().startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/b/b;->b()V");
        updateSplitImpl();
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/b/b;->b()V");
    }

    /**
     * Returns early until the view has a nonzero size; onLayoutImpl then retries. sourceBitmap
     * must already be set. Example: a 1000x500 view gives viewRatio 2.0, and a 1600x400 image
     * gives 4.0; 4.0 > 2.0 selects bands above and below.
     */
    private void updateSplitImpl() {
        if (getHeight() <= 0 || getWidth() <= 0) {
            return;
        }

        viewRatio = ((double) getMeasuredWidth()) / ((double) getMeasuredHeight());
        imageRatio = sourceBitmap.getWidth() / ((double) sourceBitmap.getHeight());
        if (imageRatio > viewRatio) {
            splitHorizontally();
        } else {
            splitVertically();
        }
    }

    private void splitHorizontally() {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/b/b;->c()V");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return;
        }
        StartTimeStats.getInstance().startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/b/b;->c()V");
        splitHorizontallyImpl();
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/b/b;->c()V");
    }

    private void splitHorizontallyImpl() {
        // Continuing the example: centerHeight = round(1000 / 4.0) = 250, and topOffset = ceil(250
        // / 2) = 125. An odd leftover such as 251 gives top 126 and bottom 125. topOffset is set
        // before the overlay check, so layout can still place the center without an overlay.
        centerHeight = (int) Math.round(getWidth() / imageRatio);
        centerWidth = getWidth();
        topOffset = (int) Math.ceil((getHeight() - centerHeight) / 2f);
        if (overlayBitmap == null) {
            return;
        }

        // crop and mirror the overlay bitmap for the bands above and below
        Matrix matrix = new Matrix();
        // A vertical flip; createBitmap applies it to the cropped region, so each strip is
        // mirrored against the image edge it borders.
        matrix.preScale(1, -1);
        bottomOffset = (int) Math.floor((getHeight() - centerHeight) / 2f);
        // Converts band heights from view pixels to source pixels. In the example 400 / 250 = 1.6,
        // so topHeight = round(125 * 1.6) = 200, capped at the overlay's height. The strip comes
        // from the overlay's top edge.
        float ratio = (float) sourceBitmap.getHeight() / (float) centerHeight;
        int topHeight = Math.min(Math.round(topOffset * ratio), overlayBitmap.getHeight());
        if (topHeight > 0) {
            topBitmap = Bitmap.createBitmap(overlayBitmap, 0, 0, overlayBitmap.getWidth(), topHeight, matrix, true);
            topView.setImageBitmap(topBitmap);
        }
        // The bottom strip is cut from the overlay's last rows, so each band mirrors the edge next
        // to it.
        int bottomHeight = Math.min(Math.round(bottomOffset * ratio), overlayBitmap.getHeight());
        if (bottomHeight > 0) {
            bottomBitmap = Bitmap.createBitmap(
                    overlayBitmap,
                    0, overlayBitmap.getHeight() - bottomHeight,
                    overlayBitmap.getWidth(), bottomHeight,
                    matrix, true);
            bottomView.setImageBitmap(bottomBitmap);
        }
    }

    private void splitVertically() {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/b/b;->d()V");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return;
        }
        StartTimeStats.getInstance().startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/b/b;->d()V");
        splitVerticallyImpl();
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/b/b;->d()V");
    }

    private void splitVerticallyImpl() {
        // Example: a 1000x500 view with a 400x400 image gives ratios 2.0 and 1.0. Then centerWidth
        // = 500 and leftOffset = 250, and later rightOffset = 250, ratio = 400 / 500 = 0.8, and
        // leftWidth = 200.
        centerWidth = (int) Math.round(getHeight() * imageRatio);
        centerHeight = getHeight();
        leftOffset = (int) Math.ceil((getWidth() - centerWidth) / 2f);
        if (overlayBitmap == null) {
            return;
        }

        // crop and mirror the overlay bitmap for the bands left and right
        Matrix matrix = new Matrix();
        // A horizontal flip, so the left and right strips mirror the overlay's side edges.
        matrix.preScale(-1, 1);
        rightOffset = (int) Math.floor((getWidth() - centerWidth) / 2f);
        float ratio = (float) sourceBitmap.getWidth() / (float) centerWidth;
        int leftWidth = Math.min(Math.round(leftOffset * ratio),
                overlayBitmap.getWidth());
        if (leftWidth > 0) {
            // The left strip is stored in the top fields and the right one in the bottom fields.
            topBitmap = Bitmap.createBitmap(
                    overlayBitmap,
                    0, 0,
                    leftWidth, overlayBitmap.getHeight(),
                    matrix, true);
            topView.setImageBitmap(topBitmap);
        }
        int rightWidth = Math.min(Math.round(rightOffset * ratio), overlayBitmap.getWidth());
        if (rightWidth > 0) {
            bottomBitmap = Bitmap.createBitmap(
                    overlayBitmap,
                    overlayBitmap.getWidth() - rightWidth, 0,
                    rightWidth, overlayBitmap.getHeight(),
                    matrix, true);
            bottomView.setImageBitmap(bottomBitmap);
        }
    }

    private boolean hasSizeChanged() {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/b/b;->e()Z");
        // When the SDK is disabled this reports no change.
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return false;
        }
        StartTimeStats.getInstance().startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/b/b;->e()Z");
        boolean sizeChanged = hasSizeChangedImpl();
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/b/b;->e()Z");
        return sizeChanged;
    }

    /**
     * True when either stored sum of band and center sizes differs from the measured size; both
     * axes are checked whichever split is active.
     */
    private boolean hasSizeChangedImpl() {
        return (topOffset + centerHeight + bottomOffset) != getMeasuredHeight() ||
                (leftOffset + centerWidth + rightOffset) != getMeasuredWidth();
    }

    /**
     * Public entry point, called by ImageLoadTask with the fetched bitmap as source and the
     * processed bitmap as overlay.
     */
    public void setBitmaps(final Bitmap sourceBitmap, final Bitmap overlayBitmap) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/b/b;->a(Landroid/graphics/Bitmap;Landroid/graphics/Bitmap;)V");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return;
        }
        StartTimeStats.getInstance().startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/b/b;->a(Landroid/graphics/Bitmap;Landroid/graphics/Bitmap;)V");
        setBitmapsImpl(sourceBitmap, overlayBitmap);
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/b/b;->a(Landroid/graphics/Bitmap;Landroid/graphics/Bitmap;)V");
    }

    @Override
    protected void onLayout(final boolean changed,
                            final int left,
                            final int top,
                            final int right,
                            final int bottom) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/b/b;->onLayout(ZIIII)V");
        // With the SDK disabled this falls back to plain LinearLayout layout.
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        StartTimeStats.getInstance().startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/b/b;->onLayout(ZIIII)V");
        onLayoutImpl(changed, left, top, right, bottom);
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/b/b;->onLayout(ZIIII)V");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (DexBridge.isSDKEnabled("com.facebook.ads")) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // With the SDK disabled the view measures as 0x0 and takes no space.
            setMeasuredDimension(0, 0);
        }
    }

    public void setBitmapsImpl(final Bitmap sourceBitmap, final Bitmap overlayBitmap) {
        // A null overlay clears only the outer bands; the center and the stored bitmaps are
        // handled below.
        if (overlayBitmap == null) {
            topView.setImageDrawable(null);
            bottomView.setImageDrawable(null);
        }
        // A null source clears the center and returns before storing anything, so the previous
        // source and overlay stay in the fields and later layouts keep using them.
        if (sourceBitmap == null) {
            centerView.setImageDrawable(null);
            return;
        }
        // show a copy of the source bitmap in the center
        centerView.setImageBitmap(Bitmap.createBitmap(sourceBitmap));
        this.sourceBitmap = sourceBitmap;
        this.overlayBitmap = overlayBitmap;

        // This may do nothing if the view has no size yet; the next onLayout repeats it.
        updateSplit();
    }

    protected void onLayoutImpl(final boolean changed,
                                final int left,
                                final int top,
                                final int right,
                                final int bottom) {
        // Without a source bitmap the children are stacked by the normal LinearLayout layout.
        if (sourceBitmap == null) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        // The split is recomputed on every layout until a top or left strip exists, for example
        // while the overlay is null or the band rounds to 0 px.
        if (topBitmap == null || hasSizeChanged()) {
            updateSplit();
        }
        if (imageRatio > viewRatio) {
            // Child bounds are relative to this view, whatever its position in the parent.
            topView.layout(0, 0, getWidth(), topOffset);
            centerView.layout(0, topOffset, getWidth(), topOffset + centerHeight);
            bottomView.layout(0, topOffset + centerHeight, getWidth(), getHeight());
        } else {
            // Three columns: left band, center, and a right band that takes the remaining width.
            topView.layout(0, 0, leftOffset, getHeight());
            centerView.layout(leftOffset, 0, leftOffset + centerWidth, getHeight());
            bottomView.layout(leftOffset + centerWidth, 0, getWidth(), getHeight());
        }
    }
}
