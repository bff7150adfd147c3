/*
 * Implements HttpHelper by passing the device id and listener directly to HttpUtil.judgeStatus.
 * The @Inject no-argument constructor lets Dagger create it.
 */
package com.selderix.clouddesktop.data.network;

import com.selderix.clouddesktop.utils.http.HttpUtil;
import com.selderix.clouddesktop.utils.net.NetListener;

import javax.inject.Inject;

/**
 * Network request class
 */

public class NetworkHelper implements HttpHelper {

    @Inject
    public NetworkHelper() {
    }

    /**
     * Access interface
     */
    @Override
    public void judgeDeviceStatus(String dvcid, NetListener listener) {
        HttpUtil.judgeStatus(dvcid, listener);
    }
}
