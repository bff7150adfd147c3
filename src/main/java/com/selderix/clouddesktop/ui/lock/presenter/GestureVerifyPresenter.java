/*
 * Checks a drawn gesture against the code saved in DataManager and reacts to the widget's verdict.
 * verifyGestureContentView builds the widget in checking mode with the stored code, and it must
 * run before setParentView. The widget then calls checkedSuccess or checkedFail. A hide flag, read
 * once in the constructor, decides whether success just closes this screen or hands over to the
 * view.
 */
package com.selderix.clouddesktop.ui.lock.presenter;

import android.app.Activity;
import android.view.ViewGroup;

import com.selderix.clouddesktop.app.constants.AppConstant;
import com.selderix.clouddesktop.data.manager.DataManager;
import com.selderix.clouddesktop.ui.base.RxPresenter;
import com.selderix.clouddesktop.ui.lock.contract.GestureVerifyContract;
import com.selderix.clouddesktop.widget.lockview.GestureContentView;

import javax.inject.Inject;

public class GestureVerifyPresenter extends RxPresenter<GestureVerifyContract.View>
        implements GestureVerifyContract.Presenter {
    private boolean isbackground=false;

    /**
     * Tries left, lowered by one on each failure and passed to the view; e.g. after two failures
     * the view receives 3.
     */
    private int psd_count=5;

    private GestureContentView mGestureContentView;

    private Activity mAct;
    private DataManager mDataManager;

    @Inject
    public GestureVerifyPresenter(Activity act, DataManager dataManager) {
        mAct = act;
        mDataManager = dataManager;

        // Read once here, so a later change to the stored flag is not seen by this instance.
        isbackground = mDataManager.getIsHide(false);
    }

    @Override
    public void verifyGestureContentView() {
        String gesturePassword = mDataManager.getInputCode("");
        mGestureContentView = new GestureContentView(mAct, true, gesturePassword, this);
    }

    @Override
    public void setParentView(ViewGroup view) {
        mGestureContentView.setParentView(view);
    }

    @Override
    public void forgetGesture() {
        mDataManager.remove("gesturePsd");
        mDataManager.remove(AppConstant.CommonParam.SP_ISHIDE);
    }

    @Override
    public void onGestureCodeInput(String inputCode) {

    }

    @Override
    public void checkedSuccess() {
        mGestureContentView.clearDrawlineState(0L);

        if (isbackground)
        {
            // Stores false for the hide flag before closing, so a presenter made later reads
            // false; this instance's field keeps its value.
            mDataManager.saveIsHide(false);
            mAct.finish();
        }
        else
        {
            mView.goActivity();
        }
    }

    @Override
    public void checkedFail() {
        psd_count--;
        // The wrong pattern stays drawn for 1300 ms before clearing, the same delay the edit
        // screen uses after a mismatch.
        mGestureContentView.clearDrawlineState(1300L);
        mView.updateUI(psd_count);
    }
}
