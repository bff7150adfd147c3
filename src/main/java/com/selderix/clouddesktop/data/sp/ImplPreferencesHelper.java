/*
 * Stores and reads the server host, port, input code and hide flag by passing each call straight
 * to the matching static method on ConfigParam, and passes `remove` to PreferenceUtil. The class
 * has no fields, so any two instances behave the same. Default values given to `getInputCode` and
 * `getIsHide` are passed through unchanged, which leaves the missing-value behaviour to
 * ConfigParam.
 */
package com.selderix.clouddesktop.data.sp;

import com.selderix.clouddesktop.utils.sp.ConfigParam;
import com.selderix.clouddesktop.utils.sp.PreferenceUtil;

import javax.inject.Inject;

public class ImplPreferencesHelper implements PreferencesHelper {

    // ----------------------------------------------------------------------------------------------------------------
    // 构造
    // ----------------------------------------------------------------------------------------------------------------

    @Inject
    public ImplPreferencesHelper() {}


    // ----------------------------------------------------------------------------------------------------------------
    // 接口方法
    // ----------------------------------------------------------------------------------------------------------------


    @Override
    public void saveHost(String host) {
        ConfigParam.saveServerHost(host);
    }

    @Override
    public String getHost() {
        return ConfigParam.getServerHost();
    }

    @Override
    public void savePort(String port) {
        ConfigParam.saveServerPort(port);
    }

    @Override
    public String getPort() {
        return ConfigParam.getServerPort();
    }

    @Override
    public void saveInputCode(String inputCode) {
        ConfigParam.saveInputCode(inputCode);
    }

    @Override
    public String getInputCode(String defaultValue) {
        return ConfigParam.getInputCode(defaultValue);
    }

    @Override
    public void saveIsHide(boolean isHide) {
        ConfigParam.saveIsHide(isHide);
    }

    @Override
    public boolean getIsHide(boolean defaultValue) {
        return ConfigParam.getIsHide(defaultValue);
    }

    /**
     * Unlike the other methods, this takes a raw key and goes straight to PreferenceUtil instead
     * of through ConfigParam.
     */
    @Override
    public void remove(String key) {
        PreferenceUtil.remove(key);
    }
}
