/*
 * Lock screen that asks for the saved gesture. It shows the user logo, has the presenter build and
 * attach the checking widget, and after each failure shows a shaking notice with the tries left.
 * Success finishes the screen through goActivity, and cancel sends the whole task to the back. The
 * key override keeps key events from the activity, and forget-gesture only shows a toast.
 */
package com.selderix.clouddesktop.ui.lock.view;

import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selderix.clouddesktop.R;
import com.selderix.clouddesktop.ui.base.BaseActivity;
import com.selderix.clouddesktop.ui.lock.contract.GestureVerifyContract;
import com.selderix.clouddesktop.ui.lock.presenter.GestureVerifyPresenter;
import com.selderix.clouddesktop.utils.toast.ToastUtils;

import qiu.niorgai.StatusBarCompat;

/**
 * 手势解锁， 验证手势
 */

public class GestureVerifyActivity extends BaseActivity<GestureVerifyPresenter> implements GestureVerifyContract.View {

    @BindView(R.id.user_logo)
    ImageView mImgUserLogo;
    @BindView(R.id.text_tip)
    TextView mTextTip;
    @BindView(R.id.gesture_container)
    FrameLayout mGestureContainer;

    @Override
    protected int getLayout() {
        return R.layout.activity_gesture_verify;
    }

    @Override
    protected void initEventAndData() {
        //将状态栏设置为透明
        StatusBarCompat.translucentStatusBar(this, true);

        mImgUserLogo.setImageResource(R.drawable.user_logo);

        //实例化一个GestureContentView
        mPresenter.verifyGestureContentView();
        // Must come after verifyGestureContentView, which creates the widget being attached here.
        mPresenter.setParentView(mGestureContainer);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void updateUI(int psd_count) {
        mTextTip.setVisibility(View.VISIBLE);

        // With 5 starting tries, the fifth failure gives 0, so the notice shows the fixed limit
        // text with no count; the first failure shows 4.
        if (psd_count<=0)
        {
            mTextTip.setText(Html.fromHtml("<font color='#c70c1e'>暂时没有输入密码超过限制的处理</font>"));
        }
        else
        {
            mTextTip.setText(Html.fromHtml("<font color='#c70c1e'>密码错误,还可再试</font>"
                    + "<font color='#c70c1e'>"+psd_count+"</font>"
                    + "<font color='#c70c1e'>次</font>"));
        }

        // 左右移动动画
        Animation shakeAnimation = AnimationUtils.loadAnimation(GestureVerifyActivity.this, R.anim.shake);
        mTextTip.startAnimation(shakeAnimation);

        // 2秒后隐藏提示
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mTextTip.setVisibility(View.GONE);
            }
        }, 2000);
    }

    @Override
    public void goActivity() {
        // Only closes this screen, revealing whatever activity was beneath it.
        finish();
    }

    @OnClick({R.id.text_cancel, R.id.text_forget_gesture})
    void gestureVerifyEvent(View view) {
        switch (view.getId()){
            case R.id.text_cancel:
                // Cancel leaves the launcher behind this screen; only the right gesture opens it.
                moveTaskToBack(true);
                break;
            case R.id.text_forget_gesture:
                // Shows a message only; no stored data is changed from this click.
                ToastUtils.showToast(R.string.no_forget_pwd_function);

                break;
        }
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // super is never called: back returns false as unhandled, and every other key returns true
        // as consumed, so no key reaches the views or the default back handling.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                return false;
            default:
                return true;
        }
    }
}
