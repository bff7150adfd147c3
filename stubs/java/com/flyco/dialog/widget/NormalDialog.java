// Replaces the dialog library's NormalDialog: a title, a content text and 1 to 3 buttons, built in code.
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;

/**
 * Buttons are laid out left to right in the order of btnText, and setOnBtnClickL takes the
 * listeners in the same order. A button without a listener just dismisses the dialog.
 * Every setter returns the dialog, so calls chain up to show().
 */
public class NormalDialog extends Dialog {

    private final float mDensity;
    private final LinearLayout mRoot;
    private final TextView mTitleTv;
    private final View mTitleLine;
    private final TextView mContentTv;
    private final View mDivider;
    private final LinearLayout mBtnLayout;
    private final GradientDrawable mBg = new GradientDrawable();

    private boolean mTitleShow = true;
    private int mBtnNum = 2;
    private String[] mBtnTexts;
    private static final int BTN_TEXT_COLOR = Color.parseColor("#8a000000");
    private float[] mBtnTextSizes = {15f};
    private static final int DIVIDER_COLOR = Color.parseColor("#DCDCDC");
    private float mWidthScale = 0.88f;
    private OnBtnClickL[] mListeners = new OnBtnClickL[0];

    public NormalDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDensity = context.getResources().getDisplayMetrics().density;

        mRoot = new LinearLayout(context);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mBg.setColor(Color.WHITE);
        mBg.setCornerRadius(dp(3));
        mRoot.setBackground(mBg);

        mTitleTv = new TextView(context);
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f);
        mTitleTv.setTextColor(Color.parseColor("#61AEDC"));
        mTitleTv.setTypeface(Typeface.DEFAULT_BOLD);
        mTitleTv.setPadding(dp(20), dp(15), dp(20), dp(10));
        mRoot.addView(mTitleTv);

        mTitleLine = new View(context);
        mTitleLine.setBackgroundColor(Color.parseColor("#61AEDC"));
        mRoot.addView(mTitleLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(1)));

        mContentTv = new TextView(context);
        mContentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
        mContentTv.setTextColor(Color.parseColor("#383838"));
        mContentTv.setPadding(dp(20), dp(20), dp(20), dp(20));
        mContentTv.setGravity(Gravity.CENTER_VERTICAL);
        mRoot.addView(mContentTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mDivider = new View(context);
        mDivider.setBackgroundColor(DIVIDER_COLOR);
        mRoot.addView(mDivider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        mBtnLayout = new LinearLayout(context);
        mBtnLayout.setOrientation(LinearLayout.HORIZONTAL);
        mRoot.addView(mBtnLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(45)));

        setContentView(mRoot);
        applyTitle();
        refreshButtons();
    }

    private int dp(float v) {
        return (int) (v * mDensity + 0.5f);
    }

    private void applyTitle() {
        mTitleTv.setVisibility(mTitleShow ? View.VISIBLE : View.GONE);
        mTitleLine.setVisibility(mTitleShow ? View.VISIBLE : View.GONE);
    }

    /** Rebuilds the button row from the current count, texts and sizes. */
    private void refreshButtons() {
        mBtnLayout.removeAllViews();
        Context context = getContext();
        for (int i = 0; i < mBtnNum; i++) {
            if (i > 0) {
                View line = new View(context);
                line.setBackgroundColor(DIVIDER_COLOR);
                mBtnLayout.addView(line, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            TextView btn = new TextView(context);
            btn.setGravity(Gravity.CENTER);
            btn.setText(btnTextAt(i));
            btn.setTextColor(BTN_TEXT_COLOR);
            btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, mBtnTextSizes[Math.min(i, mBtnTextSizes.length - 1)]);
            btn.setClickable(true);
            final int index = i;
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index < mListeners.length && mListeners[index] != null) {
                        mListeners[index].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            mBtnLayout.addView(btn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
    }

    /** The text set for button i, else cancel / ok (one button: ok; a third: yes). */
    private String btnTextAt(int i) {
        if (mBtnTexts != null && i < mBtnTexts.length) {
            return mBtnTexts[i];
        }
        int res = mBtnNum == 1 ? android.R.string.ok
                : i == 0 ? android.R.string.cancel : i == 1 ? android.R.string.ok : android.R.string.yes;
        return getContext().getString(res);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * mWidthScale);
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public NormalDialog isTitleShow(boolean isTitleShow) {
        mTitleShow = isTitleShow;
        applyTitle();
        return this;
    }

    public NormalDialog content(String content) {
        mContentTv.setText(content);
        return this;
    }

    public NormalDialog contentGravity(int gravity) {
        mContentTv.setGravity(gravity);
        return this;
    }

    /** 1 to 3 buttons; other values are ignored. */
    public NormalDialog btnNum(int btnNum) {
        if (btnNum >= 1 && btnNum <= 3) {
            mBtnNum = btnNum;
            refreshButtons();
        }
        return this;
    }

    public NormalDialog btnText(String... btnTexts) {
        mBtnTexts = btnTexts;
        refreshButtons();
        return this;
    }

    /** One size (sp) per button in order; the last one given also serves the buttons after it. */
    public NormalDialog btnTextSize(float... sizes) {
        if (sizes.length > 0) {
            mBtnTextSizes = sizes;
            refreshButtons();
        }
        return this;
    }

    public NormalDialog cornerRadius(float dp) {
        mBg.setCornerRadius(dp(dp));
        return this;
    }

    /** Dialog width as a share of the screen width. */
    public NormalDialog widthScale(float widthScale) {
        mWidthScale = widthScale;
        return this;
    }

    /** Listeners for the buttons, in button order. */
    public void setOnBtnClickL(OnBtnClickL... listeners) {
        mListeners = listeners;
    }
}
