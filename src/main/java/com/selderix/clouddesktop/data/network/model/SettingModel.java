package com.selderix.clouddesktop.data.network.model;

/**
 * SettingModel parent entity class
 */

public class SettingModel{
    public int id;//ID
    public String name;//Name
    public int arrowId;//To the right arrow ID


    /**
     * The two-argument form leaves arrowId at 0; only the group entry in DataServer sets it.
     */
    public SettingModel(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public SettingModel(int id, String name, int arrowId) {
        this.id = id;
        this.name = name;
        this.arrowId = arrowId;
    }

}
