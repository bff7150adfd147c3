/*
 * Lets AnimButtonLayout be used where the skin library expects a SkinCompatSupportable, adding
 * only pass-through constructors.
 */
package com.selderix.clouddesktop.widget.skin;

import android.content.Context;
import android.util.AttributeSet;

import com.selderix.clouddesktop.widget.progressbar.AnimButtonLayout;

import skin.support.widget.SkinCompatSupportable;

/**
 * @description 换肤
 */

public class SkinButtonLayout extends AnimButtonLayout implements SkinCompatSupportable {

    public SkinButtonLayout(Context context) {
        super(context);
    }

    public SkinButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Does nothing on a skin change, so this layout keeps its current colors when the skin
     * switches.
     */
    @Override
    public void applySkin() {
    }
}
