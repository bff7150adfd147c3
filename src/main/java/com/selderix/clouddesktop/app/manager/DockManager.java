/*
 * Switches the OTG port on or off by writing "1" or "0" to a fixed sysfs file, and reads that file
 * back to report the port's state. The chosen state is also saved under "enabled" in the private
 * "dock" preferences, but only after the write succeeds. Errors in either direction are printed
 * and not rethrown. A failed write changes nothing, and a failed read returns false.
 */
package com.selderix.clouddesktop.app.manager;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Dock管理类
 * 主要作用:控制OTG接口
 */
public class DockManager {
    private Context mContext;
    private SharedPreferences preferences;

    public DockManager(Context context) {
        this.mContext = context;
        preferences = mContext.getSharedPreferences("dock", Context.MODE_PRIVATE);
    }

    /**
     * 控制OTG接口
     */
    public void setEnabled(boolean enable) {
        FileOutputStream fos = null;
        try {
            // Opening this node needs write access. If the constructor throws, control goes
            // straight to the catch and the preference update is skipped.
            fos = new FileOutputStream("/sys/devices/soc.0/78d9000.usb/otg_enable");
            fos.write(Integer.toString(enable?1:0).getBytes());
            preferences.edit().putBoolean("enabled",enable).commit();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * OTG接口是否处于开启状态
     */
    public boolean isEnable() {
        boolean isEnable = false;
        FileInputStream fis = null;
        try {
            // The buffer is sized from the text of 0, which is one byte, so only the first
            // character of the file is compared. "1" means enabled, and anything else, including
            // an empty read that leaves the buffer as a zero byte, keeps false.
            byte[] getbuff = new byte[Integer.toString(0).getBytes().length];
            fis = new FileInputStream("/sys/devices/soc.0/78d9000.usb/otg_enable");
            fis.read(getbuff);
            if ("1".equals(new String(getbuff))) {
                isEnable = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return isEnable;
    }
}
