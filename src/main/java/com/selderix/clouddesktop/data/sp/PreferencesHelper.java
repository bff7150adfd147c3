package com.selderix.clouddesktop.data.sp;

/**
 *
 * 用于操作SharedPreferences
 * 
 */

public interface PreferencesHelper {

    /**
     * 保存服务器配置ip
     * @param host
     */
    void saveHost(String host);

    /**
     * 获取服务器配置ip
     * @return
     */
    String getHost();

    /**
     * 保存服务器配置port
     * @param port
     */
    void savePort(String port);

    /**
     * 获取服务器配置port
     * @return
     */
    String getPort();

    /**
     * 保存输入代码
     * @param inputCode
     */
    void saveInputCode(String inputCode);

    /**
     * 获取输入代码
     * @param defaultValue
     * @return
     */
    String getInputCode(String defaultValue);

    /**
     * 保存是否隐藏
     * @param isHide
     */
    void saveIsHide(boolean isHide);

    /**
     * 获取是否隐藏
     * @param defaultValue
     * @return
     */
    boolean getIsHide(boolean defaultValue);

    /**
     * Deletes one stored entry by its key. Unlike the other methods, it is not tied to a named
     * setting.
     */
    void remove(String key);

}
