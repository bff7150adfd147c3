/*
 * Adds callbacks for entering a gesture code and for reporting whether the check passed or failed
 * to the base presenter contract.
 */
package com.selderix.clouddesktop.ui.base;

public interface BaseGesturePresenter<T extends BaseView> extends BasePresenter<T> {

    void onGestureCodeInput(String inputCode);

    void checkedSuccess();

    void checkedFail();

}
