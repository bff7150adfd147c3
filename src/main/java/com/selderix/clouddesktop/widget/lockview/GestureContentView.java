package com.selderix.clouddesktop.widget.lockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.selderix.clouddesktop.app.constants.AppConstant;
import com.selderix.clouddesktop.ui.base.BaseGesturePresenter;

/**
 * 3x3 gesture pad. The finger draws a path through the points; the code is the sequence of point
 * numbers 1-9. Edit mode hands the code to the presenter, verify mode compares it with the stored
 * code. After a path the pad ignores touches until clearDrawlineState runs.
 */
public class GestureContentView extends ViewGroup {
    static final int COLOR_NORMAL = Color.parseColor("#9E9E9E");
    static final int COLOR_SELECTED = Color.parseColor("#1E88E5");
    private static final int COLOR_WRONG = Color.parseColor("#E53935");

    private final boolean mIsVerify;
    private final String mCode;
    private final BaseGesturePresenter mPresenter;
    /**
     * Digits of the points visited, in order; each point appears at most once.
     */
    private final StringBuilder mPath = new StringBuilder();
    // x and y of points 1-9
    private final float[] mCenters = new float[18];
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mRadius;
    private float mTouchX;
    private float mTouchY;
    private int mState = AppConstant.GesturepsdParam.POINT_STATE_NORMAL;
    /**
     * True from the finger lifting until mClear runs; touches are ignored in between.
     */
    private boolean mLocked;

    /**
     * Also resets the wrong state, so the pad is drawn in normal colours again.
     */
    private final Runnable mClear = new Runnable() {
        @Override
        public void run() {
            mPath.setLength(0);
            mState = AppConstant.GesturepsdParam.POINT_STATE_NORMAL;
            mLocked = false;
            invalidate();
        }
    };

    public GestureContentView(Context context, boolean isVerify, String code, BaseGesturePresenter presenter) {
        super(context);
        mIsVerify = isVerify;
        mCode = code;
        mPresenter = presenter;
        // A ViewGroup skips onDraw unless this is cleared.
        setWillNotDraw(false);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setParentView(ViewGroup parent) {
        parent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Clears the drawn path after delayTime ms; the pad takes touches again from then on.
     */
    public void clearDrawlineState(long delayTime) {
        // Only the latest call counts; an earlier pending clear is dropped.
        removeCallbacks(mClear);
        postDelayed(mClear, delayTime);
    }

    /**
     * There are no children to lay out; the pad only draws.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Square 3x3 grid centred in the view. E.g. 900x1200 gives cell 300, left 0, top 150,
        // point 5 at (450, 600) and radius 75.
        float cell = Math.min(w, h) / 3f;
        float left = (w - cell * 3) / 2;
        float top = (h - cell * 3) / 2;
        for (int i = 0; i < 9; i++) {
            mCenters[i * 2] = left + cell * (i % 3 + 0.5f);
            mCenters[i * 2 + 1] = top + cell * (i / 3 + 0.5f);
        }
        mRadius = cell / 4;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mLocked) {
            return true;
        }
        mTouchX = event.getX();
        mTouchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPath.setLength(0);
                // fall through: the first point may be under the finger
            case MotionEvent.ACTION_MOVE:
                int point = pointAt(mTouchX, mTouchY);
                // A point already in the path is not added again. Points the finger passes between
                // hits are not filled in.
                if (point > 0 && mPath.indexOf(String.valueOf(point)) < 0) {
                    mPath.append(point);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A lift with no point hit is ignored and leaves the pad unlocked.
                if (mPath.length() > 0) {
                    mLocked = true;
                    check(mPath.toString());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mPath.setLength(0);
                break;
        }
        invalidate();
        return true;
    }

    /**
     * Edit mode passes on any path. Verify mode compares the whole digit string, e.g. "1235", with
     * mCode.
     */
    private void check(String code) {
        if (!mIsVerify) {
            mPresenter.onGestureCodeInput(code);
        } else if (code.equals(mCode)) {
            mPresenter.checkedSuccess();
        } else {
            // This state stays until mClear runs.
            mState = AppConstant.GesturepsdParam.POINT_STATE_WRONG;
            mPresenter.checkedFail();
        }
    }

    /** The number 1-9 of the point under (x, y), 0 for none. */
    private int pointAt(float x, float y) {
        for (int i = 0; i < 9; i++) {
            // Hit only strictly inside a circle. Circles never overlap, since the radius is a
            // quarter cell.
            if (Math.hypot(x - mCenters[i * 2], y - mCenters[i * 2 + 1]) < mRadius) {
                return i + 1;
            }
        }
        return 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = mState == AppConstant.GesturepsdParam.POINT_STATE_WRONG ? COLOR_WRONG : COLOR_SELECTED;
        mPaint.setStrokeWidth(mRadius / 6);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(color);
        // Draws segments between consecutive points; digit '1' maps to index 0.
        for (int i = 1; i < mPath.length(); i++) {
            int from = mPath.charAt(i - 1) - '1';
            int to = mPath.charAt(i) - '1';
            canvas.drawLine(mCenters[from * 2], mCenters[from * 2 + 1], mCenters[to * 2], mCenters[to * 2 + 1], mPaint);
        }
        // The trailing line to the finger only shows while drawing.
        if (!mLocked && mPath.length() > 0) {
            int last = mPath.charAt(mPath.length() - 1) - '1';
            canvas.drawLine(mCenters[last * 2], mCenters[last * 2 + 1], mTouchX, mTouchY, mPaint);
        }
        for (int i = 0; i < 9; i++) {
            boolean selected = mPath.indexOf(String.valueOf(i + 1)) >= 0;
            mPaint.setColor(selected ? color : COLOR_NORMAL);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(mCenters[i * 2], mCenters[i * 2 + 1], mRadius, mPaint);
            if (selected) {
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(mCenters[i * 2], mCenters[i * 2 + 1], mRadius / 3, mPaint);
            }
        }
    }
}
