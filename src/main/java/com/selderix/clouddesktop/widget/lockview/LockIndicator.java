package com.selderix.clouddesktop.widget.lockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Small 3x3 indicator that fills the points of the gesture code drawn so far.
 */
public class LockIndicator extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Never null: setPath maps null to an empty string.
     */
    private String mPath = "";

    public LockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke one dp wide.
        mPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    /** path: the point numbers 1-9 of a gesture code, "" for none. */
    public void setPath(String path) {
        mPath = path == null ? "" : path;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Unlike the pad, this grid is anchored at the top left. Each circle has a radius of a
        // quarter cell.
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        for (int i = 0; i < 9; i++) {
            boolean selected = mPath.indexOf(String.valueOf(i + 1)) >= 0;
            mPaint.setStyle(selected ? Paint.Style.FILL : Paint.Style.STROKE);
            mPaint.setColor(selected ? GestureContentView.COLOR_SELECTED : GestureContentView.COLOR_NORMAL);
            canvas.drawCircle(cell * (i % 3 + 0.5f), cell * (i / 3 + 0.5f), cell / 4, mPaint);
        }
    }
}
