/*
 * Callback that hands a caller the address string from a location lookup.
 */
package com.selderix.clouddesktop.widget.callback;

/**
 * @description 位置获取回调
 */
public interface LocationCallback {
    void getAddress(String address);
}
