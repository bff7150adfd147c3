/*
 * Makes the animated download progress button follow the app skin. The constructor records the
 * color resource ids set in the layout's AnimDownloadProgressButton attributes and applies them
 * once. When the skin changes, applySkin resolves the same ids again against the current skin and
 * pushes the results into the base class setters. SkinCompatTextHelper handles the text attributes
 * separately.
 */
package com.selderix.clouddesktop.widget.skin;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.selderix.clouddesktop.R;
import com.selderix.clouddesktop.widget.progressbar.AnimDownloadProgressButton;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;
import skin.support.widget.SkinCompatSupportable;
import skin.support.widget.SkinCompatTextHelper;

/**
 * @description 带动画的下载按钮换肤
 */

public class SkinAnimDownloadProgressButton extends AnimDownloadProgressButton implements SkinCompatSupportable {

    /**
     * These fields hold resource ids, not colors. A value of 0 means the attribute was not set or
     * checkResourceId rejected it, and that color then stays as the base class set it.
     */
    private int mBgColorResId = 0;
    private int mBgSecondColorResId = 0;
    private int mTextColorResId = 0;
    private int mTextCoverColorResId = 0;
    private int mStrokeColorResId = 0;
    private SkinCompatTextHelper mTextHelper;

    public SkinAnimDownloadProgressButton(Context context) {
        this(context, null);
    }

    public SkinAnimDownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Created after super() returns, which is why applySkin checks it for null.
        mTextHelper=new SkinCompatTextHelper(this);
        mTextHelper.loadFromAttributes(attrs, 0);

        // 按 AnimDownloadProgressButton 样式属性的下标读取颜色资源
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AnimDownloadProgressButton);
        mBgColorResId = typedArray.getResourceId(R.styleable.AnimDownloadProgressButton_progressbtn_backgroud_color, 0);
        mBgSecondColorResId = typedArray.getResourceId(R.styleable.AnimDownloadProgressButton_progressbtn_backgroud_second_color, 0);
        mTextColorResId = typedArray.getResourceId(R.styleable.AnimDownloadProgressButton_progressbtn_text_color, 0);
        mTextCoverColorResId = typedArray.getResourceId(R.styleable.AnimDownloadProgressButton_progressbtn_text_covercolor, 0);
        mStrokeColorResId = typedArray.getResourceId(R.styleable.AnimDownloadProgressButton_progressbtn_stroke_color, 0);
        // Recycled right after the five reads, since the ids are all that is kept.
        typedArray.recycle();

        // Applying here, and not only on a skin change, gives a button inflated while another skin
        // is active that skin's colors from the start.
        applyBgColorResource();
        applyBgSecondColorResource();
        applyTextColorResource();
        applyTextCoverColorResource();
        applyStrokeColorResource();
    }

    private void applyStrokeColorResource() {
        // The checked id is written back into the field. An id that checkResourceId turns into 0
        // therefore stays 0 and is skipped on every later applySkin as well.
        mStrokeColorResId = SkinCompatHelper.checkResourceId(mStrokeColorResId);
        if (mStrokeColorResId != 0) {
            // For example, a layout that sets progressbtn_stroke_color to a color resource stores
            // its id. After a skin switch the same id resolves to that skin's color and reaches
            // setmStokeColor.
            int color = SkinCompatResources.getInstance().getColor(mStrokeColorResId);
            setmStokeColor(color);
        }
    }

    private void applyTextCoverColorResource() {
        mTextCoverColorResId = SkinCompatHelper.checkResourceId(mTextCoverColorResId);
        if (mTextCoverColorResId != 0) {
            int color = SkinCompatResources.getInstance().getColor(mTextCoverColorResId);
            setTextCoverColor(color);
        }
    }

    private void applyTextColorResource() {
        mTextColorResId = SkinCompatHelper.checkResourceId(mTextColorResId);
        if (mTextColorResId != 0) {
            int color = SkinCompatResources.getInstance().getColor(mTextColorResId);
            setTextColor(color);
        }
    }

    private void applyBgSecondColorResource() {
        mBgSecondColorResId = SkinCompatHelper.checkResourceId(mBgSecondColorResId);
        if (mBgSecondColorResId != 0) {
            int color = SkinCompatResources.getInstance().getColor(mBgSecondColorResId);
            setProgressBtnBackgroundSecondColor(color);
        }
    }

    private void applyBgColorResource() {
        mBgColorResId = SkinCompatHelper.checkResourceId(mBgColorResId);
        if (mBgColorResId != 0) {
            int color = SkinCompatResources.getInstance().getColor(mBgColorResId);
            setProgressBtnBackgroundColor(color);
        }
    }

    @Override
    public void applySkin() {
        if (mTextHelper!=null){
            mTextHelper.applySkin();
        }
        // Each step is skipped when its id is 0, so colors absent from the layout keep whatever
        // the base class set.
        applyBgColorResource();
        applyBgSecondColorResource();
        applyTextColorResource();
        applyTextCoverColorResource();
        applyStrokeColorResource();
    }

}
