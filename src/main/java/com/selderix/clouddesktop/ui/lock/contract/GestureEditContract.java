/*
 * Declares the MVP pair for setting a gesture lock. The presenter receives drawn codes through its
 * base gesture interface and drives the view. The view shows tips and a shake animation, draws the
 * small indicator of the pattern, and controls the reset button. On success it leaves for the main
 * screen.
 */
package com.selderix.clouddesktop.ui.lock.contract;

import android.content.Context;
import android.text.Spanned;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.selderix.clouddesktop.ui.base.BaseGesturePresenter;
import com.selderix.clouddesktop.ui.base.BaseView;

public interface GestureEditContract {
    interface Presenter extends BaseGesturePresenter<View> {
        void editGestureContentView();

        /**
         * Must follow editGestureContentView, because the presenter attaches the widget built
         * there to this container.
         */
        void setParentView(ViewGroup view);

        void reset();
    }

    interface View extends BaseView {
        //修改提示
        void setTipText(Spanned tip);

        //加载动画
        Animation loadAnimation(Context ctx, int id);

        //开始动画
        void startAnimation(Animation anim);

        //设置完成后跳转到主界面
        void toWelcomeActivity();

        //更新顶部手势指示点
        void updateCodeList(String inputCode);

        //设置顶部重置按钮
        void setTextRest(boolean isPositive, int id);

        //设置提示
        void setTipText(int id);
    }
}
