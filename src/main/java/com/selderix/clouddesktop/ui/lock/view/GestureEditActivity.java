/*
 * Screen for setting a gesture: it binds its views, has its presenter injected, and hands the
 * gesture container to the presenter. After that, the presenter drives every update through the
 * View methods here. Tips go to one TextView, the drawn code to the LockIndicator, and the reset
 * label and clickability to another TextView. Success opens MainActivity and closes this screen;
 * cancel and abolish only close it.
 */
package com.selderix.clouddesktop.ui.lock.view;

import android.content.Context;
import android.text.Spanned;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selderix.clouddesktop.R;
import com.selderix.clouddesktop.ui.base.BaseActivity;
import com.selderix.clouddesktop.ui.home.view.MainActivity;
import com.selderix.clouddesktop.ui.lock.contract.GestureEditContract;
import com.selderix.clouddesktop.ui.lock.presenter.GestureEditPresenter;
import com.selderix.clouddesktop.utils.switchact.ToActivity;
import com.selderix.clouddesktop.widget.lockview.LockIndicator;

import qiu.niorgai.StatusBarCompat;

/**
 * 手势解锁 设置
 */


public class GestureEditActivity extends BaseActivity<GestureEditPresenter> implements GestureEditContract.View {
    @BindView(R.id.lock_indicator)
    LockIndicator mLockIndicator;
    @BindView(R.id.text_tip)
    TextView mTextTip;
    @BindView(R.id.text_reset)
    TextView mTextReset;
    @BindView(R.id.gesture_container)
    FrameLayout mGestureContainer;

    @Override
    protected int getLayout() {
        return R.layout.activity_gesture_edit;
    }

    @Override
    protected void initEventAndData() {
        //将状态栏设置为透明
        StatusBarCompat.translucentStatusBar(this, true);

        //实例化一个GestureContentView
        mPresenter.editGestureContentView();
        // Has to follow editGestureContentView, which creates the widget this attaches; the
        // presenter also clears the indicator here.
        mPresenter.setParentView(mGestureContainer);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @OnClick({R.id.text_cancel, R.id.text_reset, R.id.text_abolish})
    void gestureEditEvent(View view) {
        switch (view.getId()) {
            case R.id.text_cancel:
                finish();
                break;
            // setTextRest(true, …) makes this label clickable after the first valid pattern, and
            // reset then returns the presenter to the first step.
            case R.id.text_reset:
                mPresenter.reset();
                break;
            case R.id.text_abolish:
                finish();
                break;
        }
    }

    @Override
    public void setTipText(Spanned tip) {
        mTextTip.setText(tip);
    }

    @Override
    public Animation loadAnimation(Context ctx, int id) {
        return AnimationUtils.loadAnimation(ctx, id);
    }

    @Override
    public void startAnimation(Animation anim) {
        // The shake runs on the tip text only, not on the drawing area.
        mTextTip.startAnimation(anim);
    }

    @Override
    public void toWelcomeActivity() {
        ToActivity.toActivity(this, MainActivity.class);
        // finish removes this setup screen, so it is not left under MainActivity.
        finish();
    }

    /**
     * An empty string clears the indicator; the presenter sends one from setParentView and from
     * reset.
     */
    @Override
    public void updateCodeList(String inputCode) {
        //更新展示密码的盘
        mLockIndicator.setPath(inputCode);
    }

    @Override
    public void setTextRest(boolean isPositive, int id) {
        // Turns touch clicks on or off for the label; the text is replaced by the given string
        // resource either way.
        mTextReset.setClickable(isPositive);
        mTextReset.setText(getString(id));
    }

    @Override
    public void setTipText(int id) {
        mTextTip.setText(getString(id));
    }
}
