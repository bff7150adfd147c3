package com.selderix.clouddesktop.data.network;

import com.selderix.clouddesktop.utils.net.NetListener;

/**
 * Request network class
 */

public interface HttpHelper {

    /**
     * Access interface
     */
    void judgeDeviceStatus(String dvcid, NetListener listener);

}
