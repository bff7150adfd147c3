package com.selderix.clouddesktop.ui.base;

/**
 * Base presenter: keeps the attached view in mView.
 */
public class RxPresenter<T extends BaseView> implements BasePresenter<T> {

    protected T mView;

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        // After this, mView is null, so code that runs later must check it first.
        this.mView = null;
    }
}
