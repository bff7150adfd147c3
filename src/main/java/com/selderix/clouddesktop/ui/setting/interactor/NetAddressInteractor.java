package com.selderix.clouddesktop.ui.setting.interactor;

import com.selderix.clouddesktop.data.manager.DataManager;
import com.selderix.clouddesktop.ui.setting.contract.NetAddressContract;

import javax.inject.Inject;

/**
 * Stores the server host and port through DataManager.
 */
public class NetAddressInteractor implements NetAddressContract.Interactor {
    private final DataManager mDataManager;

    @Inject
    public NetAddressInteractor(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void saveValue(String host, String port, OnFinishedListener listener) {
        mDataManager.saveHost(host);
        mDataManager.savePort(port);
        listener.onSuccess();
    }
}
