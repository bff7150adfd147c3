package com.selderix.clouddesktop.ui.setting.contract;

import com.selderix.clouddesktop.ui.base.BasePresenter;
import com.selderix.clouddesktop.ui.base.BaseView;

/**
 * Server address screen: the view shows host and port, the presenter confirms a save, the
 * interactor stores the values.
 */
public interface NetAddressContract {
    interface View extends BaseView {
        void showValue(String host, String port);

        void showDefaultValue(String host, String port);
    }

    interface Presenter extends BasePresenter<View> {
        void onClicked(String host, String port);

        void finishActivity();

        void getDefaultValue();
    }

    interface Interactor {
        interface OnFinishedListener {
            void onSuccess();
        }

        void saveValue(String host, String port, OnFinishedListener listener);
    }
}
