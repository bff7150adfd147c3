/*
 * Builds the fixed lists shown on the settings screen: one group row and five item rows.
 * getSettingModelItems wraps the item list in a one-element outer list, so group index 0 pairs
 * with item list 0. Every call builds new lists, and callers may change them freely.
 */
package com.selderix.clouddesktop.data.manager;

import com.selderix.clouddesktop.R;
import com.selderix.clouddesktop.app.CloudDesktopApplication;
import com.selderix.clouddesktop.data.network.model.SettingModel;

import java.util.ArrayList;
import java.util.List;

/**
 * SettingModel data information
 */

public class DataServer {

    /**
     * SettingModel group data
     */
    public static List<SettingModel> getSettingModelGroup() {
        List<SettingModel> list = new ArrayList<>();
        // Labels are read through the application singleton, so these methods need that instance
        // to exist first, or getString is called on null.
        list.add(new SettingModel(R.drawable.setting_popup,
                CloudDesktopApplication.getInstance().getString(R.string.common_setting), R.drawable.arrow_right));
        return list;
    }

    /**
     * SettingModel subitem data
     */
    public static List<SettingModel> getSettingModelItem() {
        CloudDesktopApplication application = CloudDesktopApplication.getInstance();
        List<SettingModel> list = new ArrayList<>();
        list.add(new SettingModel(R.drawable.wifi, application.getString(R.string.wifi)));
        // These two labels are literal strings, so they stay the same in every language, unlike
        // the resource-based ones.
        list.add(new SettingModel(R.drawable.doker, "Docker"));
        list.add(new SettingModel(R.drawable.language, "Network"));
        list.add(new SettingModel(R.drawable.about_device, application.getString(R.string.about_device)));
        list.add(new SettingModel(R.drawable.tel, application.getString(R.string.tel)));
        return list;
    }

    /**
     * SettingModel subitem data, wrapped as a single group
     */
    public static List<List<SettingModel>> getSettingModelItems() {
        // The outer list has a single element, which is the same list instance that
        // getSettingModelItem just built.
        List<SettingModel> list = DataServer.getSettingModelItem();
        List<List<SettingModel>> list_item = new ArrayList<>();
        list_item.add(list);
        return list_item;
    }

}
