// Replaces the skin library's SkinCompatTextHelper: keeps a TextView's text colours on the loaded skin.
package skin.support.widget;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import skin.support.content.res.SkinCompatResources;

/**
 * Remembers the colour resources of android:textColor and android:textColorHint and sets their
 * skin variants on the view.
 */
public class SkinCompatTextHelper extends SkinCompatHelper {

    private static final int[] ATTRS = {android.R.attr.textColor, android.R.attr.textColorHint};

    private final TextView mView;
    private int mTextColorResId = INVALID_ID;
    private int mTextColorHintResId = INVALID_ID;

    public SkinCompatTextHelper(TextView view) {
        mView = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = mView.getContext().obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
        mTextColorResId = a.getResourceId(0, INVALID_ID);
        mTextColorHintResId = a.getResourceId(1, INVALID_ID);
        a.recycle();
        applySkin();
    }

    @Override
    public void applySkin() {
        mTextColorResId = checkResourceId(mTextColorResId);
        if (mTextColorResId != INVALID_ID) {
            mView.setTextColor(SkinCompatResources.getInstance().getColor(mTextColorResId));
        }
        mTextColorHintResId = checkResourceId(mTextColorHintResId);
        if (mTextColorHintResId != INVALID_ID) {
            mView.setHintTextColor(SkinCompatResources.getInstance().getColor(mTextColorHintResId));
        }
    }
}
