package com.selderix.clouddesktop.data.network.model;

import java.util.List;

/**
 * Full app list answer: code "0" on success, data the published apps.
 */
public class AppModel {
    private String code;
    /**
     * null when the answer carries no data field.
     */
    private List<RecommendAppModel> data;

    public String getCode() {
        return code;
    }

    public List<RecommendAppModel> getData() {
        return data;
    }
}
