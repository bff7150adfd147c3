package com.selderix.clouddesktop.widget.progressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

import com.selderix.clouddesktop.R;

/**
 * Download button that draws itself: state 0 (normal) and 2 (installing) fill the button, state 1
 * (downloading) fills it up to the progress over the second colour, the text switching to its
 * cover colour where it lies on the filled part. The text size is the TextView's.
 */
public class AnimDownloadProgressButton extends TextView {

    /**
     * Only state 1 is treated differently; any other value draws a filled button.
     */
    private static final int DOWNLOADING = 1;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private ButtonController mController;
    private int mBackgroundColor;
    private int mBackgroundSecondColor;
    private int mTextColor;
    private int mTextCoverColor;
    private int mStrokeColor;
    private float mRadius;
    private float mStrokeWidth;
    private int mMaxProgress;
    private float mProgress;
    private int mState;
    /**
     * onDraw never calls super, so this text is shown, not the TextView's own.
     */
    private CharSequence mCurrentText = "";

    public AnimDownloadProgressButton(Context context) {
        this(context, null);
    }

    public AnimDownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttrs(attrs);
    }

    /**
     * Reads the AnimDownloadProgressButton attributes.
     */
    private void applyAttrs(AttributeSet attrs) {
        // Defaults: radius 4dp, stroke 1dp, main colour #008eec, second colour light grey, cover
        // text white, max 100, press shading on, gradient off.
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AnimDownloadProgressButton);
        mRadius = a.getDimension(R.styleable.AnimDownloadProgressButton_progressbtn_radius, 4 * density);
        mBackgroundColor = a.getColor(R.styleable.AnimDownloadProgressButton_progressbtn_backgroud_color,
                Color.parseColor("#008eec"));
        mBackgroundSecondColor = a.getColor(R.styleable.AnimDownloadProgressButton_progressbtn_backgroud_second_color,
                Color.LTGRAY);
        mStrokeWidth = a.getDimension(R.styleable.AnimDownloadProgressButton_progressbtn_stroke_width, density);
        // The text and stroke colours default to mBackgroundColor, so it must be read first.
        mTextColor = a.getColor(R.styleable.AnimDownloadProgressButton_progressbtn_text_color, mBackgroundColor);
        mTextCoverColor = a.getColor(R.styleable.AnimDownloadProgressButton_progressbtn_text_covercolor, Color.WHITE);
        mController = new DefaultButtonController(
                a.getBoolean(R.styleable.AnimDownloadProgressButton_progressbtn_enable_gradient, false),
                a.getBoolean(R.styleable.AnimDownloadProgressButton_progressbtn_enable_press, true));
        mMaxProgress = a.getInt(R.styleable.AnimDownloadProgressButton_progressbtn_max_progress, 100);
        mStrokeColor = a.getColor(R.styleable.AnimDownloadProgressButton_progressbtn_stroke_color, mBackgroundColor);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rect is inset by half the stroke, so the border lies fully inside the view.
        float half = mStrokeWidth / 2;
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        int color = isPressed() && mController.enablePress()
                ? mController.getPressedColor(mBackgroundColor) : mBackgroundColor;
        float coverRight = getWidth();
        mPaint.setStyle(Paint.Style.FILL);
        if (mState == DOWNLOADING) {
            mPaint.setColor(mBackgroundSecondColor);
            canvas.drawRoundRect(mRect, mRadius, mRadius, mPaint);
            // E.g. width 200 and stroke 2 give a rect from 1 to 199; progress 45 of 100 gives 1 +
            // 198 * 0.45 = 90.1.
            coverRight = mRect.left + mRect.width() * mProgress / mMaxProgress;
            canvas.save();
            canvas.clipRect(0, 0, coverRight, getHeight());
            fill(canvas, color);
            canvas.restore();
        } else {
            fill(canvas, color);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setColor(mStrokeColor);
        canvas.drawRoundRect(mRect, mRadius, mRadius, mPaint);

        String text = mCurrentText == null ? "" : mCurrentText.toString();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(getTextSize());
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float x = (getWidth() - mPaint.measureText(text)) / 2;
        // Baseline that centres the text vertically; ascent is negative.
        float y = getHeight() / 2f - (fm.descent + fm.ascent) / 2;
        // While downloading, the whole text is drawn in mTextColor, then the filled part is
        // painted over in the cover colour. In other states coverRight is the full width, so all
        // the text is in the cover colour.
        if (mState == DOWNLOADING) {
            mPaint.setColor(mTextColor);
            canvas.drawText(text, x, y, mPaint);
        }
        canvas.save();
        canvas.clipRect(0, 0, coverRight, getHeight());
        mPaint.setColor(mTextCoverColor);
        canvas.drawText(text, x, y, mPaint);
        canvas.restore();
    }

    private void fill(Canvas canvas, int color) {
        mPaint.setColor(color);
        // A new shader on each fill. It is cleared afterwards, so the border and text don't use
        // it.
        if (mController.enableGradient()) {
            mPaint.setShader(new LinearGradient(0, 0, 0, getHeight(), mController.getLighterColor(color),
                    mController.getDarkerColor(color), Shader.TileMode.CLAMP));
        }
        canvas.drawRoundRect(mRect, mRadius, mRadius, mPaint);
        mPaint.setShader(null);
    }

    /**
     * Redraws on press so the pressed shade shows.
     */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    public void setState(int state) {
        mState = state;
        invalidate();
    }

    public int getMaxProgress() {
        return mMaxProgress;
    }

    public void setProgress(float progress) {
        // Clamped to the range 0 to mMaxProgress.
        mProgress = Math.max(0, Math.min(progress, mMaxProgress));
        invalidate();
    }

    public CharSequence getCurrentText() {
        return mCurrentText;
    }

    public void setCurrentText(CharSequence text) {
        mCurrentText = text;
        invalidate();
    }

    /**
     * Sets the progress and shows the text followed by the percentage, e.g. "Downloading 45%".
     */
    public void setProgressText(String text, float progress) {
        setProgress(progress);
        // E.g. "Downloading " with 45.7 of 100 gives "Downloading 45%"; the percentage is
        // truncated.
        setCurrentText(text + (int) (mProgress * 100 / mMaxProgress) + "%");
    }

    @Override
    public void setTextColor(int color) {
        // mTextColor is only drawn while downloading.
        super.setTextColor(color);
        mTextColor = color;
        invalidate();
    }

    public void setTextCoverColor(int color) {
        mTextCoverColor = color;
        invalidate();
    }

    public void setmStokeColor(int color) {
        mStrokeColor = color;
        invalidate();
    }

    public void setProgressBtnBackgroundColor(int color) {
        mBackgroundColor = color;
        invalidate();
    }

    public void setProgressBtnBackgroundSecondColor(int color) {
        mBackgroundSecondColor = color;
        invalidate();
    }

    /**
     * Shades derived from the HSV value of a colour.
     */
    private static class DefaultButtonController implements ButtonController {
        private final boolean mGradient;
        private final boolean mPress;

        DefaultButtonController(boolean gradient, boolean press) {
            mGradient = gradient;
            mPress = press;
        }

        /**
         * Scales the HSV value, capped at 1, and keeps alpha. E.g. value 0.5 gives 0.55 lighter,
         * 0.45 darker and 0.4 pressed; a value of 1 can't get lighter.
         */
        private static int shade(int color, float factor) {
            float[] hsv = new float[3];
            Color.colorToHSV(color, hsv);
            hsv[2] = Math.min(1f, hsv[2] * factor);
            return Color.HSVToColor(Color.alpha(color), hsv);
        }

        @Override
        public int getLighterColor(int color) {
            return shade(color, 1.1f);
        }

        @Override
        public int getDarkerColor(int color) {
            return shade(color, 0.9f);
        }

        @Override
        public int getPressedColor(int color) {
            return shade(color, 0.8f);
        }

        @Override
        public boolean enableGradient() {
            return mGradient;
        }

        @Override
        public boolean enablePress() {
            return mPress;
        }
    }
}
