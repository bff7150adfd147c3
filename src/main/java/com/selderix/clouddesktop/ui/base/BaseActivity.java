package com.selderix.clouddesktop.ui.base;

import com.selderix.clouddesktop.app.CloudDesktopApplication;
import com.selderix.clouddesktop.di.component.ActivityComponent;
import com.selderix.clouddesktop.di.component.DaggerActivityComponent;
import com.selderix.clouddesktop.di.module.ActivityModule;

import javax.inject.Inject;

/**
 * Screen with an injected presenter: initInject() fills mPresenter, which is attached to this
 * view before initEventAndData() and detached on destroy.
 */
public abstract class BaseActivity<T extends BasePresenter> extends SimpleActivity implements BaseView {

    @Inject
    protected T mPresenter;

    /**
     * Builds a new component on every call, joining the application component with an
     * ActivityModule made from this activity.
     */
    protected ActivityComponent getActivityComponent() {
        return DaggerActivityComponent.builder()
                .applicationComponent(CloudDesktopApplication.getAppComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Must run before attachView, because mPresenter stays null until initInject() fills it.
        initInject();
        mPresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy(), so an RxPresenter holds no view once the screen is
        // torn down.
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void stateMain() {
    }

    @Override
    public void stateError() {
    }

    @Override
    public void stateEmpty() {
    }

    @Override
    public void stateLoading() {
    }

    @Override
    public void showErrorMsg(String msg) {
    }

    protected abstract void initInject();
}
