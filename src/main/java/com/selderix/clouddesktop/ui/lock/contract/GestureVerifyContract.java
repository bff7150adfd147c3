/*
 * Declares the MVP pair for checking a stored gesture: the presenter judges drawn patterns, and
 * the view shows the tries left through updateUI or leaves through goActivity.
 */
package com.selderix.clouddesktop.ui.lock.contract;

import android.view.ViewGroup;

import com.selderix.clouddesktop.ui.base.BaseGesturePresenter;
import com.selderix.clouddesktop.ui.base.BaseView;

public interface GestureVerifyContract {
    interface Presenter extends BaseGesturePresenter<View> {
        void verifyGestureContentView();
        void setParentView(ViewGroup view);

        void forgetGesture();
    }

    interface View extends BaseView {
        void updateUI(int count);
        void goActivity();
    }
}
