// Replaces the dialog library's BaseBubblePopup: a bubble with a pointer, shown next to an anchor view.
package com.flyco.dialog.widget.popup.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * The subclass supplies the content in onCreateBubbleView (called once, on the first show) and
 * refreshes it in setUiBeforShow (called on every show). The bubble opens below the anchor, with
 * its pointer at the anchor's centre. A touch outside closes it.
 */
public abstract class BaseBubblePopup<T extends BaseBubblePopup<T>> extends Dialog {

    protected Context mContext;
    private final float mDensity;
    private View mAnchorView;
    private int mBubbleColor = Color.WHITE;
    private int mMarginH;
    private int mMarginV;
    private BubbleLayout mBubble;

    public BaseBubblePopup(Context context) {
        super(context);
        mContext = context;
        mDensity = context.getResources().getDisplayMetrics().density;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
    }

    public abstract View onCreateBubbleView();

    public void setUiBeforShow() {
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T anchorView(View anchorView) {
        mAnchorView = anchorView;
        return self();
    }

    public T bubbleColor(int color) {
        mBubbleColor = color;
        return self();
    }

    /** Gaps in dp: from the screen sides, and between the anchor and the pointer. */
    public T margin(float horizontal, float vertical) {
        mMarginH = dp(horizontal);
        mMarginV = dp(vertical);
        return self();
    }

    private int dp(float v) {
        return (int) (v * mDensity + 0.5f);
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBubble = new BubbleLayout(mContext);
        mBubble.addView(onCreateBubbleView());
        setContentView(mBubble);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setUiBeforShow();
        int pad = dp(6);
        mBubble.setPadding(pad, mBubble.arrowHeight() + pad, pad, pad);

        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int maxWidth = dm.widthPixels - 2 * mMarginH;
        mBubble.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST));
        int w = mBubble.getMeasuredWidth();

        int[] loc = new int[2];
        mAnchorView.getLocationOnScreen(loc);
        int centerX = loc[0] + mAnchorView.getWidth() / 2;
        int x = Math.max(mMarginH, Math.min(centerX - w / 2, dm.widthPixels - mMarginH - w));
        int y = loc[1] + mAnchorView.getHeight() + mMarginV;
        mBubble.mArrowX = centerX - x;

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.x = x;
        lp.y = y;
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /** Draws a rounded bubble in the bubble colour with a pointer towards the anchor. */
    private class BubbleLayout extends FrameLayout {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        private final RectF mRect = new RectF();
        int mArrowX;

        BubbleLayout(Context context) {
            super(context);
            setWillNotDraw(false);
        }

        int arrowHeight() {
            return dp(8);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int a = arrowHeight();
            int w = getWidth();
            int h = getHeight();
            float radius = dp(5);
            int ax = Math.max(a + (int) radius, Math.min(mArrowX, w - a - (int) radius));
            mPath.reset();
            mRect.set(0, a, w, h);
            mPath.moveTo(ax - a, a);
            mPath.lineTo(ax, 0);
            mPath.lineTo(ax + a, a);
            mPath.close();
            mPath.addRoundRect(mRect, radius, radius, Path.Direction.CW);
            mPaint.setColor(mBubbleColor);
            canvas.drawPath(mPath, mPaint);
        }
    }
}
