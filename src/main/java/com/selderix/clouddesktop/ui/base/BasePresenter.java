/*
 * Presenter contract for binding a view of type T and releasing it again.
 */
package com.selderix.clouddesktop.ui.base;

public interface BasePresenter<T extends BaseView> {

    void attachView(T view);

    void detachView();
}
