package com.selderix.clouddesktop.widget.progressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.selderix.clouddesktop.widget.skin.SkinAnimDownloadProgressButton;

/**
 * Clickable frame around a SkinAnimDownloadProgressButton built from the layout's attributes
 * (the frame keeps its own id, background and padding), passing the calls on to it.
 */
public class AnimButtonLayout extends FrameLayout {

    private final AnimDownloadProgressButton mButton;

    public AnimButtonLayout(Context context) {
        this(context, null);
    }

    public AnimButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The inner button reads the same attributes, so its progressbtn settings come from this
        // layout's XML.
        mButton = new SkinAnimDownloadProgressButton(context, attrs);
        // Cleared so the id, background and padding apply only to this frame, and findViewById
        // finds the frame.
        mButton.setId(NO_ID);
        mButton.setBackground(null);
        mButton.setPadding(0, 0, 0, 0);
        addView(mButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setState(int state) {
        mButton.setState(state);
    }

    public int getMaxProgress() {
        return mButton.getMaxProgress();
    }

    public void setProgress(float progress) {
        mButton.setProgress(progress);
    }

    public void setProgressText(String text, float progress) {
        mButton.setProgressText(text, progress);
    }

    public CharSequence getCurrentText() {
        return mButton.getCurrentText();
    }

    public void setCurrentText(CharSequence text) {
        mButton.setCurrentText(text);
    }

    /**
     * Text size in sp.
     */
    public void setTextSize(float size) {
        mButton.setTextSize(size);
    }
}
