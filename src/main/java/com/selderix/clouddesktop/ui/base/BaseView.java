/*
 * View contract for switching among main, error, empty and loading states and for showing error
 * text.
 */
package com.selderix.clouddesktop.ui.base;

public interface BaseView {

    void stateMain();

    void stateError();

    void stateEmpty();

    void stateLoading();

    void showErrorMsg(String msg);



}
