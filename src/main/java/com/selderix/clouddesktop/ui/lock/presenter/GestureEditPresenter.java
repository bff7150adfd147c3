/*
 * Runs the two-step gesture setup: the first valid pattern is kept, and the second must match it
 * before it is saved through DataManager and the view moves on. GestureContentView is built by
 * editGestureContentView and calls back into onGestureCodeInput after each drawing. setParentView
 * must come after that call, and reset returns to the first step. The step flag and the first code
 * are the state shared across callbacks.
 */
package com.selderix.clouddesktop.ui.lock.presenter;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.selderix.clouddesktop.R;
import com.selderix.clouddesktop.data.manager.DataManager;
import com.selderix.clouddesktop.ui.base.RxPresenter;
import com.selderix.clouddesktop.ui.lock.contract.GestureEditContract;
import com.selderix.clouddesktop.utils.log.DLog;
import com.selderix.clouddesktop.widget.lockview.GestureContentView;

import javax.inject.Inject;

public class GestureEditPresenter extends RxPresenter<GestureEditContract.View>
        implements GestureEditContract.Presenter
{
    //当前步骤, true为设置密码输入步骤, 反之, 则是确认密码输入步骤
    private boolean mIsFirstInput = true;

    //首次输入的密码
    private String mFirstPassword = null;

    /**
     * Created by editGestureContentView and null until then, so setParentView and the input
     * callback depend on that call coming first.
     */
    private GestureContentView mGestureContentView;

    private Activity mAct;
    private DataManager mDataManager;

    @Inject
    public GestureEditPresenter(Activity act, DataManager dataManager) {
        mAct = act;
        mDataManager = dataManager;
    }

    @Override
    public void editGestureContentView() {
        // The verify screen passes true and the stored code; this passes false and no code, and
        // all of this screen's handling happens in onGestureCodeInput.
        mGestureContentView = new GestureContentView(mAct, false, "", this);    //设置密码
    }

    @Override
    public void onGestureCodeInput(String inputCode) {
        DLog.d(GestureEditPresenter.class,"inputCode:" + inputCode);
        // Null, empty or shorter-than-4 codes are rejected without changing the step; e.g. a code
        // of length 3 shows the at-least-4-points tip and clears the lines at once.
        if (!isInputPassValidate(inputCode)) {
            mView.setTipText(Html.fromHtml(mAct.getString(R.string.least_4point)));
            mGestureContentView.clearDrawlineState(0L);
        } else {
            if (mIsFirstInput)
            {
                mFirstPassword = inputCode;
                mView.updateCodeList(inputCode);
                mGestureContentView.clearDrawlineState(0L);
                mView.setTextRest(true, R.string.reset_gesture_code);
                mView.setTipText(Html.fromHtml(mAct.getString(R.string.please_input_again)));
            } else {
                if (inputCode.equals(mFirstPassword)) {
                    mView.setTipText(Html.fromHtml(mAct.getString(R.string.set_success)));
                    mDataManager.saveInputCode(inputCode);
                    mGestureContentView.clearDrawlineState(0L);
                    mView.toWelcomeActivity();
                } else {
                    mView.setTipText(Html.fromHtml(mAct.getString(R.string.draw_again)));
                    // 左右移动动画
                    Animation shakeAnimation = mView.loadAnimation(mAct, R.anim.shake);
                    mView.startAnimation(shakeAnimation);
                    // 保持绘制的线，1.3秒后清除
                    mGestureContentView.clearDrawlineState(1300L);
                }
            }
            // Reached after every valid code, so after a mismatch the step stays at confirm and
            // the next code is compared to the same first code; only reset goes back.
            mIsFirstInput = false;
        }
    }

    @Override
    public void checkedSuccess() {

    }

    @Override
    public void checkedFail() {

    }

    @Override
    public void setParentView(ViewGroup view) {
        mGestureContentView.setParentView(view);
        mView.updateCodeList("");
    }

    @Override
    public void reset() {
        // Only the flag is reset; mFirstPassword keeps its old value until the next valid code
        // overwrites it in the first step.
        mIsFirstInput = true;
        mView.updateCodeList("");
        mView.setTipText(R.string.set_gesture_pattern);
    }

    private boolean isInputPassValidate(String inputPassword) {
        // TextUtils.isEmpty is true for null, so a null code is rejected before length() is read.
        return !TextUtils.isEmpty(inputPassword) && inputPassword.length() >= 4;
    }
}
